// Stand-in for Minecraft's DrawContext (class_332): draws nothing, keeps its fills; texts go to the text renderer's list.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    // x1, y1, x2, y2, colour
    public final List<int[]> fills = new ArrayList<>();

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        fills.add(new int[]{x1, y1, x2, y2, color});
    }

    /**
     * The x and y are dropped.
     */
    public void method_27535(class_327 textRenderer, class_2561 text, int x, int y, int color) {
        textRenderer.drawn.add(new class_327.Drawn(text.getString(), color, null));
    }
}
