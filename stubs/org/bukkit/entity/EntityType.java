/*
 * Stand-in for the Bukkit server API: the kinds of entity that natural spawning makes.
 */
package org.bukkit.entity;

public enum EntityType {
	CHICKEN, COW, HORSE, OCELOT, PIG, SHEEP, SQUID, WOLF, ZOMBIE
}
