package binge.software.redstoneSignalVisualizer;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2286;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2747;
import net.minecraft.class_304;
import net.minecraft.class_327;
import net.minecraft.client.main.Main;
import org.lwjgl.glfw.GLFW;

// Test helper: boots the mod as the example host does, on fresh settings, and reads what a frame draws
public final class Game {
    public static final class_2680 REDSTONE_BLOCK = new class_2680("redstone_block", Map.of());
    /**
     * The two comparator modes, both facing east; the tests read the first as compare mode and the
     * second as subtract mode.
     */
    public static final class_2680 COMPARE = class_2286.state(class_2747.field_12576, class_2350.EAST);
    public static final class_2680 SUBTRACT = class_2286.state(class_2747.field_12578, class_2350.EAST);

    public static void boot() throws IOException {
        // Removes any saved settings, so each test starts from defaults instead of whatever an
        // earlier test saved.
        Files.deleteIfExists(Path.of("config", "redstone_visualizer.json"));
        Main.start();
    }

    public static void openOptions() throws InterruptedException {
        class_304.onKeyPressed(GLFW.GLFW_KEY_O);
        Main.tick(1);
    }

    // The labels a new frame draws in the world
    public static List<class_327.Drawn> labels() {
        Main.CLIENT.render();
        // World labels carry the block they belong to; screen texts have none, which is how the
        // two lists are told apart.
        return Main.CLIENT.field_1772.drawn.stream().filter(drawn -> drawn.block() != null).toList();
    }

    // The texts a new frame draws on the screen
    public static List<String> screenTexts() {
        Main.CLIENT.render();
        return Main.CLIENT.field_1772.drawn.stream().filter(drawn -> drawn.block() == null).map(class_327.Drawn::text).toList();
    }
}
