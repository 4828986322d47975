/*
 * Reads the plugin config into three static collections: place regions, loot chest locations and
 * spawn points, each parsed from semicolon-separated strings. Other code then looks up places by
 * position and picks random spawns. eraseLoot and eraseMobs clear the chest blocks and the tracked
 * mobs.
 */
package me.norrinor.id.io;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import me.norrinor.id.Uncrafted;
import me.norrinor.id.loot.LootLevel;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Entity;

public class ConfigData {

	public static ArrayList<PlaceData> placeList = new ArrayList<PlaceData>();
	public static HashMap<Location, LootData> lootList = new HashMap<>();
	public static ArrayList<Location> spawnPoints = new ArrayList<Location>();
	
	//Loads places, loot chests and spawn points from the config; malformed entries are skipped.
	public static void createConfigData() {
		
		// Entries are appended without clearing the collections first, so each call adds to what
		// earlier calls loaded.
		FileConfiguration config = Uncrafted.instance.getConfig();
		
		for(String listItem : config.getStringList("locations")) {
			try {
				placeList.add(new PlaceData(listItem));
			} catch(Exception ex) {
				
			}
		}
		
		for(String listItem : config.getStringList("loot")) {
			try {
				decipherLootItem(listItem);
			} catch(Exception e) {
				
			}
		}
		
		for(String listItem : config.getStringList("spawn")) {
			try {
				decipherSpawnPoint(listItem);
			} catch (Exception e) {
				
			}
		}
		
	}
	
	/**
	 * Expects "x;y;z;world;level" with integer coordinates. The level name is matched ignoring
	 * case and falls back to CIVILIAN. Fewer than five fields or a non-number throws, and
	 * createConfigData catches that and skips the entry.
	 */
	private static void decipherLootItem(String item) {
		String[] split = item.split(";");
		
		int x = Integer.parseInt(split[0]);
		int y = Integer.parseInt(split[1]);
		int z = Integer.parseInt(split[2]);
		String w = split[3];
		LootLevel level = null;
		
		for(LootLevel ll : LootLevel.values()) {
			if(split[4].equalsIgnoreCase(ll.name())) {
				level = ll;
				break;
			}
		}
		
		if(level == null) level = LootLevel.CIVILIAN;
		
		Location loc = new Location(Bukkit.getWorld(w), x, y, z);
		
		// A later entry at the same location replaces the earlier one in the map.
		lootList.put(loc, new LootData(loc, level));
	}
	
	/**
	 * Uses the same "x;y;z;world" layout as loot entries, without a level.
	 */
	private static void decipherSpawnPoint(String item) {
		String[] split = item.split(";");
		
		int x = Integer.parseInt(split[0]);
		int y = Integer.parseInt(split[1]);
		int z = Integer.parseInt(split[2]);
		String w = split[3];
		
		Location loc = new Location(Bukkit.getWorld(w), x, y, z);
		
		spawnPoints.add(loc);
	}
	
	public static void eraseLoot() {
		for(Location loc : lootList.keySet()) {
			loc.getBlock().setType(Material.AIR);
		}
	}
	
	public static void eraseMobs() {
		for(Entity mob : PlaceData.spawnedMobs) {
			mob.remove();
		}
	}
	
	/**
	 * Returns the first place, in config order, whose world is the same object and whose rectangle
	 * holds the point, edges included. For example, x=10 and width=5 accept X from 10 to 15.
	 * Returns null if no place matches.
	 */
	public static PlaceData getPlaceInside(Location loc) {
		for(PlaceData data : placeList) {
			
			if(data.w != loc.getWorld()) continue;
			
			if(!(data.x <= loc.getX())) continue;
			if(!(data.z <= loc.getZ())) continue;
			if(!(data.x + data.width >= loc.getX())) continue;
			if(!(data.z + data.length >= loc.getZ())) continue;
			
			return data;
			
		}
		return null;
	}
	
	public static Location getSpawn() {
		int result = Uncrafted.rand.nextInt(spawnPoints.size());
		
		return spawnPoints.get(result);
	}
	
}
