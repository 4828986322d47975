/*
 * Stand-in for the Bukkit server API: an iron golem, with the target it attacks.
 */
package org.bukkit.entity;

public class IronGolem extends LivingEntity {
	
	private boolean playerCreated = false;
	private LivingEntity target;
	
	public void setPlayerCreated(boolean playerCreated) {
		this.playerCreated = playerCreated;
	}
	
	public LivingEntity getTarget() {
		return target;
	}
	
	public void setTarget(LivingEntity target) {
		this.target = target;
	}
}
