/*
 * Carries a list of redstone signal entries from server to client in one packet, under the batch
 * signal ID. The codec writes the list element by element, each as position, signal int,
 * subtract-mode flag and type. On decode it rebuilds the list as a mutable ArrayList through the
 * record constructor.
 */
package binge.software.redstoneSignalVisualizer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2338;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record BatchRedstoneSignalPayload(List<RedstoneSignalTracker.RedstoneSignalData> signals) implements class_8710 {
    public static final class_8710.class_9154<BatchRedstoneSignalPayload> ID =
            new class_8710.class_9154<>(RedstoneSignalVisualizerConstants.BATCH_REDSTONE_SIGNAL_ID);
    /**
     * The enum is sent as its ordinal and decoded by indexing values(). Reordering or inserting
     * RedstoneSignalType constants therefore changes what existing clients read, and an index
     * outside the array throws on decode. Fields are read back in the order the accessors are
     * listed.
     */
    public static final class_9139<class_9129, BatchRedstoneSignalPayload> CODEC =
            class_9139.method_56434(
                    class_9135.method_56376(ArrayList::new,
                            class_9139.method_56905(
                                    class_2338.field_48404,
                                    RedstoneSignalTracker.RedstoneSignalData::blockPos,
                                    class_9135.field_49675,
                                    RedstoneSignalTracker.RedstoneSignalData::signal,
                                    class_9135.field_48547,
                                    RedstoneSignalTracker.RedstoneSignalData::isSubtractMode,
                                    class_9135.method_56375(
                                            i -> RedstoneSignalType.values()[i],
                                            Enum::ordinal
                                    ),  // Handle enum serialization
                                    RedstoneSignalTracker.RedstoneSignalData::type,  // Include enum in the record
                                    (blockPos, signal, isSubtractMode, type) ->
                                            new RedstoneSignalTracker.RedstoneSignalData(blockPos, signal, isSubtractMode, type)
                            )
                    ),
                    BatchRedstoneSignalPayload::signals,
                    BatchRedstoneSignalPayload::new
            );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
