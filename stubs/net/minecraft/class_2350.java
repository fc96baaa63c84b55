// Stand-in for Minecraft's Direction (class_2350).
package net.minecraft;

public enum class_2350 {
    DOWN(0, -1, 0),
    UP(0, 1, 0),
    NORTH(0, 0, -1),
    SOUTH(0, 0, 1),
    WEST(-1, 0, 0),
    EAST(1, 0, 0);

    public final class_2338 offset;

    class_2350(int x, int y, int z) {
        this.offset = new class_2338(x, y, z);
    }
}
