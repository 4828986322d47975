/*
 * Stand-in for the Bukkit server API: a hanging entity, such as a painting, is broken.
 */
package org.bukkit.event.hanging;

import org.bukkit.entity.Hanging;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class HangingBreakEvent extends Event implements Cancellable {
	
	private final Hanging hanging;
	
	public HangingBreakEvent(Hanging hanging) {
		this.hanging = hanging;
	}
	
	public Hanging getEntity() {
		return hanging;
	}
}
