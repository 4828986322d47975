/*
 * Serializable form of a Location: the world's name and the coordinates. getLocation gives the
 * Location back in the loaded world of that name.
 */
package me.norrinor.id.io;

import java.io.Serializable;

import org.bukkit.Bukkit;
import org.bukkit.Location;

public class SerialLoc implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	public String world;
	public double x, y, z;
	
	public SerialLoc(Location loc) {
		this.world = loc.getWorld().getName();
		this.x = loc.getX();
		this.y = loc.getY();
		this.z = loc.getZ();
	}
	
	public Location getLocation() {
		return new Location(Bukkit.getWorld(world), x, y, z);
	}
	
}
