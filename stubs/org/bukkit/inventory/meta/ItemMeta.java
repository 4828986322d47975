/*
 * Stand-in for the Bukkit server API: an item's display name and lore.
 */
package org.bukkit.inventory.meta;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * This is a class here, where Bukkit has an interface that the server implements.
 */
public class ItemMeta implements Serializable, Cloneable {
	
	private static final long serialVersionUID = 1L;
	
	private String displayName;
	private ArrayList<String> lore;
	
	public boolean hasDisplayName() {
		return displayName != null;
	}
	
	public String getDisplayName() {
		return displayName;
	}
	
	public void setDisplayName(String name) {
		displayName = name;
	}
	
	public void setLore(List<String> lore) {
		this.lore = lore == null ? null : new ArrayList<>(lore);
	}
	
	@Override
	public ItemMeta clone() {
		try {
			ItemMeta copy = (ItemMeta) super.clone();
			copy.setLore(lore);
			return copy;
		} catch(CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}
	
	@Override
	public boolean equals(Object o) {
		return o instanceof ItemMeta && Objects.equals(((ItemMeta) o).displayName, displayName) && Objects.equals(((ItemMeta) o).lore, lore);
	}
	
	@Override
	public int hashCode() {
		return Objects.hash(displayName, lore);
	}
	
	@Override
	public String toString() {
		return "\"" + displayName + "\"";
	}
}
