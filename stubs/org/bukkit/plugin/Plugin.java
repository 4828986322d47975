/*
 * Stand-in for the Bukkit server API: a plugin, as the scheduler and the listeners are
 * given it.
 */
package org.bukkit.plugin;

public interface Plugin {
}
