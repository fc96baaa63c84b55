// Stand-in for Minecraft's BlockState (class_2680): a block (null for air) and its properties.
package net.minecraft;

import java.util.Map;

public final class class_2680 {
    public static final class_2680 AIR = new class_2680(null, Map.of());

    private final Object block;
    private final Map<String, Object> properties;

    public class_2680(Object block, Map<String, Object> properties) {
        this.block = block;
        this.properties = properties;
    }

    public Object method_26204() {
        return block;
    }

    @SuppressWarnings("unchecked")
    public <T> T method_11654(String property) {
        // A missing property gives null here; the game throws IllegalArgumentException.
        return (T) properties.get(property);
    }

    public boolean method_26215() {
        return block == null;
    }
}
