package binge.software.redstoneSignalVisualizer;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_3218;

public class RedstoneSignalVisualizer implements ModInitializer {

	/**
	 * Payload types are registered before the tick callback can send them. Every world is visited
	 * each tick; the per-player throttle lives in the tracker.
	 */
	@Override
	public void onInitialize() {
		// Register the payload for Redstone Signal tracking
		RedstoneSignalTracker.registerPayload();
		// Tracker for clients settings
		ServerSettingsTracker.registerPayload();

		// Register a callback for server tick events to track comparator states
		ServerTickEvents.END_SERVER_TICK.register((server) -> {
			// Cleanup inside each call counts players from all worlds, so visiting worlds one by
			// one never drops a player who is elsewhere.
			for (class_3218 world : server.method_3738()) {
				RedstoneSignalTracker.trackComparatorsAroundPlayers(world);  // Track comparators around players
			}
		});
	}
}
