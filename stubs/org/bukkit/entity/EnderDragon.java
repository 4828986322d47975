/*
 * Stand-in for the Bukkit server API: the ender dragon, whose body is made of parts.
 */
package org.bukkit.entity;

import java.util.Collections;
import java.util.Set;

public class EnderDragon extends LivingEntity {
	
	private final ComplexEntityPart body = new ComplexEntityPart(this);
	
	public Set<ComplexEntityPart> getParts() {
		return Collections.singleton(body);
	}
}
