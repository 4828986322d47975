/*
 * Stand-in for the Bukkit server API: an entity is about to take damage from a cause.
 */
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;

public class EntityDamageEvent extends EntityEvent implements Cancellable {
	
	public enum DamageCause {
		BLOCK_EXPLOSION, ENTITY_ATTACK, ENTITY_EXPLOSION, FALL, FALLING_BLOCK
	}
	
	private final DamageCause cause;
	private double damage;
	
	public EntityDamageEvent(Entity damagee, DamageCause cause, double damage) {
		super(damagee);
		this.cause = cause;
		this.damage = damage;
	}
	
	public DamageCause getCause() {
		return cause;
	}
	
	public double getDamage() {
		return damage;
	}
	
	public void setDamage(double damage) {
		this.damage = damage;
	}
}
