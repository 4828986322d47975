/*
 * Stand-in for the Bukkit server API: a projectile hits something.
 */
package org.bukkit.event.entity;

import org.bukkit.entity.Projectile;

public class ProjectileHitEvent extends EntityEvent {
	
	public ProjectileHitEvent(Projectile projectile) {
		super(projectile);
	}
	
	@Override
	public Projectile getEntity() {
		return (Projectile) super.getEntity();
	}
}
