/*
 * Stand-in for the Bukkit server API: a type with its data value, as a recipe takes it.
 */
package org.bukkit.material;

import java.util.Objects;

import org.bukkit.Material;

public class MaterialData {
	
	private final Material type;
	private final byte data;
	
	public MaterialData(Material type, byte data) {
		this.type = type;
		this.data = data;
	}
	
	public Material getItemType() {
		return type;
	}
	
	public byte getData() {
		return data;
	}
	
	@Override
	public boolean equals(Object o) {
		return o instanceof MaterialData && ((MaterialData) o).type == type && ((MaterialData) o).data == data;
	}
	
	@Override
	public int hashCode() {
		return Objects.hash(type, data);
	}
}
