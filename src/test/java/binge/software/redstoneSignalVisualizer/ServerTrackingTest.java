/*
 * Runs the whole server path, checking the client's comparator map after server and client ticks.
 * Powered comparators placed near the player must reach that map with their level and mode. A
 * comparator beyond the radius, or one switched off, must be absent, and an extra player in
 * another world must not upset this. The last part checks a switch-off made while a batch is
 * crowded by the signals of over a thousand positions: it must still arrive once the crowd clears.
 */
package binge.software.redstoneSignalVisualizer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import binge.software.redstoneSignalVisualizer.client.RedstoneSignalVisualizerClient;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.client.main.Main;
import org.junit.jupiter.api.Test;

class ServerTrackingTest {
    @Test
    void poweredComparatorsReachTheClientAndSwitchedOffOnesLeave() throws Exception {
        Game.boot();
        class_2338 compare = new class_2338(2, 0, 0);
        class_2338 subtract = new class_2338(0, 0, 3);
        // At x = 11 this is beyond the default radius of 10 that the options screen shows, so it
        // must never reach the client.
        class_2338 beyondRadius = new class_2338(11, 0, 0);
        Main.place(compare, Game.COMPARE, 7);
        Main.place(subtract, Game.SUBTRACT, 3);
        Main.place(beyondRadius, Game.COMPARE, 9);
        Main.join();
        Main.NETHER.method_18456().add(new class_3222("Other", new class_2338(0, 0, 0)));  // a player in another world
        Main.tick(6);

        Map<class_2338, RedstoneSignalVisualizerClient.ComparatorData> comparators = RedstoneSignalVisualizerClient.getComparatorSignals();
        assertEquals(7, comparators.get(compare).signal);
        assertFalse(comparators.get(compare).isSubtractMode);
        assertEquals(3, comparators.get(subtract).signal);
        assertTrue(comparators.get(subtract).isSubtractMode);
        assertFalse(comparators.containsKey(beyondRadius));

        Main.place(compare, Game.COMPARE, 0);
        Main.tick(6);
        assertFalse(comparators.containsKey(compare));
        assertTrue(comparators.containsKey(subtract));

        // switched off while a batch is full of other signals: removed once there is room
        class_2338 far = new class_2338(9, 0, 0);
        Main.place(far, Game.COMPARE, 5);
        Main.tick(6);
        Main.place(far, Game.COMPARE, 0);
        // The 605 redstone blocks and the positions they power crowd the batch, so the test
        // expects the switch-off of far not to reach the client in this round.
        placeBox(Game.REDSTONE_BLOCK, 15);
        Main.tick(6);
        assertTrue(comparators.containsKey(far));
        // Clearing the box empties the batch again, which leaves room for the pending removal of
        // far.
        placeBox(class_2680.AIR, 0);
        Main.tick(6);
        assertFalse(comparators.containsKey(far));
    }

    // Over a thousand powered positions near the player
    private static void placeBox(class_2680 state, int powerLevel) {
        // 11 x 5 x 11 = 605 placements in layers y = 2 to 6, above the comparators at y = 0.
        for (int x = -5; x <= 5; x++) {
            for (int y = 2; y <= 6; y++) {
                for (int z = -5; z <= 5; z++) {
                    Main.place(new class_2338(x, y, z), state, powerLevel);
                }
            }
        }
    }
}
