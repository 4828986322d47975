/*
 * Parses one config string "x;z;width;length;world;level" into a rectangle of a world with a mob
 * level, falling back to DEFAULT for unknown level names.
 */
package me.norrinor.id.io;

import java.util.ArrayList;

import me.norrinor.id.mob.LocationLevel;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.entity.LivingEntity;

public class PlaceData {
	
	public int x, z, width, length;
	public World w;
	public LocationLevel level = null;
	public int spawnCooldown = 0;
	public ArrayList<Integer> mobs = new ArrayList<>();
	
	/**
	 * Shared by all places; ConfigData.eraseMobs removes every entity in it.
	 */
	public static ArrayList<LivingEntity> spawnedMobs = new ArrayList<>();
	
	public static final int SPAWN_COOLDOWN_LENGTH = 2;
	
	public PlaceData(String code) {
		
		// Missing fields or non-integer numbers throw here, and ConfigData then skips the entry.
		String split[] = code.split(";");
		
		x = Integer.parseInt(split[0]);
		z = Integer.parseInt(split[1]);
		width = Integer.parseInt(split[2]);
		length = Integer.parseInt(split[3]);
		w = Bukkit.getWorld(split[4]);
				
		for(LocationLevel ll : LocationLevel.values()) {
			if(split[5].equalsIgnoreCase(ll.name())) {
				level = ll;
				break;
			}
		}
		
		if(level == null) level = LocationLevel.DEFAULT;
		
	}

}
