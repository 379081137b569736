// Stand-in for the Minecraft client.
package net.minecraft;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    public class_638 field_1687;
    public class_702 field_1713;

    public static class_310 method_1551() { return INSTANCE; }

    public void execute(Runnable task) { tasks.add(task); }

    public void method_1574() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
        field_1713.method_3057();
    }
}
