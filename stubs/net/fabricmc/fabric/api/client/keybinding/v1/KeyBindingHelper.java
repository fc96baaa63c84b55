// Stand-in for Fabric API's KeyBindingHelper: adds the binding to the game's key bindings.
package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.class_304;

public final class KeyBindingHelper {
    public static class_304 registerKeyBinding(class_304 keyBinding) {
        // Fabric throws on a repeated binding.
        class_304.REGISTERED.add(keyBinding);
        return keyBinding;
    }
}
