/*
 * Stand-in for the Bukkit server API: an inventory of numbered slots, empty ones null.
 */
package org.bukkit.inventory;

import java.util.Arrays;

import org.bukkit.Material;

public class Inventory {
	
	private final ItemStack[] items;
	private final InventoryHolder holder;
	
	public Inventory(int size, InventoryHolder holder) {
		this.items = new ItemStack[size];
		this.holder = holder;
	}
	
	public int getSize() {
		return items.length;
	}
	
	public InventoryHolder getHolder() {
		return holder;
	}
	
	public ItemStack getItem(int index) {
		return items[index];
	}
	
	public void setItem(int index, ItemStack item) {
		items[index] = item;
	}
	
	/**
	 * Puts each stack into the first empty slot; what finds none is lost.
	 */
	public void addItem(ItemStack... stacks) {
		for(ItemStack stack : stacks) {
			int slot = Arrays.asList(items).indexOf(null);
			if(slot >= 0) items[slot] = stack;
		}
	}
	
	public boolean contains(Material material) {
		return first(material) >= 0;
	}
	
	/**
	 * The lowest slot holding the material, or -1.
	 */
	public int first(Material material) {
		for(int i = 0; i < items.length; i++) {
			if(items[i] != null && items[i].getType() == material) return i;
		}
		return -1;
	}
	
	public void clear() {
		Arrays.fill(items, null);
	}
}
