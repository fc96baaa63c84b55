// Stand-in for Minecraft's MinecraftServer: the integrated server.
package net.minecraft.server;

import java.util.List;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_3218;

public class MinecraftServer {
    private final List<class_3218> worlds;

    public MinecraftServer(class_3218... worlds) {
        this.worlds = List.of(worlds);
        for (class_3218 world : worlds) {
            world.server = this;
        }
    }

    public Iterable<class_3218> method_3738() {
        return worlds;
    }

    // One server tick; Fabric API fires END_SERVER_TICK at its end
    public void tick() {
        // Only this event fires; Fabric API also fires START_SERVER_TICK.
        ServerTickEvents.END_SERVER_TICK.listeners().forEach(listener -> listener.onEndTick(this));
    }
}
