/*
 * Stand-in for the Bukkit server API: a place in a world, with the direction it faces. add and
 * subtract change this location and return it.
 */
package org.bukkit;

import java.util.Objects;

import org.bukkit.block.Block;
import org.bukkit.util.Vector;

public class Location {
	
	private World world;
	private double x, y, z;
	private float yaw, pitch;
	
	public Location(World world, double x, double y, double z) {
		this(world, x, y, z, 0, 0);
	}
	
	public Location(World world, double x, double y, double z, float yaw, float pitch) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
		this.yaw = yaw;
		this.pitch = pitch;
	}
	
	public World getWorld() {
		return world;
	}
	
	public Block getBlock() {
		return world.getBlockAt((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
	}
	
	public double getX() {
		return x;
	}
	
	public double getY() {
		return y;
	}
	
	public double getZ() {
		return z;
	}
	
	public double distance(Location o) {
		if(o.world != world) throw new IllegalArgumentException("Cannot measure distance between " + world.getName() + " and " + o.world.getName());
		return Math.sqrt((x - o.x) * (x - o.x) + (y - o.y) * (y - o.y) + (z - o.z) * (z - o.z));
	}
	
	/**
	 * A unit vector pointing where the yaw and pitch face; yaw 0 faces positive z.
	 */
	public Vector getDirection() {
		double flat = Math.cos(Math.toRadians(pitch));
		return new Vector(-flat * Math.sin(Math.toRadians(yaw)), -Math.sin(Math.toRadians(pitch)), flat * Math.cos(Math.toRadians(yaw)));
	}
	
	public Location add(Vector v) {
		return add(v.getX(), v.getY(), v.getZ());
	}
	
	public Location add(double dx, double dy, double dz) {
		x += dx;
		y += dy;
		z += dz;
		return this;
	}
	
	public Location subtract(double dx, double dy, double dz) {
		return add(-dx, -dy, -dz);
	}
	
	@Override
	public Location clone() {
		return new Location(world, x, y, z, yaw, pitch);
	}
	
	@Override
	public boolean equals(Object o) {
		if(!(o instanceof Location)) return false;
		Location l = (Location) o;
		return l.world == world && l.x == x && l.y == y && l.z == z && l.yaw == yaw && l.pitch == pitch;
	}
	
	@Override
	public int hashCode() {
		return Objects.hash(world == null ? null : world.getName(), x, y, z, yaw, pitch);
	}
	
	/**
	 * Prints as x, y, z followed by the world name in this stub, unlike Bukkit's
	 * Location{world=...} form. The tests match on this form in printed output.
	 */
	@Override
	public String toString() {
		return x + ", " + y + ", " + z + " in " + (world == null ? null : world.getName());
	}
}
