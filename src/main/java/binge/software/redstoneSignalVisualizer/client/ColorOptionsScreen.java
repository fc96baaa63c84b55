/*
 * Lets the player pick a hue for each of the five signal label colors. Initialization stacks one
 * slider per color in rows 30 pixels apart, starting a sixth of the way down the screen. Each
 * slider writes its color into the matching SignalColor entry and saves settings on every change.
 * Rendering reads SignalColor every frame and draws a swatch beside each row, so the swatches
 * follow the sliders.
 */
package binge.software.redstoneSignalVisualizer.client;

import java.awt.Color;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class ColorOptionsScreen extends class_437 {
    /**
     * The screen that is shown again when Done is pressed.
     */
    private final class_437 parent;

    private static final int SLIDER_WIDTH = 200;
    private static final int SLIDER_HEIGHT = 20;
    private static final int PREVIEW_HEIGHT = 20;
    private static final int PREVIEW_WIDTH = 50;
    private static final ColorConsumer DEFAULT_COLOR_CONSUMER = color -> SignalColor.DEFAULT.setValue(color);
    private static final ColorConsumer OBSTRUCTED_COLOR_CONSUMER = color -> SignalColor.OBSTRUCTED.setValue(color);
    private static final ColorConsumer EMITTER_COLOR_CONSUMER = color -> SignalColor.EMITTER.setValue(color);
    private static final ColorConsumer COMPARATOR_COLOR_CONSUMER = color -> SignalColor.COMPARATOR_NORMAL.setValue(color);
    private static final ColorConsumer COMPARATOR_SUBTRACT_COLOR_CONSUMER = color -> SignalColor.COMPARATOR_SUBTRACT.setValue(color);


    protected ColorOptionsScreen(class_437 parent) {
        super(class_2561.method_30163("Color Options"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // Row origin; render recomputes the same value so the swatches line up with the sliders,
        // so the two must change together.
        int startY = this.field_22790 / 6;

        addColorSlider("Receiver Default Color", startY, SignalColor.DEFAULT.getValue(), DEFAULT_COLOR_CONSUMER);
        addColorSlider("Receiver Obstructed Color", startY + 30, SignalColor.OBSTRUCTED.getValue(), OBSTRUCTED_COLOR_CONSUMER);
        addColorSlider("Emitter Color", startY + 60, SignalColor.EMITTER.getValue(), EMITTER_COLOR_CONSUMER);
        addColorSlider("Comparator Color", startY + 90, SignalColor.COMPARATOR_NORMAL.getValue(), COMPARATOR_COLOR_CONSUMER);
        addColorSlider("Comparator Subtract Color", startY + 120, SignalColor.COMPARATOR_SUBTRACT.getValue(), COMPARATOR_SUBTRACT_COLOR_CONSUMER);

        // Placed one row step below the last slider; it switches back to the parent and then saves
        // settings.
        this.method_37063(class_4185.method_46430(class_2561.method_30163("Done"), button -> {
            field_22787.method_1507(parent);
            VisualizerSettings.saveSettings();
        }).method_46434(this.field_22789 / 2 - 100, startY + 150, 200, 20).method_46431());
    }

    private void addColorSlider(String label, int y, int initialColor, ColorConsumer consumer) {
        // Unpacks the low 24 bits as red, green and blue and keeps only the hue; for 0xFF0000 the
        // hue is 0, so the handle starts at the left end.
        float[] hsb = Color.RGBtoHSB((initialColor >> 16) & 0xFF, (initialColor >> 8) & 0xFF, initialColor & 0xFF, null);
        this.method_37063(new ColorSliderWidget(this.field_22789 / 2 - 100, y, SLIDER_WIDTH, SLIDER_HEIGHT,
                class_2561.method_30163(label), hsb[0], 0, value -> {
            // Saturation and brightness are fixed at full, so a darker or paler stored color comes
            // back fully vivid once the slider moves; a value of 0.5 gives cyan, 0x00FFFF in the
            // low bits.
            int newColor = Color.HSBtoRGB(value, 1.0f, 1.0f);
            consumer.accept(newColor);
            VisualizerSettings.saveSettings();
        }));
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        try {
            // If the background call throws because blurring already ran this frame, a plain
            // translucent dark fill is drawn instead; any other IllegalStateException is rethrown.
            this.method_25420(context, mouseX, mouseY, delta);
        } catch (IllegalStateException e) {
            if ("Can only blur once per frame".equals(e.getMessage())) {
                // Render a simple background if needed
                context.method_25294(0, 0, this.field_22789, this.field_22790, 0xF0100010);
            } else {
                throw e;
            }
        }

        int startY = this.field_22790 / 6;
        // Sliders span 100 pixels on each side of the center, so the swatches start 10 pixels
        // right of the sliders' right edge.
        int previewX = this.field_22789 / 2 + 100 + 10;
        // The top byte is forced to full opacity, so a stored color with zero alpha still shows.
        context.method_25294(previewX, startY, previewX + PREVIEW_WIDTH, startY + PREVIEW_HEIGHT, 0xFF000000 | SignalColor.DEFAULT.getValue());
        context.method_25294(previewX, startY + 30, previewX + PREVIEW_WIDTH, startY + 30 + PREVIEW_HEIGHT, 0xFF000000 | SignalColor.OBSTRUCTED.getValue());
        context.method_25294(previewX, startY + 60, previewX + PREVIEW_WIDTH, startY + 60 + PREVIEW_HEIGHT, 0xFF000000 | SignalColor.EMITTER.getValue());
        context.method_25294(previewX, startY + 90, previewX + PREVIEW_WIDTH, startY + 90 + PREVIEW_HEIGHT, 0xFF000000 | SignalColor.COMPARATOR_NORMAL.getValue());
        context.method_25294(previewX, startY + 120, previewX + PREVIEW_WIDTH, startY + 120 + PREVIEW_HEIGHT, 0xFF000000 | SignalColor.COMPARATOR_SUBTRACT.getValue());

        // Drawn before super, so the widgets paint over the centered title.
        context.method_27535(this.field_22793, this.field_22785, (this.field_22789 - this.field_22793.method_27525(this.field_22785)) / 2, 15, 0xFFFFFF);
        super.method_25394(context, mouseX, mouseY, delta);
    }


    /**
     * Receives a slider position from ColorSliderWidget each time its value is applied.
     */
    @Environment(EnvType.CLIENT)
    @FunctionalInterface
    interface FloatConsumer {
        void accept(float value);
    }



    /**
     * Takes a packed RGB int chosen on this screen and stores it in one color setting.
     */
    @Environment(EnvType.CLIENT)
    @FunctionalInterface
    interface ColorConsumer {
        void accept(int color);
    }
}
