// Stand-in for Minecraft's PlayerEntity (class_1657): an offline player standing at one block.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class class_1657 {
    private final class_2561 name;
    private final UUID uuid;
    private final class_2338 blockPos;

    public class_1657(String name, class_2338 blockPos) {
        this.name = class_2561.method_30163(name);
        // The UUID always comes from the name here; the game takes it from the player's profile.
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        this.blockPos = blockPos;
    }

    public UUID method_5667() {
        return uuid;
    }

    public class_2338 method_24515() {
        return blockPos;
    }

    public class_2561 method_5477() {
        return name;
    }
}
