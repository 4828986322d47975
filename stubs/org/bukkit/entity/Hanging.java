/*
 * Stand-in for the Bukkit server API: an entity that hangs on a block, such as a painting.
 */
package org.bukkit.entity;

public class Hanging extends Entity {
}
