/*
 * Main settings screen for the visualizer. It holds a toggle for the mod, sliders for scan radius
 * and update delay, and buttons that open the signal-toggle and color screens or close everything.
 * Rows are stacked 24 pixels apart, starting a sixth of the way down the screen. Each control
 * writes straight into static fields on RedstoneSignalVisualizerClient. The two sliders also send
 * their new value to the server, and they save settings along with the toggle.
 */
package binge.software.redstoneSignalVisualizer.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class OptionsScreen extends class_437 {
    private static final int TOP_MARGIN = 0;

    protected OptionsScreen(class_2561 title) {
        super(title);
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        int y = (this.field_22790 / 6) + TOP_MARGIN;


        this.method_37063(class_4185.method_46430(
                class_2561.method_30163("Mod Enabled: " + RedstoneSignalVisualizerClient.modEnabled),
                button -> {
                    // Reads the current flag rather than the button label, then relabels from the
                    // field after setModEnabled, so the button shows whatever value the setter
                    // left.
                    boolean newEnabled = !RedstoneSignalVisualizerClient.modEnabled;
                    RedstoneSignalVisualizerClient.setModEnabled(newEnabled);
                    button.method_25355(class_2561.method_30163("Mod Enabled: " + RedstoneSignalVisualizerClient.modEnabled));
                    VisualizerSettings.saveSettings(); // Save settings when mod enabled status changes
                }).method_46434(this.field_22789 / 2 - 100, y, 200, 20).method_46431());

        y += 24;

        // Starts at radius/24, so a radius of 12 puts the handle at 0.5.
        this.method_37063(new class_357(this.field_22789 / 2 - 100, y, 200, 20,
                class_2561.method_30163("Radius: " + RedstoneSignalVisualizerClient.radius),
                (double) RedstoneSignalVisualizerClient.radius / 24) {
            @Override
            protected void method_25346() {
                this.method_25355(class_2561.method_30163("Radius: " + RedstoneSignalVisualizerClient.radius));
            }

            @Override
            protected void method_25344() {
                // Maps slider value 0..1 onto radius 1..24 with truncation: 0 gives 1, 0.5 gives
                // 12 and 1 gives 24.
                RedstoneSignalVisualizerClient.radius = (int) (this.field_22753 * 23) + 1;
                RedstoneSignalVisualizerClient client = RedstoneSignalVisualizerClient.getInstance();
                client.recalculatePrecomputedPositions(); // Recalculate positions on radius change
                client.sendRadiusToServer(RedstoneSignalVisualizerClient.radius); // Notify the server
                VisualizerSettings.saveSettings(); // Save settings when radius changes
            }
        });

        y += 24;

        this.method_37063(new class_357(this.field_22789 / 2 - 100, y, 200, 20,
                class_2561.method_30163("Update Delay: " + RedstoneSignalVisualizerClient.updateDelay + " ms"),
                (double) (RedstoneSignalVisualizerClient.updateDelay - 50) / 1950) { // 2000 - 50 = 1950
            @Override
            protected void method_25346() {
                this.method_25355(class_2561.method_30163("Update Delay: " + RedstoneSignalVisualizerClient.updateDelay + " ms"));
            }

            @Override
            protected void method_25344() {
                // The inverse mapping, truncated: value 0 gives 50 ms and 1 gives 2000 ms.
                // RedstoneSignalChecker also uses this delay as the age after which an entry that
                // has not been refreshed is dropped.
                RedstoneSignalVisualizerClient.updateDelay = (int) (this.field_22753 * 1950) + 50;
                RedstoneSignalVisualizerClient client = RedstoneSignalVisualizerClient.getInstance();
                client.sendUpdateDelayToServer(RedstoneSignalVisualizerClient.updateDelay); // Notify server of delay change
                VisualizerSettings.saveSettings(); // Save settings when update delay changes
            }
        });

        y += 24;
        this.method_37063(class_4185.method_46430(class_2561.method_30163("Signal Display Options"), button -> {
            this.field_22787.method_1507(new SignalToggleScreen(this));
        }).method_46434(this.field_22789 / 2 - 100, y, 200, 20).method_46431());

        y += 24;
        this.method_37063(class_4185.method_46430(class_2561.method_30163("Change Colors"), button -> {
            // ColorOptionsScreen's Done button comes back to this screen, because this screen is
            // passed as its parent.
            this.field_22787.method_1507(new ColorOptionsScreen(this));
        }).method_46434(this.field_22789 / 2 - 100, y, 200, 20).method_46431());

        y += 24;
        this.method_37063(class_4185.method_46430(class_2561.method_30163("Done"), button -> {
            this.field_22787.method_1507(null); // Close the screen
        }).method_46434(this.field_22789 / 2 - 100, y, 200, 20).method_46431());
    }


    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // The same blur fallback as the color screen: the dark fill replaces the background only
        // for that one IllegalStateException message.
        try {
            this.method_25420(context, mouseX, mouseY, delta);
        } catch (IllegalStateException e) {
            if ("Can only blur once per frame".equals(e.getMessage())) {
                // Render a simple background if needed
                context.method_25294(0, 0, this.field_22789, this.field_22790, 0xF0100010);
            } else {
                throw e;
            }
        }

        // The title is centered at y 15, and the widgets drawn by super paint over it.
        context.method_27535(this.field_22793, this.field_22785, (this.field_22789 - this.field_22793.method_27525(this.field_22785)) / 2, 15, 0xFFFFFF);
        super.method_25394(context, mouseX, mouseY, delta);
    }

}
