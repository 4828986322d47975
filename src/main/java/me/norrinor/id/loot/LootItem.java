/*
 * One weighted entry in a loot table. It holds either a set of stacks, one of which is picked when
 * the entry wins, or a reference to another level whose table is rolled instead.
 */
package me.norrinor.id.loot;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class LootItem
{
	private float spawnChance;
	private ItemStack[] loot = null;
	private LootLevel level = null;
	
	public LootItem(float chance, ItemStack... loot)
	{
		this.spawnChance = chance;
		// The varargs array is kept as passed, not copied.
		this.loot = loot;
	}
	
	public LootItem(float chance, Material... loot)
	{
		this.spawnChance = chance;
		this.loot = new ItemStack[loot.length];
		for(int i = 0; i < loot.length; i++)
		{
			this.loot[i] = new ItemStack(loot[i]);
		}
	}
	
	public LootItem(float chance, LootLevel level)
	{
		this.spawnChance = chance;
		this.level = level;
	}
	
	public float getSpawnChance()
	{
		return spawnChance;
	}
	
	/**
	 * Only the level constructor sets level, so this tells the two kinds of entry apart.
	 */
	public boolean isLevel()
	{
		if(level != null)
		{
			return true;
		}
		return false;
	}
	
	public ItemStack[] getLoot()
	{
		return loot;
	}
	
	public LootLevel getLevel()
	{
		return level;
	}
	
}
