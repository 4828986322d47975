/*
 * Holds one loot chest position and its loot level. spawn places a chest there, fills it for that
 * level and tags it with "id_loot" metadata.
 */
package me.norrinor.id.io;

import me.norrinor.id.Uncrafted;
import me.norrinor.id.loot.LootLevel;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Chest;
import org.bukkit.metadata.FixedMetadataValue;

public class LootData {
	
	public Location loc;
	public int spawnCooldown = 0;
	public LootLevel level;
	
	public static final int LOOT_COOLDOWN = 2;
	
	public LootData(Location loc, LootLevel level) {
		this.loc = loc;
		this.level = level;
	}
	
	public void spawn() {
		loc.getBlock().setType(Material.CHEST);
		
		// Returns early if the block state isn't a chest after placing, so the cast below never
		// fails.
		if(!(loc.getBlock().getState() instanceof Chest)) return;
		
		Chest c = (Chest) loc.getBlock().getState();
		
		LootLevel.fillLoot(c.getBlockInventory(), level);
		
		c.setMetadata("id_loot", new FixedMetadataValue(Uncrafted.instance, null));
	}
	
}
