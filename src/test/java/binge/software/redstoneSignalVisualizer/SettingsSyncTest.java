/*
 * Checks that the client's radius and delay reach the server's per-player record at join and when
 * sent later. The server must wait out that delay before sending again. Turning the mod off must
 * mark the player as not having it and empty the client's comparators. A radius sent above 24 must
 * be capped.
 */
package binge.software.redstoneSignalVisualizer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import binge.software.redstoneSignalVisualizer.client.RedstoneSignalVisualizerClient;
import net.minecraft.class_2338;
import net.minecraft.client.main.Main;
import org.junit.jupiter.api.Test;

class SettingsSyncTest {
    @Test
    void serverUsesClientsRadiusAndDelayAndSendsOnlyWhileEnabled() throws Exception {
        Game.boot();
        RedstoneSignalVisualizerClient.radius = 5;
        // With a 2000 ms delay, the switch-off placed below must not reach the client within the
        // following four ticks.
        RedstoneSignalVisualizerClient.updateDelay = 2000;
        class_2338 comparator = new class_2338(2, 0, 0);
        Main.place(comparator, Game.COMPARE, 7);
        Main.join();
        assertEquals(5, ServerSettingsTracker.getPlayerRadius(Main.PLAYER));
        assertEquals(2000, ServerSettingsTracker.getPlayerUpdateDelay(Main.PLAYER));

        Main.tick(2);
        assertTrue(RedstoneSignalVisualizerClient.getComparatorSignals().containsKey(comparator));
        // within the delay, the server sends nothing new
        Main.place(comparator, Game.COMPARE, 0);
        Main.tick(4);
        assertTrue(RedstoneSignalVisualizerClient.getComparatorSignals().containsKey(comparator));

        RedstoneSignalVisualizerClient.updateDelay = 50;
        RedstoneSignalVisualizerClient.getInstance().sendUpdateDelayToServer(50);
        Main.place(comparator, Game.COMPARE, 7);
        // The server's installed flag must drop at once, before any tick, as the next assertion
        // checks.
        RedstoneSignalVisualizerClient.setModEnabled(false);
        assertFalse(ServerSettingsTracker.hasModInstalled(Main.PLAYER));
        Main.tick(6);
        assertTrue(RedstoneSignalVisualizerClient.getComparatorSignals().isEmpty());

        // a radius beyond the options slider's is kept to its 24
        RedstoneSignalVisualizerClient.getInstance().sendRadiusToServer(1_000_000);
        assertEquals(24, ServerSettingsTracker.getPlayerRadius(Main.PLAYER));
    }
}
