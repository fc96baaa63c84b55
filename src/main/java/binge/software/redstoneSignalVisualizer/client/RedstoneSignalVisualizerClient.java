/*
 * Runs the client side of the visualizer. It loads saved settings, precomputes a sphere of
 * offsets, registers a key binding and hooks four events. On each client tick it checks the key
 * and, once updateDelay milliseconds have passed, hands the shared maps, flag, executor and
 * offsets to a new RedstoneSignalChecker. On world render it passes the received and emitted maps
 * to RedstoneSignalRenderer, and on join it reports presence and settings to the server. Batches
 * from the server add or remove entries in the three signal maps, while the public static fields
 * hold the live settings that screens and VisualizerSettings read and write.
 */
package binge.software.redstoneSignalVisualizer.client;

import binge.software.redstoneSignalVisualizer.BatchRedstoneSignalPayload;
import binge.software.redstoneSignalVisualizer.ModPresencePayload;
import binge.software.redstoneSignalVisualizer.ModStatusPayload;
import binge.software.redstoneSignalVisualizer.RadiusSettingPayload;
import binge.software.redstoneSignalVisualizer.RedstoneSignalTracker;
import binge.software.redstoneSignalVisualizer.UpdateDelaySettingPayload;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import net.minecraft.class_746;
import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class RedstoneSignalVisualizerClient implements ClientModInitializer {

    /**
     * Static, unlike the two maps below, so setModEnabled and getComparatorSignals reach it
     * without going through an instance.
     */
    private static final Map<class_2338, ComparatorData> comparatorSignalMap = new ConcurrentHashMap<>();
    public static boolean modEnabled = true;
    /**
     * Read by precomputePositions only when recalculatePrecomputedPositions runs, so changing
     * radius alone leaves the old offset list in use.
     */
    public static int radius = 10;
    /**
     * Milliseconds: it is compared with a difference of System.currentTimeMillis values in the
     * tick handler.
     */
    public static long updateDelay = 100;

    public static boolean showEmits = true;
    public static boolean showReceives = true;
    public static boolean showComparators = true;

    /**
     * Starting at 0 makes the first tick's elapsed time far larger than any normal delay, so the
     * first check runs at once.
     */
    private long lastCheckTime = 0;
    /**
     * These two maps, like isChecking and executorService, are given to every new
     * RedstoneSignalChecker, so their state carries over from one check to the next.
     */
    private final Map<class_2338, SignalData> receivedRedstonePowerMap = new ConcurrentHashMap<>();
    private final Map<class_2338, SignalData> emittedRedstonePowerMap = new ConcurrentHashMap<>();

    private static class_304 openOptionsKey;

    private static RedstoneSignalVisualizerClient INSTANCE;

    private final AtomicBoolean isChecking = new AtomicBoolean(false);
    private final ExecutorService executorService = Executors.newFixedThreadPool(2); // executor for background calculations
    /**
     * Replaced as a whole list by recalculatePrecomputedPositions; a checker built earlier keeps
     * the list it was given.
     */
    private List<class_2338> precomputedPositions = new ArrayList<>();

    @Override
    public void onInitializeClient() {
        // Settings load before the offsets are built so the sphere uses the saved radius rather
        // than the default 10.
        VisualizerSettings.loadSettings();
        recalculatePrecomputedPositions();
        INSTANCE = this;
        openOptionsKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.redstone_signal_visualizer.open_options", // translation key for the key's name
                class_3675.class_307.field_1668, // this is a keyboard key
                GLFW.GLFW_KEY_O, // open menu with "o"
                "category.redstone_signal_visualizer" // translation key for the category of the key
        ));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (openOptionsKey.method_1436()) {
                client.method_1507(new OptionsScreen(class_2561.method_30163("Redstone Signal Visualizer Options")));
            }
            // Only check the surroundings once the configured update delay has passed
            long currentTime = System.currentTimeMillis();
            // With updateDelay 100 and the last check at 1000 ms, a tick at 1050 skips and a tick
            // at 1100 runs a check.
            if (currentTime - lastCheckTime >= updateDelay) {
                class_746 player = client.field_1724;
                if (player != null) {
                    // The show flags and radius are read fresh here, so toggles from the option
                    // screens apply from the next check.
                    RedstoneSignalChecker checker = new RedstoneSignalChecker(receivedRedstonePowerMap, emittedRedstonePowerMap, isChecking, executorService, showReceives, showEmits, radius, precomputedPositions);
                    checker.checkRedstoneAroundPlayer(player);
                }
                // Updated even when no player is present, so the delay keeps counting without
                // building a checker.
                lastCheckTime = currentTime;
            }
        });

        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> {
            // Presence goes first, then the enabled state, radius and delay, so the server learns
            // about the mod before its settings.
            ClientPlayNetworking.send(new ModPresencePayload()); // notify server that the client has mod installed
            ClientPlayNetworking.send(new ModStatusPayload(modEnabled)); // notify server of mod status
            sendRadiusToServer(radius); // ensure server is aware of radius
            sendUpdateDelayToServer(updateDelay); // ensure server is aware of update delay
        });

        WorldRenderEvents.AFTER_TRANSLUCENT.register(context -> {
            class_310 client = class_310.method_1551();
            class_746 player = client.field_1724;
            if (player != null) {
                RedstoneSignalRenderer.renderRedstoneSignals(context.matrixStack(), player, modEnabled, receivedRedstonePowerMap, emittedRedstonePowerMap, showReceives, showEmits);
            }
        });

        /*
        When a batch of redstone signals is received from the server/integrated server, the signal data for each is updated on the client.
        A signal of -1 marks a removed entry.
         */
        ClientPlayNetworking.registerGlobalReceiver(BatchRedstoneSignalPayload.ID, (payload, context) -> {
            // execute runs the updates on the client thread, the same thread that runs the tick
            // and render handlers.
            context.client().execute(() -> {
                for (RedstoneSignalTracker.RedstoneSignalData signal : payload.signals()) {
                    switch (signal.type()) {
                        case COMPARATOR:
                            if (signal.signal() == -1) {
                                comparatorSignalMap.remove(signal.blockPos());
                            } else {
                                ComparatorData existingData = comparatorSignalMap.get(signal.blockPos());
                                // Comparator entries are immutable, so a changed signal or mode
                                // needs a new object; an unchanged report leaves the existing
                                // entry as it is.
                                if (existingData == null ||
                                        existingData.signal != signal.signal() ||
                                        existingData.isSubtractMode != signal.isSubtractMode()) {
                                    comparatorSignalMap.put(signal.blockPos(),
                                            new ComparatorData(signal.signal(), signal.isSubtractMode()));
                                }
                            }
                            break;
                        case RECEIVE:
                            if (signal.signal() == -1) {
                                receivedRedstonePowerMap.remove(signal.blockPos());
                            } else {
                                // Unlike comparators, each report replaces the entry, and the new
                                // SignalData takes the current time as its lastSeenTimestamp.
                                receivedRedstonePowerMap.put(signal.blockPos(), new SignalData(signal.signal()));
                            }
                            break;
                        case EMIT:
                            if (signal.signal() == -1) {
                                emittedRedstonePowerMap.remove(signal.blockPos());
                            } else {
                                emittedRedstonePowerMap.put(signal.blockPos(), new SignalData(signal.signal()));
                            }
                            break;
                    }
                }
            });
        });
    }

    /**
     * Callers that change radius must call this afterwards; synchronized keeps two rebuilds from
     * running at once.
     */
    public synchronized void recalculatePrecomputedPositions() {
        precomputedPositions = precomputePositions(radius);
    }

    private List<class_2338> precomputePositions(int radius) {
        List<class_2338> positions = new ArrayList<>();
        // Keeps offsets inside a sphere: with radius 1 only the origin and the six unit offsets
        // pass, since edge and corner offsets sum to 2 or 3.
        int radiusSquared = radius * radius;

        // A negative radius makes each loop start above its end, so the list comes back empty.
        for (int x = -radius; x <= radius; x++) {
            for (int y = -radius; y <= radius; y++) {
                for (int z = -radius; z <= radius; z++) {
                    if (x * x + y * y + z * z <= radiusSquared) {
                        positions.add(new class_2338(x, y, z));
                    }
                }
            }
        }
        return positions;
    }

    public static RedstoneSignalVisualizerClient getInstance() {
        return INSTANCE;
    }

    public static void setModEnabled(boolean enabled) {
        modEnabled = enabled;
        // Entries are cleared only on disable, and only once initialization has set the instance;
        // enabling leaves the maps to be refilled by later checks and batches.
        if (!enabled) {
            RedstoneSignalVisualizerClient instance = RedstoneSignalVisualizerClient.getInstance();
            if (instance != null) {
                instance.receivedRedstonePowerMap.clear();
                instance.emittedRedstonePowerMap.clear();
                comparatorSignalMap.clear();
            }
        }
        // The server is told of the new state whether or not anything was cleared.
        ClientPlayNetworking.send(new ModStatusPayload(enabled));
    }

    public static void setColorDefault(int c) {
        SignalColor.DEFAULT.setValue(c);
    }
    public static void setColorObstructed(int c) {
        SignalColor.OBSTRUCTED.setValue(c);
    }
    public static void setColorEmitter(int c) {
        SignalColor.EMITTER.setValue(c);
    }
    public static int getColorDefault() {
        return SignalColor.DEFAULT.getValue();
    }
    public static int getColorObstructed() {
        return SignalColor.OBSTRUCTED.getValue();
    }
    public static int getColorEmitter() {
        return SignalColor.EMITTER.getValue();
    }

    /**
     * Returns the live map itself, so callers see later updates and removals.
     */
    public static Map<class_2338, ComparatorData> getComparatorSignals() {
        return comparatorSignalMap;
    }

    @Environment(EnvType.CLIENT)
    public static class ComparatorData {
        /**
         * Both fields are final; a change in signal or mode is stored by replacing the whole
         * object.
         */
        public final int signal;
        public final boolean isSubtractMode;

        public ComparatorData(int signal, boolean isSubtractMode) {
            this.signal = signal;
            this.isSubtractMode = isSubtractMode;
        }
    }

    @Environment(EnvType.CLIENT)
    public static class SignalData {
        public final int signal;
        /**
         * The only mutable part of SignalData; refresh moves it forward without replacing the
         * entry.
         */
        public long lastSeenTimestamp;

        public SignalData(int signal) {
            this.signal = signal;
            this.lastSeenTimestamp = System.currentTimeMillis();
        }

        public void refresh() {
            this.lastSeenTimestamp = System.currentTimeMillis();
        }

        public boolean isStale(long timeout) {
            // The comparison is strict: with timeout 5000 and lastSeenTimestamp 1000, the entry is
            // stale at 6001 but not at 6000.
            return System.currentTimeMillis() - lastSeenTimestamp > timeout;
        }
    }

    public void sendRadiusToServer(int radius) {
        ClientPlayNetworking.send(new RadiusSettingPayload(radius));
    }

    public void sendUpdateDelayToServer(long updateDelay) {
        ClientPlayNetworking.send(new UpdateDelaySettingPayload(updateDelay));
    }

    public static SignalData getReceivedSignalData(class_2338 pos) {
        // Requires onInitializeClient to have run, since getInstance returns null until INSTANCE
        // is set.
        return getInstance().receivedRedstonePowerMap.get(pos);
    }

}
