/*
 * Stand-in for the Bukkit server API: a stack of items of a type, with its data value,
 * meta and enchantments. It needs no server, and it is Serializable.
 */
package org.bukkit.inventory;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.material.MaterialData;

public class ItemStack implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private final Material type;
	private int amount;
	private final short durability;
	private ItemMeta meta;
	private final HashMap<Enchantment, Integer> enchantments = new HashMap<>();
	
	public ItemStack(Material type) {
		this(type, 1);
	}
	
	public ItemStack(Material type, int amount) {
		this(type, amount, (short) 0);
	}
	
	public ItemStack(Material type, int amount, short damage) {
		this.type = type;
		this.amount = amount;
		this.durability = damage;
	}
	
	public Material getType() {
		return type;
	}
	
	public int getAmount() {
		return amount;
	}
	
	public void setAmount(int amount) {
		this.amount = amount;
	}
	
	public boolean hasItemMeta() {
		return meta != null;
	}
	
	/**
	 * A copy of the meta; changes reach the stack through setItemMeta.
	 */
	public ItemMeta getItemMeta() {
		// This is never null here, but Bukkit gives null for air.
		return meta == null ? new ItemMeta() : meta.clone();
	}
	
	public boolean setItemMeta(ItemMeta itemMeta) {
		meta = itemMeta == null ? null : itemMeta.clone();
		// This is always true here, but Bukkit returns false when the meta cannot apply to the
		// type.
		return true;
	}
	
	public MaterialData getData() {
		return new MaterialData(type, (byte) durability);
	}
	
	public void addEnchantment(Enchantment ench, int level) {
		// This is unchecked here, but Bukkit throws for an enchantment or level the item cannot
		// take.
		enchantments.put(ench, level);
	}
	
	@Override
	public ItemStack clone() {
		ItemStack copy = new ItemStack(type, amount, durability);
		copy.setItemMeta(meta);
		copy.enchantments.putAll(enchantments);
		return copy;
	}
	
	@Override
	public boolean equals(Object o) {
		if(!(o instanceof ItemStack)) return false;
		ItemStack i = (ItemStack) o;
		return i.type == type && i.amount == amount && i.durability == durability && Objects.equals(i.meta, meta)
				&& i.enchantments.equals(enchantments);
	}
	
	@Override
	public int hashCode() {
		return Objects.hash(type, amount, durability, meta, enchantments);
	}
	
	@Override
	public String toString() {
		return "ItemStack{" + type + " x " + amount + (meta == null ? "" : ", " + meta) + "}";
	}
}
