/*
 * Stand-in for the Bukkit server API: a metadata value that a plugin sets once.
 */
package org.bukkit.metadata;

import org.bukkit.plugin.Plugin;

public class FixedMetadataValue implements MetadataValue {
	
	private final Object value;
	
	public FixedMetadataValue(Plugin owningPlugin, Object value) {
		this.value = value;
	}
	
	@Override
	public Object value() {
		return value;
	}
}
