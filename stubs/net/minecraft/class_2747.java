// Stand-in for Minecraft's ComparatorMode (class_2747).
package net.minecraft;

public enum class_2747 {
    field_12576, // COMPARE
    field_12578  // SUBTRACT
}
