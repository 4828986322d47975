/*
 * Stand-in for the Bukkit server API: one block of a world, with its type, the contents
 * of a chest and the metadata set on it. A world keeps one Block for each place.
 */
package org.bukkit.block;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.inventory.Inventory;
import org.bukkit.metadata.MetadataValue;

public class Block {
	
	private final World world;
	private final int x, y, z;
	private Material type = Material.AIR;
	private final Map<String, MetadataValue> metadata = new HashMap<>();
	/**
	 * A chest's contents, gone when the block stops being a chest.
	 */
	Inventory chestInventory;
	
	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}
	
	public Material getType() {
		return type;
	}
	
	public void setType(Material type) {
		if(type != Material.CHEST) chestInventory = null;
		this.type = type;
	}
	
	public World getWorld() {
		return world;
	}
	
	public int getX() {
		return x;
	}
	
	public int getY() {
		return y;
	}
	
	public int getZ() {
		return z;
	}
	
	public Location getLocation() {
		return new Location(world, x, y, z);
	}
	
	public Biome getBiome() {
		return world.getBiome(x, z);
	}
	
	/**
	 * Full daylight where nothing but air stands above, none under cover.
	 */
	public byte getLightFromSky() {
		return (byte) (world.getHighestBlockYAt(x, z) <= y ? 15 : 0);
	}
	
	public BlockState getState() {
		return type == Material.CHEST ? new Chest(this) : new BlockState(this);
	}
	
	public void setMetadata(String key, MetadataValue value) {
		metadata.put(key, value);
	}
	
	public boolean hasMetadata(String key) {
		return metadata.containsKey(key);
	}
}
