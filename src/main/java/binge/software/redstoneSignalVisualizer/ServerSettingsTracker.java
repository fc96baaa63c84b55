package binge.software.redstoneSignalVisualizer;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_3222;

/**
 * Per-player settings received from clients, keyed by UUID. Players with no entry get the
 * defaults. Tracking is opt-in and only starts after an enabled status payload.
 */
public class ServerSettingsTracker {
    // Maps for tracking player-specific settings on the server
    private static final Map<UUID, Integer> playerRadiusMap = new HashMap<>();
    private static final Map<UUID, Long> playerUpdateDelayMap = new HashMap<>();
    private static final Set<UUID> playersWithMod = new HashSet<>();  // Tracks which players have the mod installed

    // Register the receivers for the settings, presence and status payloads from clients
    public static void registerPayload() {
        System.out.println("Registered Payload.");

        // Register payloads for receiving settings from the client
        PayloadTypeRegistry.playC2S().register(RadiusSettingPayload.ID, RadiusSettingPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(UpdateDelaySettingPayload.ID, UpdateDelaySettingPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(ModPresencePayload.ID, ModPresencePayload.CODEC);
        PayloadTypeRegistry.playC2S().register(ModStatusPayload.ID, ModStatusPayload.CODEC);

        // Handle incoming radius update from client
        ServerPlayNetworking.registerGlobalReceiver(RadiusSettingPayload.ID, (payload, context) -> {
            class_3222 player = context.player();  // Get the player from the context
            // Example: 0 becomes 1 and 100 becomes 24. This also keeps the tracker's radius cache
            // small.
            int radius = Math.max(1, Math.min(24, payload.radius()));  // Get the sent radius from the payload, kept to the options slider's 1-24
            System.out.println("Received radius update from player " + player.method_5477().getString() + ": " + radius);
            playerRadiusMap.put(player.method_5667(), radius);  // Update the player's radius map
        });

        // Handle incoming update delay from client
        ServerPlayNetworking.registerGlobalReceiver(UpdateDelaySettingPayload.ID, (payload, context) -> {
            class_3222 player = context.player();  // Get the player from the context
            // Stored without bounds. A delay of zero or below passes the throttle check on every
            // tick.
            long updateDelay = payload.updateDelay();  // Get the sent update delay from the payload
            System.out.println("Received update delay from player " + player.method_5477().getString() + ": " + updateDelay);
            playerUpdateDelayMap.put(player.method_5667(), updateDelay);  // Update the player's delay map
        });

        // Handle the mod presence message from a client
        ServerPlayNetworking.registerGlobalReceiver(ModPresencePayload.ID, (payload, context) -> {
            class_3222 player = context.player();
            System.out.println("Player " + player.method_5477().getString() + " has the mod installed");
        });

        // Handle enabling/disabling the mod functionality
        ServerPlayNetworking.registerGlobalReceiver(ModStatusPayload.ID, (payload, context) -> {
            class_3222 player = context.player();
            UUID playerId = player.method_5667();
            boolean enabled = payload.enabled();
            System.out.println("Player " + player.method_5477().getString() + " has " + (enabled ? "enabled" : "disabled") + " the mod");
            if (enabled) {
                playersWithMod.add(playerId);  // Player enabled the mod
            } else {
                playersWithMod.remove(playerId);  // Player disabled the mod
            }
        });
    }

    // Get the player's radius or a default value (16 in this case)
    public static int getPlayerRadius(class_3222 player) {
        // A radius of 16 gives the same scan as sending 16 and keeps within the 1-24 range.
        return playerRadiusMap.getOrDefault(player.method_5667(), 16);
    }

    // Get the player's update delay or a default value (100 ms in this case)
    public static long getPlayerUpdateDelay(class_3222 player) {
        return playerUpdateDelayMap.getOrDefault(player.method_5667(), 100L);
    }

    // Check if the mod is installed for a specific player
    public static boolean hasModInstalled(class_3222 player) {
        return playersWithMod.contains(player.method_5667());
    }

    // Clean up disconnected players
    public static void removePlayer(UUID playerId) {
        // Called for players no longer found in any world. All three maps are cleared so a
        // returning player starts from defaults and must enable again.
        playerRadiusMap.remove(playerId);
        playerUpdateDelayMap.remove(playerId);
        playersWithMod.remove(playerId);
    }
}
