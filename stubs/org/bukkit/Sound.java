/*
 * Stand-in for the Bukkit server API: sounds, which the stand-in does not play.
 */
package org.bukkit;

public enum Sound {
	CLICK, ENDERMAN_STARE, FIREWORK_LARGE_BLAST, FIREWORK_LARGE_BLAST2, ITEM_BREAK
}
