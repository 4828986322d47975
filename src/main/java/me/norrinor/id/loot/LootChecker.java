/*
 * Runs as a repeating task that respawns loot at the configured loot locations near players who
 * are playing. A location counts only if it lies within 32 blocks of such a player and its block
 * is not currently a chest. Its cooldown then drops by one for each nearby player on each run, and
 * it spawns once the cooldown reaches zero.
 */
package me.norrinor.id.loot;

import me.norrinor.id.Uncrafted;
import me.norrinor.id.io.ConfigData;
import me.norrinor.id.io.LootData;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;

public class LootChecker implements Runnable
{

	@Override
	public void run()
	{
		for(Player p : Bukkit.getOnlinePlayers())
		{
			if(Uncrafted.isPlaying(p))
			{
				for(Location loc : ConfigData.lootList.keySet())
				{
					if(loc != null && loc.getWorld() != null)
					{
						if(p.getWorld() != loc.getWorld() || p.getLocation().distance(loc) > 32)
						{
							continue;
						}
						if(loc.getBlock().getType() == Material.CHEST)
						{
							continue;
						}
						LootData data = ConfigData.lootList.get(loc);
						if(data.spawnCooldown > 0)
						{
							data.spawnCooldown--;
							continue;
						}
						// Resetting to 2 means the location skips two more qualifying passes
						// before it can spawn again.
						data.spawnCooldown = LootData.LOOT_COOLDOWN;
						data.spawn();
					}
				}
			}
		}	
	}

}
