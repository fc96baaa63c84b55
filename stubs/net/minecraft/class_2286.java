// Stand-in for Minecraft's ComparatorBlock (class_2286): its two state properties.
package net.minecraft;

import java.util.Map;

public class class_2286 {
    /**
     * Properties are plain strings here, not the game's Property objects.
     */
    public static final String field_10789 = "mode";   // MODE, a class_2747
    public static final String field_11177 = "facing"; // FACING, a class_2350

    // The host's way to make a comparator's state
    public static class_2680 state(class_2747 mode, class_2350 facing) {
        return new class_2680(new class_2286(), Map.of(field_10789, mode, field_11177, facing));
    }
}
