/*
 * Stand-in for the Bukkit server API: an entity is about to regain health, for a reason.
 */
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;

public class EntityRegainHealthEvent extends EntityEvent implements Cancellable {
	
	public enum RegainReason {
		REGEN, SATIATED
	}
	
	private final RegainReason reason;
	
	public EntityRegainHealthEvent(Entity entity, RegainReason reason) {
		super(entity);
		this.reason = reason;
	}
	
	public RegainReason getRegainReason() {
		return reason;
	}
}
