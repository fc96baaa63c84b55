/*
 * Renders a frame after server and client ticks and expects one label per shown entry, in its
 * kind's colour. That covers the emitter, its plain neighbour in the default colour, the stone
 * beside it in the obstructed colour, and the comparator. Each show flag must then hide its kind.
 * A smaller radius must drop labels beyond it, and a disabled mod must draw nothing.
 */
package binge.software.redstoneSignalVisualizer.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import binge.software.redstoneSignalVisualizer.Game;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_327;
import net.minecraft.client.main.Main;
import org.junit.jupiter.api.Test;

class WorldRenderTest {
    /**
     * Labels are matched by colour value alone, so two kinds sharing a colour could not be told
     * apart here.
     */
    private static boolean anyInColor(List<class_327.Drawn> labels, SignalColor color) {
        return labels.stream().anyMatch(label -> label.color() == color.getValue());
    }

    @Test
    void oneLabelPerShownEntryInItsKindsColour() throws Exception {
        Game.boot();
        class_2338 block = new class_2338(3, 0, 0);
        class_2338 stone = new class_2338(4, 0, 0);
        class_2338 comparator = new class_2338(0, 0, 2);
        Main.place(block, Game.REDSTONE_BLOCK, 15);
        Main.place(stone, new class_2680("stone", Map.of()), 0);
        Main.place(comparator, Game.COMPARE, 7);
        Main.join();
        Main.tick(6);

        List<class_327.Drawn> labels = Game.labels();
        assertTrue(labels.contains(new class_327.Drawn("15", SignalColor.EMITTER.getValue(), block)));
        assertTrue(labels.contains(new class_327.Drawn("15", SignalColor.DEFAULT.getValue(), new class_2338(2, 0, 0))));
        assertTrue(labels.contains(new class_327.Drawn("15", SignalColor.OBSTRUCTED.getValue(), stone)));
        assertTrue(labels.contains(new class_327.Drawn("7", SignalColor.COMPARATOR_NORMAL.getValue(), comparator)));
        // two emitters, six receivers around each, one comparator
        assertEquals(15, labels.size());

        RedstoneSignalVisualizerClient.showEmits = false;
        assertFalse(anyInColor(Game.labels(), SignalColor.EMITTER));
        RedstoneSignalVisualizerClient.showEmits = true;
        RedstoneSignalVisualizerClient.showReceives = false;
        assertFalse(anyInColor(Game.labels(), SignalColor.DEFAULT));
        RedstoneSignalVisualizerClient.showReceives = true;
        RedstoneSignalVisualizerClient.showComparators = false;
        assertFalse(anyInColor(Game.labels(), SignalColor.COMPARATOR_NORMAL));
        RedstoneSignalVisualizerClient.showComparators = true;

        // With radius 3 the block at x = 3 stays in range, while the stone at x = 4 falls outside.
        RedstoneSignalVisualizerClient.radius = 3;
        labels = Game.labels();
        assertTrue(labels.stream().anyMatch(label -> label.block().equals(block)));
        assertFalse(labels.stream().anyMatch(label -> label.block().equals(stone)));

        // The flag is set directly, and the next frame must draw no labels at all.
        RedstoneSignalVisualizerClient.modEnabled = false;
        assertTrue(Game.labels().isEmpty());
    }
}
