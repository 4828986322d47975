/*
 * Stand-in for the Bukkit server API: a bat.
 */
package org.bukkit.entity;

public class Bat extends LivingEntity {
}
