/*
 * Stand-in for the Bukkit server API: a player is about to be moved, for a cause.
 */
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class PlayerTeleportEvent extends PlayerEvent implements Cancellable {
	
	public enum TeleportCause {
		ENDER_PEARL, PLUGIN
	}
	
	private final Location to;
	private final TeleportCause cause;
	
	public PlayerTeleportEvent(Player player, Location to, TeleportCause cause) {
		super(player);
		this.to = to;
		this.cause = cause;
	}
	
	public Location getTo() {
		return to;
	}
	
	public TeleportCause getCause() {
		return cause;
	}
}
