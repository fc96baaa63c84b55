/*
 * Holds the identifiers for the five payload types, all under one namespace. Each payload record
 * wraps one as its ID, and client and server must use the same strings for a payload to be
 * matched.
 */
package binge.software.redstoneSignalVisualizer;

import net.minecraft.class_2960;

public class RedstoneSignalVisualizerConstants {
    // Payload identifiers for radius and update delay settings
    public static final class_2960 RADIUS_SETTING_ID = class_2960.method_60655("redstone_signal_visualizer", "radius_setting");
    public static final class_2960 UPDATE_DELAY_SETTING_ID = class_2960.method_60655("redstone_signal_visualizer", "update_delay_setting");
    public static final class_2960 BATCH_REDSTONE_SIGNAL_ID = class_2960.method_60655("redstone_signal_visualizer", "batch_redstone_signal");
    public static final class_2960 MOD_STATUS_ID = class_2960.method_60655("redstone_signal_visualizer", "mod_status");
    public static final class_2960 MOD_PRESENCE_ID = class_2960.method_60655("redstone_signal_visualizer", "mod_presence");
}
