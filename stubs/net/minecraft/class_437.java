// Stand-in for Minecraft's Screen (class_437).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_437 {
    protected final class_2561 field_22785;
    protected class_310 field_22787;
    protected class_327 field_22793;
    public int field_22789;
    public int field_22790;
    private final List<class_339> children = new ArrayList<>();

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    // Opened at the window's size: the old widgets are dropped and init runs again
    public final void init(class_310 client, int width, int height) {
        field_22787 = client;
        field_22793 = client.field_1772;
        field_22789 = width;
        field_22790 = height;
        children.clear();
        method_25426();
    }

    protected void method_25426() {
    }

    protected <T extends class_339> T method_37063(T widget) {
        children.add(widget);
        return widget;
    }

    public List<class_339> children() {
        return children;
    }

    /**
     * Draws nothing in this stub, unlike Minecraft's Screen, which draws a background behind its
     * widgets.
     */
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_339 widget : children) {
            widget.method_25394(context, mouseX, mouseY, delta);
        }
    }

    // A left click goes to the widget under the mouse
    public void mouseClicked(double mouseX, double mouseY) {
        // Unlike Minecraft's Screen, this stub does not make the clicked widget focused or start a
        // drag.
        for (class_339 widget : List.copyOf(children)) {
            if (mouseX >= widget.method_46426() && mouseX < widget.method_46426() + widget.field_22758
                    && mouseY >= widget.method_46427() && mouseY < widget.method_46427() + widget.field_22759) {
                widget.onClick(mouseX, mouseY);
                return;
            }
        }
    }
}
