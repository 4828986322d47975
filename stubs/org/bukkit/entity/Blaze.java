/*
 * Stand-in for the Bukkit server API: a blaze, whose projectiles are fireballs.
 */
package org.bukkit.entity;

public class Blaze extends LivingEntity {
}
