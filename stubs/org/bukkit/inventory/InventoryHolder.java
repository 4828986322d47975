/*
 * Stand-in for the Bukkit server API: what holds an inventory, such as a chest.
 */
package org.bukkit.inventory;

public interface InventoryHolder {
	
	Inventory getInventory();
}
