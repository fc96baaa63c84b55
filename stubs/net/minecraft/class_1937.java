// Stand-in for Minecraft's World (class_1937): block states and the power level each block puts out, set by the host. No redstone simulation.
package net.minecraft;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class class_1937 {
    private final Map<class_2338, class_2680> states = new ConcurrentHashMap<>();
    private final Map<class_2338, Integer> power = new ConcurrentHashMap<>();

    public void setBlock(class_2338 pos, class_2680 state, int powerLevel) {
        states.put(pos, state);
        power.put(pos, powerLevel);
    }

    public class_2680 method_8320(class_2338 pos) {
        return states.getOrDefault(pos, class_2680.AIR);
    }

    // The level the block at pos puts out
    public int method_49808(class_2338 pos, class_2350 direction) {
        // Direction is ignored; Minecraft asks each side.
        return power.getOrDefault(pos, 0);
    }

    // The highest level among the six neighbours of pos
    public int method_49804(class_2338 pos) {
        int received = 0;
        for (class_2350 direction : class_2350.values()) {
            received = Math.max(received, method_49808(pos.method_10081(direction.offset), direction));
        }
        return received;
    }
}
