// Stand-in for Minecraft's MinecraftClient (class_310): one client, its queued tasks, its tick and its frame.
package net.minecraft;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import org.joml.Quaternionf;

public class class_310 {
    public static final int WINDOW_WIDTH = 320;
    public static final int WINDOW_HEIGHT = 240;
    private static final class_310 INSTANCE = new class_310();

    public class_638 field_1687;
    public class_746 field_1724;
    public final class_327 field_1772 = new class_327();
    public final GameRenderer field_1773 = new GameRenderer();
    public class_437 field_1755; // the open screen
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    public static class_310 method_1551() {
        return INSTANCE;
    }

    // Runs the task on the client thread, at the next client tick
    public void execute(Runnable task) {
        tasks.add(task);
    }

    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) {
            screen.init(this, WINDOW_WIDTH, WINDOW_HEIGHT);
        }
    }

    public EntityRenderDispatcher method_1561() {
        return entityRenderDispatcher;
    }

    public BufferBuilders method_22940() {
        return new BufferBuilders();
    }

    // One client tick: the queued tasks, then Fabric API's END_CLIENT_TICK
    public void tick() {
        for (Runnable task; (task = tasks.poll()) != null; ) {
            task.run();
        }
        ClientTickEvents.END_CLIENT_TICK.listeners().forEach(listener -> listener.onEndTick(this));
    }

    // One frame: what it draws is kept by the text renderer and the draw context
    public class_332 render() {
        field_1772.drawn.clear();
        WorldRenderEvents.AFTER_TRANSLUCENT.listeners().forEach(listener -> listener.afterTranslucent(new WorldRenderEvents.WorldRenderContext(new class_4587())));
        class_332 context = new class_332();
        if (field_1755 != null) {
            field_1755.method_25394(context, -1, -1, 0);
        }
        return context;
    }

    // Stand-in for the camera (class_4184): at the player's eyes, looking straight ahead
    public class Camera {
        public class_243 method_71156() {
            class_2338 pos = field_1724.method_24515();
            return new class_243(pos.x() + 0.5, pos.y() + 1.62, pos.z() + 0.5);
        }

        public Quaternionf method_23767() {
            return new Quaternionf();
        }
    }

    // Stand-in for the GameRenderer (class_757)
    public class GameRenderer {
        public Camera method_19418() {
            return new Camera();
        }
    }

    // Stand-in for the BufferBuilderStorage (class_4599): its vertex consumers draw nothing
    public static class BufferBuilders {
        public Object method_23000() {
            return this;
        }
    }

    // Stand-in for the EntityRenderDispatcher (class_898)
    public class EntityRenderDispatcher {
        public final Camera field_4686 = new Camera();
    }
}
