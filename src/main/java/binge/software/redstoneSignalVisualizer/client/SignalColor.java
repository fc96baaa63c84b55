/*
 * Holds five color settings as packed ARGB ints that any caller can read or overwrite at runtime.
 * The first three start as fully saturated HSB colors and the comparator colors as fixed hex
 * values.
 */
package binge.software.redstoneSignalVisualizer.client;

import java.awt.Color;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public enum SignalColor {
    DEFAULT(Color.HSBtoRGB(0.5F, 1.0F, 1.0F)),
    OBSTRUCTED(Color.HSBtoRGB(0.14F, 1.0F, 1.0F)),
    EMITTER(Color.HSBtoRGB(0.0F, 1.0F, 1.0F)),
    COMPARATOR_NORMAL(0xFF00FFAA),
    COMPARATOR_SUBTRACT(0xFFFF00AA);

    private int colorValue;

    SignalColor(int colorValue) {
        this.colorValue = colorValue;
    }

    public int getValue() {
        return colorValue;
    }

    public void setValue(int colorValue) {
        this.colorValue = colorValue;
    }

    /**
     * Drops the alpha byte and converts red, green and blue to HSB, returning a hue from 0 to 1;
     * 0xFFFF0000 gives 0.
     */
    public float getHue() {
        float[] hsb = Color.RGBtoHSB(
                (colorValue >> 16) & 0xFF,
                (colorValue >> 8) & 0xFF,
                colorValue & 0xFF,
                null
        );
        return hsb[0];
    }
}
