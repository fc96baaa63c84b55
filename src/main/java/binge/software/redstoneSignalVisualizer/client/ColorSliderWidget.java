/*
 * A slider whose value is a hue from 0 to 1. Its label shows that value as a percentage, and each
 * applied value is forwarded to a FloatConsumer. Its button drawing paints a rainbow track with a
 * white handle and centered text.
 */
package binge.software.redstoneSignalVisualizer.client;

import java.awt.Color;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_357;

@Environment(EnvType.CLIENT)
public class ColorSliderWidget extends class_357 {
    private final ColorOptionsScreen.FloatConsumer onChange;
    private final class_2561 prefix;
    private final class_310 client;
    private final int baseColor;

    public ColorSliderWidget(int x, int y, int width, int height, class_2561 prefix, float value, int baseColor, ColorOptionsScreen.FloatConsumer onChange) {
        super(x, y, width, height, prefix, value);
        this.prefix = prefix;
        this.baseColor = baseColor;
        this.onChange = onChange;
        // Sets the value again and refreshes the label, so the percentage is right before the
        // first change.
        this.field_22753 = value;
        this.client = class_310.method_1551();
        this.method_25346();
    }

    @Override
    protected void method_25346() {
        // A value of 0.25 shows as "Label: 25%".
        this.method_25355(class_2561.method_30163(String.format("%s: %.0f%%", prefix.getString(), field_22753 * 100)));
    }

    @Override
    protected void method_25344() {
        onChange.accept((float) field_22753);
    }

    public void renderButton(class_332 context, int mouseX, int mouseY, float delta) {
        for (int i = 0; i < field_22758; i++) {
            // One-pixel column per x offset with hue i/width; on a 200-pixel slider, column 100
            // has hue 0.5.
            float hue = (float) i / field_22758;
            int color = Color.HSBtoRGB(hue, 1.0f, 1.0f);
            context.method_25294(this.method_46426() + i, this.method_46427(), this.method_46426() + i + 1, this.method_46427() + this.field_22759, color | 0xFF000000);
        }

        // The handle is 8 pixels wide, so positions run over the width minus 8 and the handle at
        // value 1 ends flush with the right edge.
        int sliderX = this.method_46426() + (int) (this.field_22753 * (field_22758 - 8));
        context.method_25294(sliderX, this.method_46427(), sliderX + 8, this.method_46427() + this.field_22759, 0xFFFFFFFF);

        // Center the text horizontally and vertically
        class_2561 text = this.method_25369();
        int textX = this.method_46426() + this.field_22758 / 2 - client.field_1772.method_27525(text) / 2;
        // Centering assumes 8-pixel-tall text: a height of 20 gives an offset of 6.
        int textY = this.method_46427() + (this.field_22759 - 8) / 2;
        context.method_27535(client.field_1772, text, textX, textY, 0xFFFFFFFF);
    }





}
