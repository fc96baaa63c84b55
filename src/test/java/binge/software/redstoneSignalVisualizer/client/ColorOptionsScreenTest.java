/*
 * Opens the colour screen from the options screen and sets the emitter slider to its middle. Only
 * the emitter colour may change, and the slider's text and one drawn fill must show the new value.
 * Done must return to the options screen and write that colour to the config file.
 */
package binge.software.redstoneSignalVisualizer.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.nio.file.Files;
import java.nio.file.Path;

import binge.software.redstoneSignalVisualizer.Game;
import com.google.gson.JsonParser;
import net.minecraft.client.main.Main;
import org.junit.jupiter.api.Test;

class ColorOptionsScreenTest {
    @Test
    void aSliderChangesItsColourAndDoneReturnsAndSaves() throws Exception {
        Game.boot();
        Main.join();
        Game.openOptions();
        Main.click("Change Colors", 0.5);
        int comparatorColor = SignalColor.COMPARATOR_NORMAL.getValue();

        Main.click("Emitter Color", 0.5);
        // The test expects the slider's middle to map to hue 0.5 at full saturation and
        // brightness, which is cyan.
        int cyan = Color.HSBtoRGB(0.5f, 1.0f, 1.0f);
        assertEquals(cyan, SignalColor.EMITTER.getValue());
        assertEquals(comparatorColor, SignalColor.COMPARATOR_NORMAL.getValue());
        assertTrue(Game.screenTexts().contains("Emitter Color: 50%"));
        assertTrue(Main.CLIENT.render().fills.stream().anyMatch(fill -> fill[4] == cyan));

        Main.click("Done", 0.5);
        assertEquals("Redstone Signal Visualizer Options", Game.screenTexts().get(0));
        String saved = Files.readString(Path.of("config", "redstone_visualizer.json"));
        assertEquals(cyan, JsonParser.parseString(saved).getAsJsonObject().get("colorEmitter").getAsInt());
    }
}
