/*
 * Static helpers for item stacks and server recipes. They set display names, lore and
 * enchantments, test stacks by display name, register the plugin's crafting and smelting recipes
 * for its custom items, and remove the vanilla recipes for shovels, axes and pickaxes. The rename,
 * lore and enchant helpers change the stack they are given and return that same stack, so calls
 * can be chained while a custom item is built.
 */
package me.norrinor.id.item;

import java.util.Arrays;
import java.util.Iterator;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.FurnaceRecipe;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.material.MaterialData;

public class ItemUtil
{
	/**
     * Renames an item.
     * @param is the item stack to rename.
     * @param name the new display name.
     * @return the new ItemStack.
     */
	public static ItemStack rename(ItemStack is, String name)
	{
		// The meta is edited and then written back, because changes to the returned ItemMeta do
		// not reach the stack until setItemMeta is called.
		ItemMeta im = is.getItemMeta();
		im.setDisplayName(name);
		is.setItemMeta(im);
		return is;
	}
	
	/**
	 * Checks if an item matches a name.
	 * @param is the item to check.
	 * @param name the name to check.
	 * @return true if it matches, false if it doesn't.
	 */
	public static boolean nameMatches(ItemStack is, String name)
    {
        // Stacks with no meta, or meta without a display name, never match.
        if (!is.hasItemMeta()) return false;
		return name.equals(is.getItemMeta().getDisplayName());
    }
	
	/**
	 * Same as nameMatches, except it tests for a substring instead of an exact name.
	 */
	public static boolean nameContains(ItemStack is, String name)
    {
		if (!is.hasItemMeta() || !is.getItemMeta().hasDisplayName()) return false;
		return is.getItemMeta().getDisplayName().contains(name);
    }
	
	/**
     * Sets the lore of an item.
     * @param is the item stack to set the lore on.
     * @param lores the lores to set on it.
     * @return the new ItemStack.
     */
	public static ItemStack addLores(ItemStack is, String[] lores)
	{
		ItemMeta im = is.getItemMeta();
		// Replaces any existing lore with these lines instead of adding to it.
		im.setLore(Arrays.asList(lores));
		is.setItemMeta(im);
		return is;
	}
	
	/**
	 * Registers each recipe with the server once per call. Calling it twice registers duplicates.
	 */
	public static void addRecipes()
	{
		// Red Dye + Sugar Cane = Bandage
		ShapelessRecipe bandageRecipe = new ShapelessRecipe(CustomItems.BANDAGE.create(1));
		bandageRecipe.addIngredient(Material.SUGAR_CANE).addIngredient(new MaterialData(Material.INK_SACK, (byte) 1));
		Bukkit.addRecipe(bandageRecipe);
		
		// Seeds & Glistering Melon = Healing Herbs
		ShapelessRecipe herbsRecipe = new ShapelessRecipe(CustomItems.HEALING_HERBS.create(1));
		herbsRecipe.addIngredient(Material.SEEDS).addIngredient(Material.SPECKLED_MELON);
		Bukkit.addRecipe(herbsRecipe);
		
		// Wood + Sticks = Splint
		for (byte i = 0; i < 6; i++)
		{
			ShapedRecipe splintRecipe = new ShapedRecipe(CustomItems.SPLINT.create(1));
			splintRecipe.shape(
					" S ",
					"WSW",
					" S ")
					.setIngredient('S', Material.STICK)
					.setIngredient('W', new MaterialData(Material.WOOD, i));
			Bukkit.addRecipe(splintRecipe);
		}
		
		// Zombie Heart + Healing Herbs = Anti-Zombie Vaccine
		ShapelessRecipe vaccineRecipe = new ShapelessRecipe(CustomItems.ANTI_ZOMBIE_VACCINE.create(1));
		// The ingredients are taken from the custom items' MaterialData, so the match is by base
		// material and data value, not by display name.
		vaccineRecipe.addIngredient(CustomItems.ZOMBIE_HEART.create(1).getData()).addIngredient(CustomItems.HEALING_HERBS.create(1).getData());
		Bukkit.addRecipe(vaccineRecipe);
		
		// Potion (In Furnace) = Cured Water Bottle
		FurnaceRecipe curedRecipe = new FurnaceRecipe(CustomItems.CURED_WATER_BOTTLE.create(1), Material.POTION);
		Bukkit.addRecipe(curedRecipe);
	}
	
	/**
	 * Removes the vanilla crafting recipes for every shovel, axe and pickaxe tier.
	 */
	public static void removeRecipes()
	{
		removeRecipe(new ItemStack(Material.WOOD_SPADE));
		removeRecipe(new ItemStack(Material.STONE_SPADE));
		removeRecipe(new ItemStack(Material.IRON_SPADE));
		removeRecipe(new ItemStack(Material.GOLD_SPADE));
		removeRecipe(new ItemStack(Material.DIAMOND_SPADE));
		removeRecipe(new ItemStack(Material.WOOD_AXE));
		removeRecipe(new ItemStack(Material.STONE_AXE));
		removeRecipe(new ItemStack(Material.IRON_AXE));
		removeRecipe(new ItemStack(Material.GOLD_AXE));
		removeRecipe(new ItemStack(Material.DIAMOND_AXE));
		removeRecipe(new ItemStack(Material.WOOD_PICKAXE));
		removeRecipe(new ItemStack(Material.STONE_PICKAXE));
		removeRecipe(new ItemStack(Material.IRON_PICKAXE));
		removeRecipe(new ItemStack(Material.GOLD_PICKAXE));
		removeRecipe(new ItemStack(Material.DIAMOND_PICKAXE));
	}
	
	public static void removeRecipe(ItemStack result)
	{
		// The iterator's remove takes the recipe off the server, and removing through the iterator
		// avoids changing the collection while it is being iterated.
		Iterator<Recipe> it = Bukkit.getServer().recipeIterator();

		while(it.hasNext())
		{
			Recipe r = it.next();
			
			// Stack equality also compares amount, so only recipes whose single-item result
			// matches exactly are removed. Every matching recipe goes, not just the first.
			if (r.getResult().equals(result))
			{
				it.remove();
			}
		}
	}
	
	public static ItemStack ench(ItemStack is, Enchantment ench, int level)
	{
		// Goes through addEnchantment, which applies only the normal, unforced enchantments.
		is.addEnchantment(ench, level);
		return is;
	}
}
