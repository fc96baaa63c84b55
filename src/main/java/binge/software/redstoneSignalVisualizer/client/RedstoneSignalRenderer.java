/*
 * Draws each tracked signal strength as a number floating at its block, for emitted power,
 * received power and, when enabled, comparator signals. renderRedstoneSignals filters every entry
 * by squared distance from the player's block and hands it to renderSignalForBlock. That method
 * builds a transform at the block center, turned by the camera rotation, and draws the text.
 * Emitter and comparator labels share one vertical offset and receiver labels use the opposite
 * one, so a block that both emits and receives shows two separate labels.
 */
package binge.software.redstoneSignalVisualizer.client;

import java.util.Collections;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_4587;
import net.minecraft.class_746;

import org.joml.Quaternionf;

@Environment(EnvType.CLIENT)
public class RedstoneSignalRenderer {

    /**
     * Applied after the camera rotation in renderSignalForBlock, turning the label half a turn
     * about the Y and Z axes.
     */
    private static final Quaternionf Y_180 = new Quaternionf().rotateY((float) Math.toRadians(180));
    private static final Quaternionf Z_180 = new Quaternionf().rotateZ((float) Math.toRadians(180));
    /**
     * Offsets are in label units; after the 0.02 scale, 5 units is 0.1 block.
     */
    private static final float EMIT_SIGNAL_OFFSET = -5.0f;
    private static final float RECEIVE_SIGNAL_OFFSET = 5.0f;
    private static final float COMPARATOR_SIGNAL_OFFSET = -5.0f;

    public static void renderRedstoneSignals(class_4587 matrices,
                                             class_746 player, boolean modEnabled,
                                             Map<class_2338, RedstoneSignalVisualizerClient.SignalData> receivedRedstonePowerMap,
                                             Map<class_2338, RedstoneSignalVisualizerClient.SignalData> emittedRedstonePowerMap,
                                             boolean showReceives, boolean showEmits) {
        if (!modEnabled) return;

        // Compared against squared distances to avoid a square root: radius 8 gives 64, so a block
        // 6, 4 and 3 away (36+16+9=61) is drawn.
        int radiusSquared = RedstoneSignalVisualizerClient.radius * RedstoneSignalVisualizerClient.radius;
        class_2338 playerPos = player.method_24515();
        class_310 client = class_310.method_1551();
        class_327 textRenderer = client.field_1772;
        class_243 cameraPos = client.field_1773.method_19418().method_71156();

        // Comparator data is fetched only when the comparator toggle is on; otherwise the loop
        // below sees an empty map.
        Map<class_2338, RedstoneSignalVisualizerClient.ComparatorData> comparatorData = RedstoneSignalVisualizerClient.showComparators
                ? RedstoneSignalVisualizerClient.getComparatorSignals() : Collections.emptyMap();

        // The outer push and pop bracket all labels, so the caller's matrix stack comes back at
        // its starting depth.
        matrices.method_22903();

        if (showEmits) {
            for (Map.Entry<class_2338, RedstoneSignalVisualizerClient.SignalData> entry : emittedRedstonePowerMap.entrySet()) {
                class_2338 pos = entry.getKey();
                if (playerPos.method_10262(pos) > radiusSquared) continue;

                // Emitters use one color whether or not the block is air.
                renderSignalForBlock(matrices, cameraPos, client, textRenderer, pos, entry.getValue().signal,
                        SignalColor.EMITTER.getValue(), SignalColor.EMITTER.getValue(), EMIT_SIGNAL_OFFSET);
            }
        }

        if (showReceives) {
            for (Map.Entry<class_2338, RedstoneSignalVisualizerClient.SignalData> entry : receivedRedstonePowerMap.entrySet()) {
                class_2338 pos = entry.getKey();
                if (playerPos.method_10262(pos) > radiusSquared) continue;

                // Receiver labels switch to the obstructed color when the block at the position is
                // not air.
                renderSignalForBlock(matrices, cameraPos, client, textRenderer, pos, entry.getValue().signal,
                        SignalColor.DEFAULT.getValue(), SignalColor.OBSTRUCTED.getValue(), RECEIVE_SIGNAL_OFFSET);
            }
        }

        for (Map.Entry<class_2338, RedstoneSignalVisualizerClient.ComparatorData> entry : comparatorData.entrySet()) {
            class_2338 pos = entry.getKey();
            if (playerPos.method_10262(pos) > radiusSquared) continue;

            RedstoneSignalVisualizerClient.ComparatorData data = entry.getValue();
            // Subtract-mode comparators get their own color, again whether or not the block is
            // air.
            renderSignalForBlock(matrices, cameraPos, client, textRenderer, pos, data.signal,
                    data.isSubtractMode ? SignalColor.COMPARATOR_SUBTRACT.getValue() : SignalColor.COMPARATOR_NORMAL.getValue(),
                    data.isSubtractMode ? SignalColor.COMPARATOR_SUBTRACT.getValue() : SignalColor.COMPARATOR_NORMAL.getValue(),
                    COMPARATOR_SIGNAL_OFFSET);
        }

        matrices.method_22909();
    }

    private static void renderSignalForBlock(class_4587 matrices, class_243 cameraPos, class_310 client,
                                             class_327 textRenderer, class_2338 blockPos, int signalStrength,
                                             int airColor, int nonAirColor, float yOffset) {
        // Block center minus camera position, because the transform is built relative to the
        // camera.
        class_243 blockPosVec = class_243.method_24953(blockPos).method_1020(cameraPos);
        matrices.method_22903();
        matrices.method_22904(blockPosVec.field_1352, blockPosVec.field_1351, blockPosVec.field_1350);
        matrices.method_22907(client.method_1561().field_4686.method_23767());
        matrices.method_22907(Y_180);
        matrices.method_22907(Z_180);
        // Each font pixel becomes 0.02 block.
        matrices.method_22905(0.02f, 0.02f, 0.02f);
        matrices.method_22904(0, yOffset, 0.1);

        // Air is checked at draw time, so the color follows block changes before the next scan.
        boolean isAir = client.field_1687.method_8320(blockPos).method_26215();
        int baseColor = isAir ? airColor : nonAirColor;
        int alpha = 0xFF;
        class_2561 text = class_2561.method_30163(String.valueOf(signalStrength));
        // Alpha is forced opaque, and only the low 24 bits of the stored color are kept.
        int textColor = (alpha << 24) | (baseColor & 0xFFFFFF);

        // Starting at minus half the text width centers the number on the block.
        textRenderer.method_27522(
                text, -textRenderer.method_27525(text) / 2.0f, 0, textColor,
                true, matrices.method_23760().method_23761(), client.method_22940().method_23000(),
                class_327.class_6415.field_33994, 0, 0xF000F0
        );
        matrices.method_22909();
    }
}
