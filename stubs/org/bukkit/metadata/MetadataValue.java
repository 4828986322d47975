/*
 * Stand-in for the Bukkit server API: a value set as metadata.
 */
package org.bukkit.metadata;

public interface MetadataValue {
	
	Object value();
}
