/*
 * Stand-in for the Bukkit server API: a firework rocket. Its burst is printed with its
 * place, and the rocket is gone.
 */
package org.bukkit.entity;

import org.bukkit.inventory.meta.FireworkMeta;

public class Firework extends Entity {
	
	private FireworkMeta meta = new FireworkMeta();
	
	public FireworkMeta getFireworkMeta() {
		return meta;
	}
	
	public void setFireworkMeta(FireworkMeta meta) {
		this.meta = meta;
	}
	
	public void detonate() {
		System.out.println("Firework burst " + meta.getEffects() + " at " + getLocation());
		remove();
	}
}
