// Stand-in for Minecraft's RegistryByteBuf (class_9129): the bytes of one packet, up to the game's 1 MiB payload limit.
package net.minecraft;

import java.nio.ByteBuffer;

public class class_9129 {
    public final ByteBuffer bytes = ByteBuffer.allocate(1 << 20);
}
