/*
 * Builds a sub-screen of four stacked buttons: three flip the static show flags in
 * RedstoneSignalVisualizerClient and one returns to the screen that opened this one. Every toggle
 * relabels its own button and saves all settings at once, so the file on disk always matches the
 * flags. Rendering draws a background, falls back to a flat fill when blurring fails for being
 * done twice in one frame, then draws the title and lets the superclass draw the widgets.
 */
package binge.software.redstoneSignalVisualizer.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class SignalToggleScreen extends class_437 {
    private final class_437 parent;
    private static final int BUTTON_HEIGHT = 20;
    /**
     * Four more than BUTTON_HEIGHT, which leaves a four-unit gap between stacked buttons.
     */
    private static final int BUTTON_SPACING = 24;

    protected SignalToggleScreen(class_437 parent) {
        super(class_2561.method_30163("Signal Display Options"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        super.method_25426();

        // The first button sits a sixth of the way down field_22790, and each later one moves down
        // by BUTTON_SPACING.
        int y = this.field_22790 / 6;

        // Show Emits button
        method_37063(class_4185.method_46430(
                        class_2561.method_30163("Show Emits: " + RedstoneSignalVisualizerClient.showEmits),
                        button -> {
                            // The flag is flipped before the label is rebuilt, so the label shows
                            // the new value.
                            RedstoneSignalVisualizerClient.showEmits = !RedstoneSignalVisualizerClient.showEmits;
                            button.method_25355(class_2561.method_30163("Show Emits: " + RedstoneSignalVisualizerClient.showEmits));
                            // Saving on each click writes every setting, not just this flag.
                            VisualizerSettings.saveSettings();
                        })
                .method_46434(this.field_22789 / 2 - 100, y, 200, BUTTON_HEIGHT)
                .method_46431());
        y += BUTTON_SPACING;

        // Show Receives button
        method_37063(class_4185.method_46430(
                        class_2561.method_30163("Show Receives: " + RedstoneSignalVisualizerClient.showReceives),
                        button -> {
                            RedstoneSignalVisualizerClient.showReceives = !RedstoneSignalVisualizerClient.showReceives;
                            button.method_25355(class_2561.method_30163("Show Receives: " + RedstoneSignalVisualizerClient.showReceives));
                            VisualizerSettings.saveSettings();
                        })
                .method_46434(this.field_22789 / 2 - 100, y, 200, BUTTON_HEIGHT)
                .method_46431());
        y += BUTTON_SPACING;

        // Show Comparators button
        method_37063(class_4185.method_46430(
                        class_2561.method_30163("Show Comparators: " + RedstoneSignalVisualizerClient.showComparators),
                        button -> {
                            RedstoneSignalVisualizerClient.showComparators = !RedstoneSignalVisualizerClient.showComparators;
                            button.method_25355(class_2561.method_30163("Show Comparators: " + RedstoneSignalVisualizerClient.showComparators));
                            VisualizerSettings.saveSettings();
                        })
                .method_46434(this.field_22789 / 2 - 100, y, 200, BUTTON_HEIGHT)
                .method_46431());
        y += BUTTON_SPACING;

        method_37063(class_4185.method_46430(
                        class_2561.method_30163("Back"),
                        button -> {
                            // Hands back the stored parent rather than building a new screen.
                            this.field_22787.method_1507(parent);
                        })
                .method_46434(this.field_22789 / 2 - 100, y, 200, BUTTON_HEIGHT)
                .method_46431());
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // If this call throws for any reason other than repeated blurring, the exception is
        // rethrown and the title and widgets are not drawn.
        try {
            // Attempt to render the background
            this.method_25420(context, mouseX, mouseY, delta);
        } catch (IllegalStateException e) {
            // Fallback: Draw a simple semi-transparent background instead of using blur
            if ("Can only blur once per frame".equals(e.getMessage())) {
                // 0xF0100010 is a nearly opaque dark fill covering the whole screen in place of
                // the blurred background.
                context.method_25294(0, 0, this.field_22789, this.field_22790, 0xF0100010);  // Semi-transparent dark background
            } else {
                throw e;  // Re-throw if it's a different error
            }
        }

        // The x value centers the title by halving the space left beside its text width; 15 is its
        // fixed distance from the top.
        context.method_27535(
                this.field_22793,
                this.field_22785,
                (this.field_22789 - this.field_22793.method_27525(this.field_22785)) / 2,
                15,
                0xFFFFFF
        );

        // Called last so the buttons are drawn over the background and title.
        super.method_25394(context, mouseX, mouseY, delta);
    }
}
