/*
 * Scans blocks around each opted-in player on a timer and sends that player the comparator outputs
 * and received power it finds. Each call handles one world: for every player with the mod enabled
 * whose delay has passed, it walks a cached list of offsets for the player's radius and collects
 * at most 1000 entries. It then adds removal entries for comparators that were powered on the last
 * pass but are not now, and sends the entries as batch payloads. Per-player state lives in static
 * maps keyed by UUID, and after the loop the maps drop players who are no longer in any world of
 * the server.
 */
package binge.software.redstoneSignalVisualizer;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2286;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2747;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class RedstoneSignalTracker {
    // Cache to store precomputed positions for each radius
    private static final Int2ObjectMap<List<class_2338>> radiusToPositionsCache = new Int2ObjectOpenHashMap<>();
    /**
     * Comparator positions reported as powered to each player on that player's last pass, used to
     * detect which ones have gone dark since.
     */
    private static final Map<UUID, Set<class_2338>> playerComparators = new HashMap<>();
    /**
     * Wall-clock millisecond time of each player's last scan. A missing entry reads as 0, so a new
     * player is scanned on the first call.
     */
    private static final Map<UUID, Long> playerLastUpdateTimeMap = new HashMap<>();

    // Set to hold temporary positions to remove comparators
    private static final Map<UUID, Set<class_2338>> toRemoveCache = new HashMap<>();

    // Register the payload for Redstone signal batches
    public static void registerPayload() {
        PayloadTypeRegistry.playS2C().register(BatchRedstoneSignalPayload.ID, BatchRedstoneSignalPayload.CODEC);
    }

    // Data class to represent a Redstone signal
    public record RedstoneSignalData(class_2338 blockPos, int signal, boolean isSubtractMode, RedstoneSignalType type) {
        public RedstoneSignalData(class_2338 blockPos, int signal, boolean isSubtractMode) {
            this(blockPos, signal, isSubtractMode, RedstoneSignalType.COMPARATOR);  // Default to COMPARATOR if no type provided
        }
    }

    // Main logic to track Redstone signals around players
    public static void trackComparatorsAroundPlayers(class_3218 world) {
        long currentTime = System.currentTimeMillis();

        // Returning here also skips the pruning at the end, so state is only pruned on calls for
        // worlds that hold players.
        if (world.method_18456().isEmpty()) {
            return;
        }

        for (class_3222 player : world.method_18456()) {
            // Only players whose last status payload was enabled are in the set checked here; the
            // rest get no scan.
            if (!ServerSettingsTracker.hasModInstalled(player)) continue;

            UUID playerId = player.method_5667();
            long playerUpdateDelay = ServerSettingsTracker.getPlayerUpdateDelay(player);
            long lastUpdateTime = playerLastUpdateTimeMap.getOrDefault(playerId, 0L);

            // Example: with the default 100 ms delay and a last update at 1000, a call at 1050
            // skips the player and a call at 1100 scans again.
            if (currentTime - lastUpdateTime < playerUpdateDelay) continue;

            playerLastUpdateTimeMap.put(playerId, currentTime);
            class_2338 playerPos = player.method_24515();
            int radius = ServerSettingsTracker.getPlayerRadius(player);

            // On a player's first pass this set is empty, so nothing is reported as removed.
            Set<class_2338> previousComparators = playerComparators.getOrDefault(player.method_5667(), new HashSet<>());
            Set<class_2338> currentComparators = new HashSet<>();
            List<class_2338> positions = getPrecomputedPositions(radius);

            // Every add below checks this cap, so allSignals never holds more than 1000 entries.
            final int MAX_BATCH_SIZE = 1000;  // Adjust this based on your needs
            List<RedstoneSignalData> allSignals = new ArrayList<>();  // To hold all signals before batching

            // Collect all signals (active and removed comparators, received power)
            for (class_2338 offset : positions) {
                if (allSignals.size() >= MAX_BATCH_SIZE) break;

                class_2338 pos = playerPos.method_10081(offset);
                class_2680 blockState = world.method_8320(pos);

                // Only comparator blocks feed the comparator set; the received-power check below
                // runs for every scanned position, whatever its block.
                if (blockState.method_26204() instanceof class_2286) {
                    int signal = getComparatorOutput(world, pos, blockState);

                    // If the comparator is powered, add to allSignals
                    if (signal > 0) {
                        currentComparators.add(pos);
                        boolean isSubtractMode = blockState.method_11654(class_2286.field_10789) == class_2747.field_12578;
                        if (allSignals.size() < MAX_BATCH_SIZE) {
                            allSignals.add(new RedstoneSignalData(pos, signal, isSubtractMode, RedstoneSignalType.COMPARATOR));
                        }
                    }
                    // If the comparator was previously powered but is now off, mark for removal
                    else if (previousComparators.contains(pos) && allSignals.size() < MAX_BATCH_SIZE) {
                        // A signal of -1 is the removal entry. It goes out only for positions the
                        // player was told were powered on the last pass.
                        allSignals.add(new RedstoneSignalData(pos, -1, false, RedstoneSignalType.COMPARATOR));
                    }
                }

                // Add received power signals
                int receivedPower = world.method_49804(pos);
                // One position can produce both a comparator entry and a RECEIVE entry.
                if (receivedPower > 0 && allSignals.size() < MAX_BATCH_SIZE) {
                    allSignals.add(new RedstoneSignalData(pos, receivedPower, false, RedstoneSignalType.RECEIVE));
                }
            }

            Set<class_2338> toRemove = toRemoveCache.computeIfAbsent(playerId, k -> new HashSet<>());
            // The per-player set is reused across passes, so it is cleared before being rebuilt as
            // previous minus current comparators.
            toRemove.clear();
            toRemove.addAll(previousComparators);
            toRemove.removeAll(currentComparators);

            for (class_2338 pos : toRemove) {
                if (allSignals.size() >= MAX_BATCH_SIZE) {
                    currentComparators.add(pos);  // No room for its removal: keep it known, to remove it in a later batch
                    continue;
                }
                allSignals.add(new RedstoneSignalData(pos, -1, false, RedstoneSignalType.COMPARATOR));
            }

            // Batch the collected signals into packets
            List<List<RedstoneSignalData>> batches = new ArrayList<>();
            // Splits the collected entries into lists of at most MAX_BATCH_SIZE, each sent as its
            // own payload. With no entries, nothing is sent.
            List<RedstoneSignalData> currentBatch = new ArrayList<>(MAX_BATCH_SIZE);
            for (RedstoneSignalData signal : allSignals) {
                if (currentBatch.size() >= MAX_BATCH_SIZE) {
                    batches.add(currentBatch);
                    currentBatch = new ArrayList<>(MAX_BATCH_SIZE);
                }
                currentBatch.add(signal);
            }
            if (!currentBatch.isEmpty()) {
                batches.add(currentBatch);
            }

            // Now send the signals batch by batch
            for (List<RedstoneSignalData> batch : batches) {
                ServerPlayNetworking.send(player, new BatchRedstoneSignalPayload(batch));
            }

            // Stores this pass's powered comparators, plus any removals held back above, as the
            // baseline for the next pass.
            playerComparators.put(player.method_5667(), currentComparators);
        }

        // Gathers the UUIDs of players in every world, so a player who only changed worlds keeps
        // their timer and comparator set.
        Set<UUID> connectedPlayerIds = new HashSet<>();
        for (class_3218 serverWorld : world.method_8503().method_3738()) {  // players of every world, not only this one
            for (class_3222 player : serverWorld.method_18456()) {
                connectedPlayerIds.add(player.method_5667());
            }
        }

        playerLastUpdateTimeMap.keySet().removeIf(playerId -> !connectedPlayerIds.contains(playerId));
        playerComparators.keySet().removeIf(playerId -> !connectedPlayerIds.contains(playerId));

        // Remove disconnected players from ServerSettingsTracker
        Set<UUID> playersToRemove = new HashSet<>(playerLastUpdateTimeMap.keySet());
        playersToRemove.removeAll(connectedPlayerIds);
        playersToRemove.forEach(ServerSettingsTracker::removePlayer);
    }

    // Precompute block positions for efficiency
    private static List<class_2338> getPrecomputedPositions(int radius) {
        // Offset lists are built once per radius and shared by all players with that radius, so
        // callers only read them. Received radii are clamped to 1-24 and the default is 16, so the
        // cache stays small.
        return radiusToPositionsCache.computeIfAbsent(radius, RedstoneSignalTracker::precomputePositions);
    }

    private static List<class_2338> precomputePositions(int radius) {
        List<class_2338> positions = new ArrayList<>();
        // Keeps offsets with x²+y²+z² ≤ radius², a filled sphere. For example, radius 2 keeps
        // (1,1,1) since 3 ≤ 4 but drops (2,1,0) since 5 > 4.
        int radiusSquared = radius * radius;

        // Only non-negative coordinates are looped here; addSymmetricPositions mirrors each point
        // across every sign combination.
        for (int x = 0; x <= radius; x++) {
            for (int y = 0; y <= radius; y++) {
                for (int z = 0; z <= radius; z++) {
                    int distSquared = x * x + y * y + z * z;
                    if (distSquared <= radiusSquared) {
                        addSymmetricPositions(positions, x, y, z);
                    }
                }
            }
        }

        return positions;
    }

    private static void addSymmetricPositions(List<class_2338> positions, int x, int y, int z) {
        for (int sx = -1; sx <= 1; sx += 2) {
            for (int sy = -1; sy <= 1; sy += 2) {
                for (int sz = -1; sz <= 1; sz += 2) {
                    // Skips the origin, the player's own block, for every sign combination.
                    if (x != 0 || y != 0 || z != 0) {
                        positions.add(new class_2338(sx * x, sy * y, sz * z));
                    }
                }
            }
        }
    }

    // Get the comparator output signal value at the given position
    private static int getComparatorOutput(class_3218 world, class_2338 pos, class_2680 state) {
        // Queries the world at pos with a property read from the comparator's block state. Callers
        // treat any value above zero as powered.
        return world.method_49808(pos, state.method_11654(class_2286.field_11177));
    }
}
