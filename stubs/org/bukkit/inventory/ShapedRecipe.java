/*
 * Stand-in for the Bukkit server API: a crafting recipe laid out in a shape.
 */
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.material.MaterialData;

public class ShapedRecipe implements Recipe {
	
	private final ItemStack result;
	private String[] rows = new String[0];
	private final Map<Character, MaterialData> ingredients = new HashMap<>();
	
	public ShapedRecipe(ItemStack result) {
		this.result = result.clone();
	}
	
	public ShapedRecipe shape(String... shape) {
		rows = shape.clone();
		return this;
	}
	
	public ShapedRecipe setIngredient(char key, Material ingredient) {
		return setIngredient(key, new MaterialData(ingredient, (byte) 0));
	}
	
	public ShapedRecipe setIngredient(char key, MaterialData ingredient) {
		// Any key is accepted here, but Bukkit throws when the key is not in the shape.
		ingredients.put(key, ingredient);
		return this;
	}
	
	@Override
	public ItemStack getResult() {
		return result.clone();
	}
}
