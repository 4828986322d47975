/*
 * Stand-in for the Bukkit server API: a part of a many-part entity's body.
 */
package org.bukkit.entity;

public class ComplexEntityPart extends Entity {
	
	private final LivingEntity parent;
	
	ComplexEntityPart(LivingEntity parent) {
		this.parent = parent;
	}
	
	public LivingEntity getParent() {
		return parent;
	}
}
