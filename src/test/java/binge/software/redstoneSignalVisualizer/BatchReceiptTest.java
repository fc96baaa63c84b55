/*
 * Feeds hand-built signal batches to the client as if they came from the server, and checks where
 * each entry ends up. A receive entry goes to the received-signal lookup, an emit entry becomes a
 * drawn label, and an entry with no type goes to the comparator map. Sending a level of -1 for
 * each kind should then remove all three. Game.boot and Main.join run first, so the client starts
 * with default settings and a player.
 */
package binge.software.redstoneSignalVisualizer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import binge.software.redstoneSignalVisualizer.RedstoneSignalTracker.RedstoneSignalData;
import binge.software.redstoneSignalVisualizer.client.RedstoneSignalVisualizerClient;
import binge.software.redstoneSignalVisualizer.client.SignalColor;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2338;
import net.minecraft.class_327;
import net.minecraft.client.main.Main;
import org.junit.jupiter.api.Test;

class BatchReceiptTest {
    /**
     * The batch goes through ServerPlayNetworking.send, whose registered codec encodes and decodes
     * it, and then the client ticks once; the assertions expect the entries applied by then.
     */
    private static void receive(RedstoneSignalData... signals) {
        ServerPlayNetworking.send(Main.PLAYER, new BatchRedstoneSignalPayload(List.of(signals)));
        Main.CLIENT.tick();
    }

    @Test
    void entriesLandInTheirMapsAndMinusOneRemovesThem() throws Exception {
        Game.boot();
        Main.join();
        class_2338 received = new class_2338(1, 0, 0);
        class_2338 emitted = new class_2338(0, 0, 2);
        class_2338 comparator = new class_2338(0, 0, -2);
        // Drawn labels compare by text, colour and position, so only an exact match for the
        // level-9 emit entry satisfies contains.
        class_327.Drawn emitLabel = new class_327.Drawn("9", SignalColor.EMITTER.getValue(), emitted);

        // The comparator entry uses the three-argument constructor, with no signal type, which is
        // how the client's comparator map is reached here.
        receive(new RedstoneSignalData(received, 5, false, RedstoneSignalType.RECEIVE),
                new RedstoneSignalData(emitted, 9, false, RedstoneSignalType.EMIT),
                new RedstoneSignalData(comparator, 4, false));
        assertEquals(5, RedstoneSignalVisualizerClient.getReceivedSignalData(received).signal);
        assertTrue(Game.labels().contains(emitLabel));
        // a comparator that changes mode is updated
        receive(new RedstoneSignalData(comparator, 4, true));
        assertTrue(RedstoneSignalVisualizerClient.getComparatorSignals().get(comparator).isSubtractMode);

        receive(new RedstoneSignalData(received, -1, false, RedstoneSignalType.RECEIVE),
                new RedstoneSignalData(emitted, -1, false, RedstoneSignalType.EMIT),
                new RedstoneSignalData(comparator, -1, false));
        assertNull(RedstoneSignalVisualizerClient.getReceivedSignalData(received));
        assertFalse(Game.labels().contains(emitLabel));
        assertTrue(RedstoneSignalVisualizerClient.getComparatorSignals().isEmpty());
    }
}
