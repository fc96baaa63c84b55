/*
 * Boots the mod through its entrypoints and checks what they register. Four client-to-server
 * payloads and the batch payload going the other way must each have a codec and a receiver. Four
 * events must each have one listener. The options key must be bound to O.
 */
package binge.software.redstoneSignalVisualizer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_304;
import net.minecraft.class_8710;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class StartTest {
    @Test
    void entrypointsRegisterPayloadsReceiversHandlersAndKey() throws Exception {
        Game.boot();

        for (class_8710 payload : List.of(new RadiusSettingPayload(5), new UpdateDelaySettingPayload(250L), new ModPresencePayload(), new ModStatusPayload(false))) {
            // transfer throws when the id has no codec for that direction, and the assertion needs
            // the decoded copy to equal what went in.
            assertEquals(payload, PayloadTypeRegistry.playC2S().transfer(payload));
        }
        BatchRedstoneSignalPayload batch = new BatchRedstoneSignalPayload(List.of());
        assertEquals(batch, PayloadTypeRegistry.playS2C().transfer(batch));

        // a second receiver for an id is refused
        for (class_8710.class_9154<?> id : List.of(RadiusSettingPayload.ID, UpdateDelaySettingPayload.ID, ModPresencePayload.ID, ModStatusPayload.ID)) {
            // registerGlobalReceiver returns false only when the id already has a receiver, so
            // false proves the mod registered one; the cast is needed because the list mixes ids
            // of different payload types.
            assertFalse(ServerPlayNetworking.registerGlobalReceiver((class_8710.class_9154<class_8710>) id, (payload, context) -> { }));
        }
        assertFalse(ClientPlayNetworking.registerGlobalReceiver(BatchRedstoneSignalPayload.ID, (payload, context) -> { }));

        assertEquals(1, ServerTickEvents.END_SERVER_TICK.listeners().size());
        assertEquals(1, ClientTickEvents.END_CLIENT_TICK.listeners().size());
        assertEquals(1, ClientPlayConnectionEvents.JOIN.listeners().size());
        assertEquals(1, WorldRenderEvents.AFTER_TRANSLUCENT.listeners().size());
        class_304 key = class_304.REGISTERED.get(0);
        assertEquals(GLFW.GLFW_KEY_O, key.code);
        assertEquals("key.redstone_signal_visualizer.open_options", key.translationKey);
    }
}
