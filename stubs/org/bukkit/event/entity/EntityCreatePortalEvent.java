/*
 * Stand-in for the Bukkit server API: an entity, such as a dying dragon, makes a portal.
 */
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;

public class EntityCreatePortalEvent extends EntityEvent implements Cancellable {
	
	public EntityCreatePortalEvent(Entity entity) {
		super(entity);
	}
}
