/*
 * Stand-in for the Bukkit server API: what a mob holds, and the chance that it drops it.
 */
package org.bukkit.inventory;

public class EntityEquipment {
	
	private ItemStack itemInHand;
	private float itemInHandDropChance = 0.085F;
	
	public ItemStack getItemInHand() {
		return itemInHand;
	}
	
	public void setItemInHand(ItemStack stack) {
		itemInHand = stack;
	}
	
	public void setItemInHandDropChance(float chance) {
		itemInHandDropChance = chance;
	}
}
