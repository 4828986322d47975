/*
 * Stand-in for the Bukkit server API: anything that stands in a world. Each has its own
 * id, a place, fire ticks and metadata; a removed entity is dead and leaves its world.
 */
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.metadata.MetadataValue;

public class Entity {
	
	private static int lastId = 0;
	
	private final int id = ++lastId;
	private Location location;
	protected boolean dead = false;
	private int fireTicks = 0;
	private final Map<String, MetadataValue> metadata = new HashMap<>();
	
	public int getEntityId() {
		return id;
	}
	
	public World getWorld() {
		return location.getWorld();
	}
	
	public Location getLocation() {
		return location.clone();
	}
	
	/**
	 * Moves the entity, from one world's list to the other's when the world changes.
	 */
	public boolean teleport(Location to) {
		if(location != null) getWorld().getEntities().remove(this);
		location = to.clone();
		getWorld().getEntities().add(this);
		return true;
	}
	
	public void remove() {
		dead = true;
		getWorld().getEntities().remove(this);
	}
	
	public boolean isDead() {
		return dead;
	}
	
	public int getFireTicks() {
		return fireTicks;
	}
	
	public void setFireTicks(int ticks) {
		fireTicks = ticks;
	}
	
	/**
	 * The other entities of this world within the distances on each axis.
	 */
	public List<Entity> getNearbyEntities(double x, double y, double z) {
		List<Entity> nearby = new ArrayList<>();
		for(Entity e : getWorld().getEntities()) {
			if(e != this && Math.abs(e.location.getX() - location.getX()) <= x && Math.abs(e.location.getY() - location.getY()) <= y
					&& Math.abs(e.location.getZ() - location.getZ()) <= z) nearby.add(e);
		}
		return nearby;
	}
	
	public void setMetadata(String key, MetadataValue value) {
		metadata.put(key, value);
	}
	
	public boolean hasMetadata(String key) {
		return metadata.containsKey(key);
	}
	
	/**
	 * One server tick: fire burns down.
	 */
	public void tick() {
		if(fireTicks > 0) fireTicks--;
	}
}
