// Stand-in for Minecraft's BlockPos (class_2338).
package net.minecraft;

public record class_2338(int x, int y, int z) {
    /**
     * Writes three ints here; the game packs a position into one long.
     */
    public static final class_9139<class_9129, class_2338> field_48404 = class_9139.of(
            (buf, pos) -> buf.bytes.putInt(pos.x).putInt(pos.y).putInt(pos.z),
            buf -> new class_2338(buf.bytes.getInt(), buf.bytes.getInt(), buf.bytes.getInt()));

    public class_2338 method_10081(class_2338 pos) {
        return new class_2338(x + pos.x, y + pos.y, z + pos.z);
    }

    public double method_10262(class_2338 pos) {
        double dx = x - pos.x, dy = y - pos.y, dz = z - pos.z;
        return dx * dx + dy * dy + dz * dz;
    }
}
