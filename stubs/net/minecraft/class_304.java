// Stand-in for Minecraft's KeyBinding (class_304).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
    // The game's key bindings: key presses go to them
    public static final List<class_304> REGISTERED = new ArrayList<>();

    public final String translationKey;
    public final int code;
    public final String category;
    private int timesPressed;

    /**
     * Ignores the type and doesn't record itself here; the game's constructor registers each
     * binding by its key.
     */
    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.translationKey = translationKey;
        this.code = code;
        this.category = category;
    }

    public static void onKeyPressed(int code) {
        for (class_304 binding : REGISTERED) {
            if (binding.code == code) {
                binding.timesPressed++;
            }
        }
    }

    public boolean method_1436() {
        if (timesPressed == 0) {
            return false;
        }
        timesPressed--;
        return true;
    }
}
