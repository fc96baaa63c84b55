/*
 * Scans blocks around the player for redstone power off the client thread and merges the results
 * into two shared maps: one for power a block receives, one for the strongest power it emits. A
 * call sets the isChecking flag and submits the scan to the executor. The scan then hands its
 * results to the client thread, which prunes old entries, merges the new ones and clears the flag.
 * Entries that are no longer found are not removed at once; they age out after updateDelay
 * milliseconds.
 */
package binge.software.redstoneSignalVisualizer.client;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_310;
import net.minecraft.class_638;
import net.minecraft.class_746;

@Environment(EnvType.CLIENT)
public class RedstoneSignalChecker {
    /**
     * These live maps are updated in place, and only inside the client.execute callback.
     */
    private final Map<class_2338, RedstoneSignalVisualizerClient.SignalData> receivedRedstonePowerMap;
    private final Map<class_2338, RedstoneSignalVisualizerClient.SignalData> emittedRedstonePowerMap;
    private final AtomicBoolean isChecking;
    private final ExecutorService executorService;
    /**
     * Fixed at construction, so this checker always scans with these values.
     */
    private final boolean showReceives;
    private final boolean showEmits;
    private final int radius;
    /**
     * Offsets relative to the player, added to the player's block position on each scan.
     */
    private final List<class_2338> precomputedPositions;

    public RedstoneSignalChecker(Map<class_2338, RedstoneSignalVisualizerClient.SignalData> receivedRedstonePowerMap,
                                 Map<class_2338, RedstoneSignalVisualizerClient.SignalData> emittedRedstonePowerMap,
                                 AtomicBoolean isChecking,
                                 ExecutorService executorService,
                                 boolean showReceives,
                                 boolean showEmits,
                                 int radius,
                                 List<class_2338> precomputedPositions) {
        this.receivedRedstonePowerMap = receivedRedstonePowerMap;
        this.emittedRedstonePowerMap = emittedRedstonePowerMap;
        this.isChecking = isChecking;
        this.executorService = executorService;
        this.showReceives = showReceives;
        this.showEmits = showEmits;
        this.radius = radius;
        this.precomputedPositions = precomputedPositions;
    }

    public void checkRedstoneAroundPlayer(class_746 player) {
        // Returns while an earlier scan has not finished merging, since the flag is cleared only
        // at the end of the merge.
        if (isChecking.get()) return;

        class_310 client = class_310.method_1551();
        class_638 world = client.field_1687;
        if (world == null) return;

        // Set just before submitting; when no world is loaded, the flag is left untouched.
        isChecking.set(true);
        executorService.submit(() -> {
            Map<class_2338, RedstoneSignalVisualizerClient.SignalData> newReceivedMap = new ConcurrentHashMap<>();
            Map<class_2338, RedstoneSignalVisualizerClient.SignalData> newEmittedMap = new ConcurrentHashMap<>();
            List<class_2338> positions;

            // Copies the offsets while holding this checker's monitor, so the loop below walks a
            // private snapshot.
            synchronized (this) {
                positions = new ArrayList<>(precomputedPositions);
            }

            // A set, so duplicate offsets lead to one check per block.
            Set<class_2338> checkPositions = new HashSet<>(positions.size());
            for (class_2338 offset : positions) {
                checkPositions.add(player.method_24515().method_10081(offset));
            }

            for (class_2338 pos : checkPositions) {
                // Check for received redstone power
                if (showReceives) {
                    int receivedPower = world.method_49804(pos);
                    // Only strictly positive power is recorded, so unpowered blocks never enter
                    // the maps.
                    if (receivedPower > 0) {
                        newReceivedMap.put(pos, new RedstoneSignalVisualizerClient.SignalData(receivedPower));
                    }
                }

                // Check for emitted redstone power
                if (showEmits) {
                    // Keeps the highest value over all six directions: a block emitting 3 north
                    // and 15 down is stored as 15.
                    for (class_2350 direction : class_2350.values()) {
                        int emittedPower = world.method_49808(pos, direction);
                        if (emittedPower > 0) {
                            // Keep the strongest power emitted in any direction
                            int currentSignal = newEmittedMap.containsKey(pos) ? newEmittedMap.get(pos).signal : 0;
                            int maxSignal = Math.max(emittedPower, currentSignal);
                            newEmittedMap.put(pos, new RedstoneSignalVisualizerClient.SignalData(maxSignal));
                        }
                    }
                }
            }

            // The merge runs on the client thread through execute, which is the only place the
            // shared maps change.
            client.execute(() -> {
                long staleDuration = RedstoneSignalVisualizerClient.updateDelay;
                long currentTime = System.currentTimeMillis();

                // Drops entries not seen for longer than updateDelay before merging. With a 500 ms
                // delay, an entry last seen 600 ms ago is removed, and it is put back as fresh
                // data if this scan found it again.
                receivedRedstonePowerMap.entrySet().removeIf(entry -> currentTime - entry.getValue().lastSeenTimestamp > staleDuration);
                emittedRedstonePowerMap.entrySet().removeIf(entry -> currentTime - entry.getValue().lastSeenTimestamp > staleDuration);

                for (Map.Entry<class_2338, RedstoneSignalVisualizerClient.SignalData> entry : newReceivedMap.entrySet()) {
                    class_2338 pos = entry.getKey();
                    RedstoneSignalVisualizerClient.SignalData newData = entry.getValue();
                    RedstoneSignalVisualizerClient.SignalData existingData = receivedRedstonePowerMap.get(pos);

                    // An unchanged strength keeps the existing object and calls refresh on it; a
                    // new or changed strength replaces it with the new SignalData.
                    if (existingData != null && existingData.signal == newData.signal) {
                        existingData.refresh();
                    } else {
                        receivedRedstonePowerMap.put(pos, newData);
                    }
                }

                for (Map.Entry<class_2338, RedstoneSignalVisualizerClient.SignalData> entry : newEmittedMap.entrySet()) {
                    class_2338 pos = entry.getKey();
                    RedstoneSignalVisualizerClient.SignalData newData = entry.getValue();
                    RedstoneSignalVisualizerClient.SignalData existingData = emittedRedstonePowerMap.get(pos);

                    if (existingData != null && existingData.signal == newData.signal) {
                        existingData.refresh();
                    } else {
                        emittedRedstonePowerMap.put(pos, newData);
                    }
                }

                // Cleared only here, after both maps are merged, which lets the next call start a
                // scan.
                isChecking.set(false);
            });
        });
    }
}
