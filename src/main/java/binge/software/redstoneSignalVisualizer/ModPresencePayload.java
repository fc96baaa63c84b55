/*
 * Empty client-to-server message. The codec is built from a single fixed instance, so the payload
 * carries no data, and the server only logs its arrival.
 */
package binge.software.redstoneSignalVisualizer;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record ModPresencePayload() implements class_8710 {
    public static final class_8710.class_9154<ModPresencePayload> ID =
            new class_8710.class_9154<>(RedstoneSignalVisualizerConstants.MOD_PRESENCE_ID);

    public static final class_9139<class_9129, ModPresencePayload> CODEC =
            class_9139.method_56431(new ModPresencePayload());

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
