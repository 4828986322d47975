/*
 * Stand-in for the Bukkit server API: a smelting recipe.
 */
package org.bukkit.inventory;

import org.bukkit.Material;

public class FurnaceRecipe implements Recipe {
	
	private final ItemStack result;
	private final Material input;
	
	public FurnaceRecipe(ItemStack result, Material source) {
		this.result = result.clone();
		this.input = source;
	}
	
	@Override
	public ItemStack getResult() {
		return result.clone();
	}
}
