/*
 * Checks the config file round trip, setting the static fields directly without booting the game.
 * Values saved and then overwritten in memory must come back on load. An empty file must leave the
 * current values alone. A malformed file must be reported on standard error without changing
 * anything.
 */
package binge.software.redstoneSignalVisualizer.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class VisualizerSettingsTest {
    private static final Path FILE = Path.of("config", "redstone_visualizer.json");

    @Test
    void savedSettingsLoadBack() {
        RedstoneSignalVisualizerClient.radius = 7;
        RedstoneSignalVisualizerClient.updateDelay = 700;
        RedstoneSignalVisualizerClient.showEmits = false;
        SignalColor.OBSTRUCTED.setValue(0xFF123456);
        // The values set right after this differ from the saved ones, so only the load below can
        // restore them.
        VisualizerSettings.saveSettings();
        RedstoneSignalVisualizerClient.radius = 10;
        RedstoneSignalVisualizerClient.updateDelay = 100;
        RedstoneSignalVisualizerClient.showEmits = true;
        SignalColor.OBSTRUCTED.setValue(0);

        VisualizerSettings.loadSettings();
        assertEquals(7, RedstoneSignalVisualizerClient.radius);
        assertEquals(700, RedstoneSignalVisualizerClient.updateDelay);
        assertFalse(RedstoneSignalVisualizerClient.showEmits);
        assertEquals(0xFF123456, SignalColor.OBSTRUCTED.getValue());
    }

    @Test
    void anEmptyFileLeavesTheSettingsAndAMalformedOneIsReported() throws Exception {
        Files.createDirectories(FILE.getParent());
        RedstoneSignalVisualizerClient.radius = 12;
        Files.writeString(FILE, "");
        VisualizerSettings.loadSettings();
        assertEquals(12, RedstoneSignalVisualizerClient.radius);

        // A cut-off JSON object: radius 3 must not be applied, and the failure must go to standard
        // error.
        Files.writeString(FILE, "{\"radius\": 3, ");
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        PrintStream stderr = System.err;
        // Standard error is captured and restored in finally, so a failing load cannot leave later
        // output going into the buffer.
        System.setErr(new PrintStream(err, true));
        try {
            VisualizerSettings.loadSettings();
        } finally {
            System.setErr(stderr);
        }
        assertEquals(12, RedstoneSignalVisualizerClient.radius);
        assertTrue(err.toString().startsWith("Failed to load redstone visualizer settings"));
    }
}
