/*
 * Stand-in for the Bukkit server API: a zombie pigman, which may be angry.
 */
package org.bukkit.entity;

public class PigZombie extends Zombie {
	
	private boolean angry = false;
	
	public void setAngry(boolean angry) {
		this.angry = angry;
	}
}
