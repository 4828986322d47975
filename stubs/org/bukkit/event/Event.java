/*
 * Stand-in for the Bukkit server API: the base of every event. It keeps the cancelled
 * flag for the events that are Cancellable.
 */
package org.bukkit.event;

public abstract class Event {
	
	public enum Result {
		DENY, DEFAULT
	}
	
	private boolean cancelled = false;
	
	public boolean isCancelled() {
		return cancelled;
	}
	
	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
