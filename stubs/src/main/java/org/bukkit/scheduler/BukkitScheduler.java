// Stand-in for Bukkit's scheduler: tasks wait for their tick, which the stand-in server advances.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    private final TreeMap<Long, List<Runnable>> tasks = new TreeMap<>();
    private long tick;

    public void runTaskLater(Plugin plugin, Runnable task, long delay) {
        tasks.computeIfAbsent(tick + Math.max(delay, 1), due -> new ArrayList<>()).add(task);
    }

    /** Lets the ticks pass, running each task that falls due in order. */
    public void advance(long ticks) {
        long end = tick + ticks;
        while (!tasks.isEmpty() && tasks.firstKey() <= end) {
            Map.Entry<Long, List<Runnable>> due = tasks.pollFirstEntry();
            tick = due.getKey();
            due.getValue().forEach(Runnable::run);
        }
        tick = end;
    }
}
