/*
 * Block searches around a location.
 */
package me.norrinor.id.misc;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;

public class BlockUtils
{
	
	/**
	 * Returns the distance from the location to the nearest block of one of the types within the
	 * radius, or -1 if there is none.
	 */
	public static double getDistanceToNearestBlock(Location loc, Material[] types, int radius)
	{
		List<Material> typeList = Arrays.asList(types);
		double nearest = -1;
		
		for(int x = -radius; x <= radius; x++)
		{
			for(int y = -radius; y <= radius; y++)
			{
				for(int z = -radius; z <= radius; z++)
				{
					Block b = loc.clone().add(x, y, z).getBlock();
					if(!typeList.contains(b.getType())) continue;
					
					double distance = b.getLocation().distance(loc);
					if(distance <= radius && (nearest == -1 || distance < nearest)) nearest = distance;
				}
			}
		}
		return nearest;
	}

}
