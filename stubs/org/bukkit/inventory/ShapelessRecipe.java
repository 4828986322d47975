/*
 * Stand-in for the Bukkit server API: a crafting recipe of ingredients in any place.
 */
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.material.MaterialData;

public class ShapelessRecipe implements Recipe {
	
	private final ItemStack result;
	private final List<MaterialData> ingredients = new ArrayList<>();
	
	public ShapelessRecipe(ItemStack result) {
		this.result = result.clone();
	}
	
	public ShapelessRecipe addIngredient(Material ingredient) {
		return addIngredient(new MaterialData(ingredient, (byte) 0));
	}
	
	public ShapelessRecipe addIngredient(MaterialData ingredient) {
		// There is no limit here, but Bukkit throws past nine ingredients.
		ingredients.add(ingredient);
		return this;
	}
	
	@Override
	public ItemStack getResult() {
		return result.clone();
	}
}
