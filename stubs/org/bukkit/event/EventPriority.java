/*
 * Stand-in for the Bukkit server API: the order in which handlers are called, first to
 * last.
 */
package org.bukkit.event;

public enum EventPriority {
	NORMAL, HIGH, HIGHEST
}
