/*
 * Stand-in for the Bukkit server API: an event that handlers may cancel.
 */
package org.bukkit.event;

public interface Cancellable {
	
	boolean isCancelled();
	
	void setCancelled(boolean cancel);
}
