// Stand-in for Minecraft's TextRenderer (class_327): draws nothing, keeps each text it was asked to draw.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class class_327 {
    // block: for a text drawn in the world, the block the matrix puts it at; null on screen
    public record Drawn(String text, int color, class_2338 block) {
    }

    public final List<Drawn> drawn = new ArrayList<>();

    public int method_27525(class_2561 text) {
        return 6 * text.getString().length();
    }

    public void method_27522(class_2561 text, float x, float y, int color, boolean shadow, Matrix4f matrix, Object vertexConsumers,
                             class_6415 layerType, int backgroundColor, int light) {
        Vector3f point = matrix.transformPosition(x, y, 0, new Vector3f());
        class_243 camera = class_310.method_1551().field_1773.method_19418().method_71156();
        drawn.add(new Drawn(text.getString(), color, new class_2338((int) Math.floor(camera.field_1352 + point.x),
                (int) Math.floor(camera.field_1351 + point.y), (int) Math.floor(camera.field_1350 + point.z))));
    }

    // Stand-in for TextRenderer.TextLayerType
    public enum class_6415 {
        field_33994 // SEE_THROUGH
    }
}
