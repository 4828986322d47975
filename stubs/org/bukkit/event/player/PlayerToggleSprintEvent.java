/*
 * Stand-in for the Bukkit server API: a player starts or stops sprinting.
 */
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class PlayerToggleSprintEvent extends PlayerEvent implements Cancellable {
	
	private final boolean sprinting;
	
	public PlayerToggleSprintEvent(Player player, boolean isSprinting) {
		super(player);
		this.sprinting = isSprinting;
	}
	
	public boolean isSprinting() {
		return sprinting;
	}
}
