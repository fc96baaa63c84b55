package binge.software.redstoneSignalVisualizer;

/**
 * Sent by ordinal in BatchRedstoneSignalPayload, so the constant order is part of the wire format.
 */
public enum RedstoneSignalType {
    EMIT,      // Power emitted by a redstone source or block
    RECEIVE,   // Power received by a block
    COMPARATOR // Comparator signal, handled differently
}
