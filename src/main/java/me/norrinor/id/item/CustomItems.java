/*
 * Defines each custom item by display name, base material, data value and lore lines. create
 * builds a stack from these, and itemEqualsThis later recognises such a stack by material and the
 * reset-prefixed display name. Both must therefore use the same name form.
 */
package me.norrinor.id.item;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public enum CustomItems {

	BANDAGE("Bandage", Material.PAPER, new String[] {"Stops Bleeding. Right-click to use on", "yourself, left-click to use on a friend."}),
	HEALING_HERBS("Healing Herbs", Material.SEEDS, new String[] {"Heals 2 hearts. Left-click to use on", "a friend."}),
	SPLINT("Splint", Material.WOOD_HOE, new String[] {"Heals a Broken Bone. Right-click to use", "on yourself, left-click to use on a", "friend."}),
	ANTI_ZOMBIE_VACCINE("Anti-Zombie Vaccine", Material.INK_SACK, 2, new String[] {"Cures the Zombie Plague. Right-click to", "use on yourself, left-click to use on a", "friend."}),
	ZOMBIE_HEART("Zombie Heart", Material.SPIDER_EYE, new String[] {"Ingredient in the Anti-Zombie Vaccine."}),
	ANTIBIOTICS("Antibiotics", Material.INK_SACK, 10, new String[] {"Cures Common Disease. Right-click to use", "on yourself, left-click to use on a", "friend."}),
	REVIVAL_SYRINGE("Revival Syringe", Material.REDSTONE_TORCH_ON, new String[] {"Wakes a player from an unconscious state.", "Left-click to use on a friend."}),
	FLINTLOCK_PISTOL("Flintlock Pistol", Material.FIREBALL, new String[] {"Explosion-based weapon. Uses gunpowder", "for ammunition."}),
	CURED_WATER_BOTTLE("Cured Water Bottle", Material.POTION, new String[] {"Drinking has no chance of giving you the", "Common Disease."}),
	TENT("Tent", Material.LEATHER, new String[] {"WORK IN PROGRESS"}),
	GRENADE("Grenade", Material.ENDER_PEARL, new String[] {"Right-click to toss. Explodes on impact."}),
	RADIO("Radio", Material.EYE_OF_ENDER, new String[] {"Hold in hand to chat to other survivors.", "Change the channel by placing it in a", "different hotbar slot. You can only hear", "people talking on the same channel."}),
	HEAT_PACK("Heat Pack", Material.INK_SACK, 14, new String[] {"Increases your temperature by 15. Right-", "click to use."}),
	ICE_PACK("Ice Pack", Material.INK_SACK, 12, new String[] {"Decreases your temperature by 15. Right-", "click to use."});
	
	private String realName;
	private Material material;
	private int data;
	private String[] lore;
	
	/**
	 * Items given without a data value use 0.
	 */
	CustomItems(String realName, Material material, String[] lore) {
		this(realName, material, 0, lore);
	}
	
	CustomItems(String realName, Material material, int data, String[] lore) {
		this.realName = realName;
		this.material = material;
		this.data = data;
		this.lore = lore;
	}
	
	/**
	 * The data value becomes the stack's short damage value, for example 2 for ANTI_ZOMBIE_VACCINE
	 * and 10 for ANTIBIOTICS, both on INK_SACK.
	 */
	public ItemStack create(int amount) {
		ItemStack item = new ItemStack(material, amount, (short) data);
		// The result of each ItemUtil call replaces item, so the returned stack is whatever those
		// calls hand back.
		item = ItemUtil.rename(item, ChatColor.RESET + realName);
		item = ItemUtil.addLores(item, lore);
		
		return item;
	}
	
	/**
	 * Data value and lore are not compared, so the INK_SACK items (vaccine, antibiotics, heat and
	 * ice packs) are told apart only by display name. A null stack, one without meta, or a name
	 * lacking the ChatColor.RESET prefix returns false.
	 */
	public boolean itemEqualsThis(ItemStack is) {
		if(is != null) {
			if(is.hasItemMeta() && is.getType() == material && (ChatColor.RESET + realName).equals(is.getItemMeta().getDisplayName())) return true;
			else return false;
		} else return false;
	}
	
}
