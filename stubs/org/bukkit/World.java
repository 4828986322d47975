/*
 * Stand-in for the Bukkit server API: a world keeps its blocks (air until set), the biome of each
 * column (plains until set), its entities, its time and weather, and its spawn location.
 */
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Biome;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public class World {
	
	private final String name;
	private final Map<Location, Block> blocks = new HashMap<>();
	private final Map<Location, Biome> biomes = new HashMap<>();
	private final List<Entity> entities = new ArrayList<>();
	private Location spawn = new Location(this, 0, 64, 0);
	private long fullTime = 0;
	private boolean storm = false;
	
	public World(String name) {
		this.name = name;
	}
	
	public String getName() {
		return name;
	}
	
	public Block getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(new Location(this, x, y, z), l -> new Block(this, x, y, z));
	}
	
	/**
	 * The height just above the highest block that isn't air in the column, or 0 in an empty one.
	 */
	public int getHighestBlockYAt(int x, int z) {
		int highest = 0;
		for(Block b : blocks.values()) {
			if(b.getX() == x && b.getZ() == z && b.getType() != Material.AIR) highest = Math.max(highest, b.getY() + 1);
		}
		return highest;
	}
	
	public Biome getBiome(int x, int z) {
		return biomes.getOrDefault(new Location(this, x, 0, z), Biome.PLAINS);
	}
	
	public void setBiome(int x, int z, Biome biome) {
		biomes.put(new Location(this, x, 0, z), biome);
	}
	
	public Location getSpawnLocation() {
		return spawn.clone();
	}
	
	/**
	 * The time of day, from 0 to 23999.
	 */
	public long getTime() {
		return fullTime % 24000;
	}
	
	public void setTime(long time) {
		fullTime = fullTime - getTime() + time;
	}
	
	public long getFullTime() {
		return fullTime;
	}
	
	public void setFullTime(long time) {
		fullTime = time;
	}
	
	public boolean hasStorm() {
		return storm;
	}
	
	public void setStorm(boolean hasStorm) {
		storm = hasStorm;
	}
	
	/**
	 * The live list of the entities in this world.
	 */
	public List<Entity> getEntities() {
		return entities;
	}
	
	public <T extends Entity> T spawn(Location location, Class<T> clazz) {
		try {
			T entity = clazz.getDeclaredConstructor().newInstance();
			entity.teleport(location);
			return entity;
		} catch(ReflectiveOperationException e) {
			throw new IllegalArgumentException("Cannot spawn an entity of " + clazz, e);
		}
	}
	
	public Item dropItem(Location location, ItemStack item) {
		Item i = spawn(location, Item.class);
		i.setItemStack(item);
		return i;
	}
	
	public boolean createExplosion(Location loc, float power) {
		System.out.println("Explosion of power " + power + " at " + loc);
		return true;
	}
	
	public void playEffect(Location location, Effect effect, int data) {
	}
	
	public void playSound(Location location, Sound sound, float volume, float pitch) {
	}
	
	public void tick() {
		fullTime++;
		for(Entity e : new ArrayList<>(entities)) {
			e.tick();
		}
	}
}
