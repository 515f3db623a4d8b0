// Stand-in for the Bukkit API (see README): async tasks run in order on one background thread, main
// thread tasks once the typed action is done.
package org.bukkit.scheduler;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    private final ExecutorService async = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "Async task");
        thread.setDaemon(true);
        return thread;
    });
    private final Queue<Runnable> main = new ConcurrentLinkedQueue<>();

    public void runTask(Plugin plugin, Runnable task) {
        main.add(task);
    }

    /** Runs the main thread tasks handed in so far; the server calls it on its main thread. */
    public void runMainTasks() {
        for (Runnable task; (task = main.poll()) != null; ) task.run();
    }

    public void runTaskAsynchronously(Plugin plugin, Runnable task) {
        async.execute(task);
    }

    /** Waits until the tasks handed in so far have run. */
    public void await() {
        try {
            async.submit(() -> { }).get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public void shutdown() {
        async.shutdown();
        try {
            async.awaitTermination(1, TimeUnit.MINUTES);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
