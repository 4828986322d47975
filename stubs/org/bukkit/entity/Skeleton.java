/*
 * Stand-in for the Bukkit server API: a skeleton, normal or wither.
 */
package org.bukkit.entity;

public class Skeleton extends LivingEntity {
	
	public enum SkeletonType {
		NORMAL, WITHER
	}
	
	private SkeletonType type = SkeletonType.NORMAL;
	
	public SkeletonType getSkeletonType() {
		return type;
	}
	
	public void setSkeletonType(SkeletonType type) {
		this.type = type;
	}
}
