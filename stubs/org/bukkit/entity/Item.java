/*
 * Stand-in for the Bukkit server API: an item lying on the ground.
 */
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

public class Item extends Entity {
	
	private ItemStack item;
	private int pickupDelay = 0;
	
	public ItemStack getItemStack() {
		return item;
	}
	
	public void setItemStack(ItemStack stack) {
		item = stack;
	}
	
	public void setPickupDelay(int delay) {
		pickupDelay = delay;
	}
}
