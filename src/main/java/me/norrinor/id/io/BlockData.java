/*
 * Serializable record of a placed block: its location, its placer, and damage counted toward
 * MAX_DAMAGE.
 */
package me.norrinor.id.io;

import java.io.Serializable;

import org.bukkit.Location;

public class BlockData implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	public Location loc;
	public int damage = 0;
	public String placer;
	
	public static final int MAX_DAMAGE = 4;
	
	public BlockData(String placer) {
		this.placer = placer;
	}
	
}
