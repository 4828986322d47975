/*
 * Stand-in for the Bukkit server API: the kinds of potion effect.
 */
package org.bukkit.potion;

public enum PotionEffectType {
	BLINDNESS, CONFUSION, HEALTH_BOOST, HUNGER, INCREASE_DAMAGE, JUMP, SLOW, SLOW_DIGGING, SPEED, WEAKNESS
}
