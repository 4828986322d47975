/*
 * Removes a loot chest once a player closes it, so that LootChecker, which passes over locations
 * that still hold a chest, stocks it again after its cooldown. Loot chests carry the "id_loot"
 * metadata that LootData.spawn sets.
 */
package me.norrinor.id.loot;

import org.bukkit.Material;
import org.bukkit.block.Chest;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryCloseEvent;

public class LootListener implements Listener
{
	
	@EventHandler
	public void onCloseLootChest(InventoryCloseEvent e)
	{
		if(!(e.getInventory().getHolder() instanceof Chest)) return;
		
		Chest c = (Chest) e.getInventory().getHolder();
		
		if(c.hasMetadata("id_loot"))
		{
			c.getBlock().setType(Material.AIR);
		}
	}

}
