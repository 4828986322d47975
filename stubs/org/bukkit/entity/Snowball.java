/*
 * Stand-in for the Bukkit server API: a snowball.
 */
package org.bukkit.entity;

public class Snowball extends Projectile {
}
