// Stand-in for the game's start (Minecraft's client Main, with Fabric Loader): the example host, single player on the stand-ins.
package net.minecraft.client.main;

import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2286;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2747;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_327;
import net.minecraft.class_339;
import net.minecraft.class_437;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.server.MinecraftServer;
import org.lwjgl.glfw.GLFW;

public class Main {
    public static final class_310 CLIENT = class_310.method_1551();
    public static final class_3218 SERVER_WORLD = new class_3218();
    public static final class_638 CLIENT_WORLD = new class_638();
    public static final class_3218 NETHER = new class_3218();
    public static final MinecraftServer SERVER = new MinecraftServer(SERVER_WORLD, NETHER);
    public static final class_3222 PLAYER = new class_3222("Player", new class_2338(0, 0, 0));

    // Fabric Loader's part: the entrypoints that fabric.mod.json names, main then client
    public static void start() {
        FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
    }

    // The player joins the integrated server; the client has its own world
    public static void join() {
        SERVER_WORLD.method_18456().add(PLAYER);
        CLIENT.field_1687 = CLIENT_WORLD;
        CLIENT.field_1724 = new class_746(PLAYER.method_5477().getString(), PLAYER.method_24515());
        ClientPlayNetworking.connect(PLAYER);
        // The handler and sender are null here; Fabric API passes real ones.
        ClientPlayConnectionEvents.JOIN.listeners().forEach(listener -> listener.onPlayReady(null, null, CLIENT));
    }

    // A block and the level it puts out, in the server's world and the client's
    public static void place(class_2338 pos, class_2680 state, int powerLevel) {
        SERVER_WORLD.setBlock(pos, state, powerLevel);
        CLIENT_WORLD.setBlock(pos, state, powerLevel);
    }

    // Game ticks of 50 ms: the server, then the client, then a frame
    public static void tick(int count) throws InterruptedException {
        // Server, client and frame run in turn on one thread; in the game the integrated server
        // has its own thread and frames don't follow ticks.
        for (int i = 0; i < count; i++) {
            SERVER.tick();
            CLIENT.tick();
            CLIENT.render();
            Thread.sleep(50);
        }
    }

    // A click on the open screen's widget whose label starts with the text, at that fraction of its width
    public static void click(String label, double fraction) {
        class_437 screen = CLIENT.field_1755;
        for (class_339 widget : screen.children()) {
            if (widget.method_25369().getString().startsWith(label)) {
                screen.mouseClicked(widget.method_46426() + 4 + fraction * (widget.field_22758 - 8), widget.method_46427() + 1);
                return;
            }
        }
        throw new IllegalArgumentException("No widget " + label);
    }

    // What the last frame drew in the world (labels at blocks) or on the screen
    private static void printFrame(String heading, boolean world) {
        System.out.println(heading);
        for (class_327.Drawn drawn : CLIENT.field_1772.drawn) {
            class_2338 pos = drawn.block();
            if (world == (pos != null)) {
                System.out.printf("  %-24s #%06X%s%n", drawn.text(), drawn.color() & 0xFFFFFF, world ? String.format(" at (%d, %d, %d)", pos.x(), pos.y(), pos.z()) : "");
            }
        }
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        class_2338 compare = new class_2338(2, 0, 0);
        place(compare, class_2286.state(class_2747.field_12576, class_2350.EAST), 7);
        place(new class_2338(0, 0, 3), class_2286.state(class_2747.field_12578, class_2350.SOUTH), 3);
        place(new class_2338(-3, 0, 0), new class_2680("redstone_block", Map.of()), 15);
        place(new class_2338(20, 0, 0), new class_2680("redstone_block", Map.of()), 15);
        join();
        tick(20);
        printFrame("Labels of the last frame:", true);

        place(compare, class_2286.state(class_2747.field_12576, class_2350.EAST), 0);
        tick(5);
        printFrame("Labels after the comparator at (2, 0, 0) is switched off:", true);

        class_304.onKeyPressed(GLFW.GLFW_KEY_O);
        tick(1);
        printFrame("Options screen after pressing O:", false);
        click("Mod Enabled", 0.5);
        click("Mod Enabled", 0.5);
        click("Done", 0.5);
        System.out.println("Screen open after Done: " + CLIENT.field_1755);
        System.exit(0);
    }
}
