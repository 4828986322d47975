/*
 * Stand-in for the Bukkit server API: the enchantments that items can carry.
 */
package org.bukkit.enchantments;

public enum Enchantment {
	ARROW_DAMAGE, DAMAGE_ALL, KNOCKBACK
}
