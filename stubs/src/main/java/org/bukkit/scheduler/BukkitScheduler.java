// Stand-in for the Bukkit scheduler (Minecraft 1.8): tasks run on the ticks the host advances.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

    private final List<Task> tasks = new ArrayList<Task>();
    private long currentTick;

    private static class Task {
        final Runnable runnable;
        final long period;
        long nextRun;

        Task(Runnable runnable, long nextRun, long period) {
            this.runnable = runnable;
            this.nextRun = nextRun;
            this.period = period;
        }
    }

    /** First run delay ticks from now (on the next tick for 0), then every period ticks. */
    public void runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        tasks.add(new Task(task, currentTick + delay, period));
    }

    /** Runs once, delay ticks from now, on the main thread. */
    public void runTaskLater(Plugin plugin, Runnable task, long delay) {
        tasks.add(new Task(task, currentTick + delay, 0));
    }

    /** One tick: runs the tasks that are due, in the order they were scheduled. */
    public void tick() {
        currentTick++;
        for (Task task : new ArrayList<Task>(tasks)) {
            if (task.nextRun <= currentTick) {
                task.runnable.run();
                task.nextRun = currentTick + task.period;
                if (task.period == 0) {
                    tasks.remove(task);
                }
            }
        }
    }
}
