/*
 * Saves and loads the client settings as pretty-printed JSON in the Fabric config directory.
 * saveSettings copies the live static values from RedstoneSignalVisualizerClient and SignalColor
 * into a fresh instance and writes it out. loadSettings reads that instance back and copies each
 * field onto the same statics. An I/O failure or malformed JSON is only printed to standard error,
 * leaving the current values in place.
 */
package binge.software.redstoneSignalVisualizer.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

@Environment(EnvType.CLIENT)
public class VisualizerSettings {
    private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("redstone_visualizer.json");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * These public fields are what Gson writes and reads; their names are the JSON keys.
     */
    public boolean modEnabled;
    public int radius;
    public long updateDelay;
    public boolean showEmits;
    public boolean showReceives;
    public int colorDefault;
    public int colorObstructed;
    public int colorEmitter;
    public boolean showComparators;
    public boolean stackSignals;
    public int colorComparatorSubtract;
    public int colorComparatorNormal;

    public static void saveSettings() {
        // A throwaway instance used only as the shape to serialize; the statics remain the live
        // values.
        VisualizerSettings settings = new VisualizerSettings();
        settings.modEnabled = RedstoneSignalVisualizerClient.modEnabled;
        settings.radius = RedstoneSignalVisualizerClient.radius;
        settings.updateDelay = RedstoneSignalVisualizerClient.updateDelay;
        settings.showEmits = RedstoneSignalVisualizerClient.showEmits;
        settings.showReceives = RedstoneSignalVisualizerClient.showReceives;
        settings.colorDefault = SignalColor.DEFAULT.getValue();
        settings.colorObstructed = SignalColor.OBSTRUCTED.getValue();
        settings.colorEmitter = SignalColor.EMITTER.getValue();
        settings.showComparators = RedstoneSignalVisualizerClient.showComparators;
        settings.colorComparatorSubtract = SignalColor.COMPARATOR_SUBTRACT.getValue();
        settings.colorComparatorNormal = SignalColor.COMPARATOR_NORMAL.getValue();

        try {
            // Creates the config directory if needed so the write below does not fail on a missing
            // parent.
            Files.createDirectories(CONFIG_PATH.getParent());
            // writeString replaces any existing file with the full set of values.
            Files.writeString(CONFIG_PATH, GSON.toJson(settings));
        } catch (IOException e) {
            System.err.println("Failed to save redstone visualizer settings: " + e.getMessage());
        }
    }

    public static void loadSettings() {
        try {
            if (Files.exists(CONFIG_PATH)) {
                String json = Files.readString(CONFIG_PATH);
                // A key missing from the file leaves its field at Java's default of false or 0,
                // and that default is then applied below.
                VisualizerSettings settings = GSON.fromJson(json, VisualizerSettings.class);
                // An empty config file yields no settings object
                if (settings == null) {
                    // Returning here keeps every current static value unchanged.
                    return;
                }

                // Each loaded value overwrites its live counterpart; the offset sphere is rebuilt
                // from radius only when recalculatePrecomputedPositions is called, which
                // onInitializeClient does right after loading.
                RedstoneSignalVisualizerClient.modEnabled = settings.modEnabled;
                RedstoneSignalVisualizerClient.radius = settings.radius;
                RedstoneSignalVisualizerClient.updateDelay = settings.updateDelay;
                RedstoneSignalVisualizerClient.showEmits = settings.showEmits;
                RedstoneSignalVisualizerClient.showReceives = settings.showReceives;
                SignalColor.DEFAULT.setValue(settings.colorDefault);
                SignalColor.OBSTRUCTED.setValue(settings.colorObstructed);
                SignalColor.EMITTER.setValue(settings.colorEmitter);
                RedstoneSignalVisualizerClient.showComparators = settings.showComparators;
                SignalColor.COMPARATOR_NORMAL.setValue(settings.colorComparatorNormal);
                SignalColor.COMPARATOR_SUBTRACT.setValue(settings.colorComparatorSubtract);
            }

        } catch (IOException | JsonSyntaxException e) {
            // Only I/O and JSON syntax errors are caught here; any other exception from reading or
            // parsing passes to the caller.
            System.err.println("Failed to load redstone visualizer settings: " + e.getMessage());
        }
    }
}
