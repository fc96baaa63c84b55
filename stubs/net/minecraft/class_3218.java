// Stand-in for Minecraft's ServerWorld (class_3218).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final List<class_3222> players = new ArrayList<>();
    public MinecraftServer server;  // set by the server that holds this world

    public MinecraftServer method_8503() {
        return server;
    }

    public List<class_3222> method_18456() {
        return players;
    }
}
