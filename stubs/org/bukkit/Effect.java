/*
 * Stand-in for the Bukkit server API: particle effects, which the stand-in does not show.
 */
package org.bukkit;

public enum Effect {
	ENDER_SIGNAL
}
