// Stand-in for Minecraft's ClickableWidget (class_339).
package net.minecraft;

public abstract class class_339 {
    private final int x;
    private final int y;
    public int field_22758;
    public int field_22759;
    private class_2561 message;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.field_22758 = width;
        this.field_22759 = height;
        this.message = message;
    }

    public int method_46426() {
        return x;
    }

    public int method_46427() {
        return y;
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    public class_2561 method_25369() {
        return message;
    }

    public abstract void onClick(double mouseX, double mouseY);

    // A widget draws its message
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Draws with no visibility check; the game renders only visible widgets, through each
        // widget's own drawing method.
        class_327 textRenderer = class_310.method_1551().field_1772;
        context.method_27535(textRenderer, message, x + (field_22758 - textRenderer.method_27525(message)) / 2, y + (field_22759 - 8) / 2, 0xFFFFFFFF);
    }
}
