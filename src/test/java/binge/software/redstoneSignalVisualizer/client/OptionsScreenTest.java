/*
 * Walks the main options screen, which key O opens with its seven texts in order. Toggling the mod
 * off must clear client data and tell the server. Each slider's two ends must give radius 1 to 24
 * and delay 50 to 2000 ms on both client and server. The test then visits both sub-screens and
 * closes everything with two Done clicks.
 */
package binge.software.redstoneSignalVisualizer.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;

import binge.software.redstoneSignalVisualizer.Game;
import binge.software.redstoneSignalVisualizer.ServerSettingsTracker;
import net.minecraft.class_2338;
import net.minecraft.client.main.Main;
import org.junit.jupiter.api.Test;

class OptionsScreenTest {
    @Test
    void keyOOpensTheScreenWhoseWidgetsSetTheModAndTellTheServer() throws Exception {
        Game.boot();
        Main.place(new class_2338(3, 0, 0), Game.REDSTONE_BLOCK, 15);
        Main.join();
        Main.tick(4);
        assertNull(Main.CLIENT.field_1755);
        Game.openOptions();
        assertEquals(List.of("Redstone Signal Visualizer Options", "Mod Enabled: true", "Radius: 10", "Update Delay: 100 ms",
                "Signal Display Options", "Change Colors", "Done"), Game.screenTexts());

        Main.click("Mod Enabled", 0.5);
        assertFalse(RedstoneSignalVisualizerClient.modEnabled);
        // (2, 0, 0) sits next to the powered block at (3, 0, 0); the test expects disabling the
        // mod to drop its received level.
        assertNull(RedstoneSignalVisualizerClient.getReceivedSignalData(new class_2338(2, 0, 0)));
        assertFalse(ServerSettingsTracker.hasModInstalled(Main.PLAYER));
        assertEquals("Mod Enabled: false", Game.screenTexts().get(1));

        // Clicking at 0 and then 1 moves the radius slider to its least and greatest values, 1 and
        // 24.
        Main.click("Radius", 0);
        assertEquals(1, ServerSettingsTracker.getPlayerRadius(Main.PLAYER));
        Main.click("Radius", 1);
        assertEquals(24, RedstoneSignalVisualizerClient.radius);
        assertEquals(24, ServerSettingsTracker.getPlayerRadius(Main.PLAYER));
        Main.click("Update Delay", 0);
        assertEquals(50, ServerSettingsTracker.getPlayerUpdateDelay(Main.PLAYER));
        Main.click("Update Delay", 1);
        assertEquals(2000, RedstoneSignalVisualizerClient.updateDelay);
        assertEquals(2000, ServerSettingsTracker.getPlayerUpdateDelay(Main.PLAYER));
        assertEquals(List.of("Radius: 24", "Update Delay: 2000 ms"), Game.screenTexts().subList(2, 4));

        Main.click("Signal Display Options", 0.5);
        assertEquals("Signal Display Options", Game.screenTexts().get(0));
        Main.click("Back", 0.5);
        Main.click("Change Colors", 0.5);
        assertEquals("Color Options", Game.screenTexts().get(0));
        Main.click("Done", 0.5);
        // The first Done leaves the colour screen for the options screen, and the second closes
        // that screen too.
        Main.click("Done", 0.5);
        assertNull(Main.CLIENT.field_1755);
    }
}
