/*
 * Stand-in for the Bukkit server API: runs tasks on the server's ticks, once after their
 * delay or again every period.
 */
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
	
	private static class Task {
		Runnable runnable;
		long due, period;
	}
	
	private final List<Task> tasks = new ArrayList<>();
	private long currentTick = 0;
	private int lastId = 0;
	
	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		return scheduleSyncRepeatingTask(plugin, task, delay, 0);
	}
	
	/**
	 * A period of 0 runs the task once.
	 */
	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		Task t = new Task();
		t.runnable = task;
		t.due = currentTick + Math.max(1, delay);
		t.period = period;
		tasks.add(t);
		return ++lastId;
	}
	
	public void tick() {
		currentTick++;
		for(Task t : new ArrayList<>(tasks)) {
			if(t.due > currentTick) continue;
			if(t.period > 0) t.due += t.period;
			else tasks.remove(t);
			t.runnable.run();
		}
	}
}
