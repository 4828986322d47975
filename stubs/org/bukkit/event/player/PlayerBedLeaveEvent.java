/*
 * Stand-in for the Bukkit server API: a player gets out of bed.
 */
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerBedLeaveEvent extends PlayerEvent {
	
	public PlayerBedLeaveEvent(Player player) {
		super(player);
	}
}
