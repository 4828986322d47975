/*
 * Stand-in for the Bukkit server API: a creature of a type is about to spawn, for a
 * reason.
 */
package org.bukkit.event.entity;

import org.bukkit.entity.EntityType;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class CreatureSpawnEvent extends Event implements Cancellable {
	
	public enum SpawnReason {
		NATURAL, CUSTOM
	}
	
	private final EntityType type;
	private final SpawnReason reason;
	
	public CreatureSpawnEvent(EntityType type, SpawnReason reason) {
		this.type = type;
		this.reason = reason;
	}
	
	public EntityType getEntityType() {
		return type;
	}
	
	public SpawnReason getSpawnReason() {
		return reason;
	}
}
