/*
 * Each level is a weighted loot table, and fillLoot stocks an inventory from one of them. Every
 * slot gets a 1-in-5 chance of a roll. A roll draws 0–999 and walks the entries' cumulative
 * weights to pick one entry. That entry then yields either a random stack from its set or a fresh
 * roll in another level.
 */
package me.norrinor.id.loot;

import me.norrinor.id.Uncrafted;
import me.norrinor.id.item.CustomItems;
import me.norrinor.id.item.ItemUtil;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public enum LootLevel
{
	
	/**
	 * Chances in every level add up to exactly 100, so the weights times 10 cover 0–999. A level
	 * that totals less would let a roll fall past the last entry, leaving chosenItem null. All
	 * stacks here are built once, when the enum initializes, and are reused for every roll.
	 */
	CIVILIAN(new LootItem[] {
			new LootItem(16f, Material.WOOD_SWORD, Material.WOOD_AXE, Material.WOOD_PICKAXE),
			new LootItem(9f, Material.LEATHER_HELMET, Material.LEATHER_BOOTS, Material.LEATHER_CHESTPLATE, Material.LEATHER_LEGGINGS),
			new LootItem(16f, new ItemStack(Material.ARROW, 5)),
			new LootItem(25f, Material.ROTTEN_FLESH),
			new LootItem(9f, Material.APPLE),
			new LootItem(5f, Material.POTION),
			new LootItem(5f, CustomItems.HEAT_PACK.create(1)),
			new LootItem(5f, CustomItems.ICE_PACK.create(1)),
			new LootItem(5f, Material.FLINT_AND_STEEL),
			new LootItem(5f, CustomItems.HEALING_HERBS.create(1)),
	}),
	COMMERCIAL(new LootItem[] {
			new LootItem(25f, CIVILIAN),
			new LootItem(15f, Material.MELON),
			new LootItem(5f, Material.COOKED_BEEF),
			new LootItem(5f, Material.COOKED_CHICKEN),
			new LootItem(7.5f, Material.RED_MUSHROOM),
			new LootItem(7f, Material.BROWN_MUSHROOM),
			new LootItem(10f, Material.BOWL),
			new LootItem(10f, Material.WHEAT),
			new LootItem(5f, Material.BREAD),
			new LootItem(10f, new ItemStack(Material.INK_SACK, 1, (short)3)),
			new LootItem(0.5f, Material.SADDLE),
	}),
	//Loot List for the MEDICAL level
	MEDICAL(new LootItem[] {
			new LootItem(9f, new ItemStack(Material.POTION, 1, (short)8197)),
			new LootItem(6f, new ItemStack(Material.POTION, 1, (short)8229)),
			new LootItem(1f, Material.GOLDEN_APPLE),
			new LootItem(15f, CustomItems.HEAT_PACK.create(1)),
			new LootItem(15f, CustomItems.ICE_PACK.create(1)),
			new LootItem(19f, CustomItems.BANDAGE.create(1)),
			new LootItem(13f, CustomItems.HEALING_HERBS.create(1)),
			new LootItem(10f, CustomItems.SPLINT.create(1)),
			new LootItem(1f, CustomItems.ANTI_ZOMBIE_VACCINE.create(1)),
			new LootItem(9f, CustomItems.ANTIBIOTICS.create(1)),
			new LootItem(2f, CustomItems.REVIVAL_SYRINGE.create(1)),
	}),
	//ItemList for the Farm level
	FARM(new LootItem[] {
			new LootItem(9f, CustomItems.ANTIBIOTICS.create(1)),
			new LootItem(14f, Material.WOOD_SWORD),
			new LootItem(8f, Material.STONE_SWORD),
			new LootItem(17f, Material.WOOD_SPADE),
			new LootItem(13f, Material.WOOD_AXE),
			new LootItem(15f, Material.RAW_BEEF),
			new LootItem(16f, Material.RAW_CHICKEN),
			new LootItem(7f, Material.FLINT_AND_STEEL),
			new LootItem(1f, Material.SADDLE),
	}),
	//ItemList for the Industrial level
	INDUSTRIAL(new LootItem[] {
			new LootItem(10f, Material.STONE_SWORD),
			new LootItem(8f, Material.BOW),
			new LootItem(13f, new ItemStack(Material.ARROW, 8)),
			new LootItem(8f, CustomItems.SPLINT.create(1)),
			new LootItem(4f, Material.IRON_PICKAXE, Material.IRON_AXE, Material.IRON_SPADE),
			new LootItem(12f, Material.STONE_PICKAXE, Material.STONE_AXE, Material.STONE_SPADE),
			new LootItem(18f, Material.WOOD_PICKAXE, Material.WOOD_AXE, Material.WOOD_SPADE),
			new LootItem(13f, Material.STONE_HOE),
			new LootItem(8f, Material.IRON_HOE),
			new LootItem(6f, Material.FURNACE),
	}),
	//ItemList for COMMON_MILITARY level
	COMMON_MILITARY(new LootItem[] {
			new LootItem(15.5f, Material.WOOD_SWORD),
			new LootItem(13f, Material.WOOD_AXE),
			new LootItem(13f, Material.LEATHER_HELMET, Material.LEATHER_BOOTS, Material.LEATHER_CHESTPLATE, Material.LEATHER_LEGGINGS),
			new LootItem(10f, Material.STONE_SWORD),
			new LootItem(8f, Material.STONE_AXE),
			new LootItem(12.5f, new ItemStack(Material.ARROW, 5)),
			new LootItem(8f, Material.BOW),
			new LootItem(10f, CustomItems.BANDAGE.create(1)),
			new LootItem(8f, CustomItems.HEALING_HERBS.create(1)),
			new LootItem(2f, Material.CHAINMAIL_BOOTS, Material.CHAINMAIL_HELMET),
	}),
	//ItemList for UNCOMMON_MILITARY level
	UNCOMMON_MILITARY(new LootItem[] {
			new LootItem(27f, LootLevel.COMMON_MILITARY),
			new LootItem(15f, Material.IRON_SWORD),
			new LootItem(13f, Material.IRON_AXE),
			new LootItem(12f, ItemUtil.ench(new ItemStack(Material.BOW), Enchantment.ARROW_DAMAGE, 1)),
			new LootItem(7.5f, Material.CHAINMAIL_CHESTPLATE, Material.CHAINMAIL_LEGGINGS),
			new LootItem(10f, Material.CHAINMAIL_BOOTS, Material.CHAINMAIL_HELMET),
			new LootItem(5f, CustomItems.FLINTLOCK_PISTOL.create(1)),
			new LootItem(2f, CustomItems.GRENADE.create(1)),
			new LootItem(8f, new ItemStack(Material.SULPHUR, 5)),
			new LootItem(0.5f, Material.IRON_BARDING),
	}),
	//ItemList for RARE_MILITARY level
	RARE_MILITARY(new LootItem[] {
			new LootItem(8f, CustomItems.FLINTLOCK_PISTOL.create(1)),
			new LootItem(15f, new ItemStack(Material.SULPHUR, 8)),
			new LootItem(5f, CustomItems.GRENADE.create(1)),
			new LootItem(15f, Material.CHAINMAIL_BOOTS, Material.CHAINMAIL_HELMET, Material.CHAINMAIL_CHESTPLATE, Material.CHAINMAIL_LEGGINGS),
			new LootItem(15f, Material.IRON_SWORD),
			new LootItem(12f, Material.IRON_AXE),
			new LootItem(10f, ItemUtil.ench(new ItemStack(Material.BOW), Enchantment.ARROW_DAMAGE, 1)),
			new LootItem(11.9f, ItemUtil.ench(new ItemStack(Material.IRON_SWORD), Enchantment.DAMAGE_ALL, 1)),
			new LootItem(5f, Material.IRON_CHESTPLATE, Material.IRON_LEGGINGS, Material.IRON_BOOTS, Material.IRON_HELMET),
			new LootItem(3f, Material.DIAMOND_SWORD),
			new LootItem(0.1f, Material.DIAMOND_BARDING),
	});
	
	LootLevel(LootItem[] lootList)
	{
		this.lootList = lootList;
	}
	
	/**
	 * Fixed per constant by the constructor and read only by fillSingleLootItem.
	 */
	private LootItem[] lootList;
	
	/**
	 * Each slot is tested independently, so a 27-slot chest gets about 5.4 items on average. Slots
	 * that miss are left as they were.
	 */
	public static void fillLoot(Inventory inv, LootLevel level)
	{
		for(int i = 0; i < inv.getSize(); i++)
		{
			//20% chance of having loot in each slot
			if(Uncrafted.rand.nextInt(5) == 0)
			{
				fillSingleLootItem(inv, level, i);
			}
		}
	}
	
	public static void fillSingleLootItem(Inventory inv, LootLevel level, int slot)
	{
		// The range 0–999 against weights scaled by 10 gives tenth-of-a-percent resolution. For
		// example, a 0.1 chance covers exactly one value.
		int result = Uncrafted.rand.nextInt(1000);
		int startingLevel = 0;
		
		LootItem chosenItem = null;
		for(LootItem item : level.lootList)
		{
			// Worked example in CIVILIAN with a roll of 300. The sword band is 0–159, which
			// misses, and startingLevel becomes 160. The leather band is 160–249, which misses,
			// and startingLevel becomes 250. The arrow band is 250–409, which matches. The upper
			// bound is compared as a float.
			if(result >= startingLevel && result < (startingLevel + item.getSpawnChance() * 10f))
			{
				chosenItem = item;
				break;
			}
			else
			{
				// The compound assignment casts the float sum back to int, so any fractional
				// weight is truncated into startingLevel.
				startingLevel += item.getSpawnChance() * 10f;
			}
		}
		//If its a sublist, recur
		if(chosenItem.isLevel())
		{
			fillSingleLootItem(inv, chosenItem.getLevel(), slot);
			return;
		}
		// Stacks in an entry are equally likely. For example, each leather piece is 9% / 4 = 2.25%
		// of civilian rolls.
		ItemStack choice = chosenItem.getLoot()[Uncrafted.rand.nextInt(chosenItem.getLoot().length)];
		inv.setItem(slot, choice);
	}
	
}
