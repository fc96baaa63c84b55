/*
 * Client-to-server message holding one int radius for the scan sphere. The server clamps it to
 * 1-24 before storing it per player, and players who never send one are scanned at radius 16.
 */
package binge.software.redstoneSignalVisualizer;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record RadiusSettingPayload(int radius) implements class_8710 {
    public static final class_8710.class_9154<RadiusSettingPayload> ID =
            new class_8710.class_9154<>(RedstoneSignalVisualizerConstants.RADIUS_SETTING_ID);

    public static final class_9139<class_9129, RadiusSettingPayload> CODEC =
            class_9139.method_56434(
                    class_9135.field_49675,
                    RadiusSettingPayload::radius,
                    RadiusSettingPayload::new
            );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
