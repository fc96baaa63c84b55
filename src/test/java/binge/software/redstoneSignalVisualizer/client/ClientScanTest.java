/*
 * Checks the client's own scan, with no server ticks. A powered block's emitted level must show as
 * a label, and its neighbour's received level must enter the map. Once the block is unpowered,
 * both must disappear after later scans stop seeing them.
 */
package binge.software.redstoneSignalVisualizer.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import binge.software.redstoneSignalVisualizer.Game;
import net.minecraft.class_2338;
import net.minecraft.class_327;
import net.minecraft.client.main.Main;
import org.junit.jupiter.api.Test;

class ClientScanTest {
    // Client ticks only: nothing comes from the server
    private static void clientTicks(int count) throws InterruptedException {
        for (int i = 0; i < count; i++) {
            Main.CLIENT.tick();
            // Sleeping 50 ms per tick lets wall-clock time pass; six ticks span about 300 ms,
            // beyond the 100 ms default update delay.
            Thread.sleep(50);
        }
    }

    @Test
    void emittedAndReceivedLevelsReachTheMapsAndDropWhenNotSeenAgain() throws Exception {
        Game.boot();
        class_2338 block = new class_2338(3, 0, 0);
        class_2338 neighbour = new class_2338(2, 0, 0);
        Main.place(block, Game.REDSTONE_BLOCK, 15);
        Main.join();
        clientTicks(6);
        assertEquals(15, RedstoneSignalVisualizerClient.getReceivedSignalData(neighbour).signal);
        assertTrue(Game.labels().contains(new class_327.Drawn("15", SignalColor.EMITTER.getValue(), block)));

        Main.place(block, Game.REDSTONE_BLOCK, 0);
        clientTicks(10);
        assertNull(RedstoneSignalVisualizerClient.getReceivedSignalData(neighbour));
        assertTrue(Game.labels().isEmpty());
    }
}
