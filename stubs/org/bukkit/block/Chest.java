/*
 * Stand-in for the Bukkit server API: the state of a chest block, holding the chest's
 * live inventory of 27 slots.
 */
package org.bukkit.block;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public class Chest extends BlockState implements InventoryHolder {
	
	Chest(Block block) {
		super(block);
	}
	
	public Inventory getBlockInventory() {
		if(getBlock().chestInventory == null) getBlock().chestInventory = new Inventory(27, this);
		return getBlock().chestInventory;
	}
	
	@Override
	public Inventory getInventory() {
		return getBlockInventory();
	}
}
