/*
 * Stand-in for the Bukkit server API: a player's 36 slots, with the four armour slots
 * beside them, which clear leaves alone, and the held hotbar slot.
 */
package org.bukkit.inventory;

public class PlayerInventory extends Inventory {
	
	private ItemStack helmet, chestplate, leggings, boots;
	private int heldSlot = 0;
	
	public PlayerInventory() {
		super(36, null);
	}
	
	public int getHeldItemSlot() {
		return heldSlot;
	}
	
	public void setHeldItemSlot(int slot) {
		heldSlot = slot;
	}
	
	public ItemStack getHelmet() {
		return helmet;
	}
	
	public ItemStack getChestplate() {
		return chestplate;
	}
	
	public void setChestplate(ItemStack chestplate) {
		this.chestplate = chestplate;
	}
	
	public ItemStack getLeggings() {
		return leggings;
	}
	
	public ItemStack getBoots() {
		return boots;
	}
}
