/*
 * Opens the display-options screen and checks its three buttons. Each must switch its own kind of
 * label off from the default of on, and its button text must follow. Back must return to the main
 * options screen.
 */
package binge.software.redstoneSignalVisualizer.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.List;

import binge.software.redstoneSignalVisualizer.Game;
import net.minecraft.client.main.Main;
import org.junit.jupiter.api.Test;

class SignalToggleScreenTest {
    @Test
    void eachButtonFlipsItsKindAndBackReturns() throws Exception {
        Game.boot();
        Main.join();
        Game.openOptions();
        Main.click("Signal Display Options", 0.5);

        Main.click("Show Emits", 0.5);
        assertFalse(RedstoneSignalVisualizerClient.showEmits);
        Main.click("Show Receives", 0.5);
        assertFalse(RedstoneSignalVisualizerClient.showReceives);
        Main.click("Show Comparators", 0.5);
        assertFalse(RedstoneSignalVisualizerClient.showComparators);
        // Index 0 is the screen title, so the three button texts sit at 1 to 3.
        assertEquals(List.of("Show Emits: false", "Show Receives: false", "Show Comparators: false"), Game.screenTexts().subList(1, 4));

        Main.click("Back", 0.5);
        assertEquals("Redstone Signal Visualizer Options", Game.screenTexts().get(0));
    }
}
