/*
 * While a dragon lives, drops an obsidian item at its position every 20 seconds and hands it to
 * EggHatchRunnable to hatch three seconds later.
 */
package me.norrinor.id.mob;

import me.norrinor.id.Uncrafted;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.EnderDragon;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.FixedMetadataValue;

public class DragonRunnable implements Runnable{

	private EnderDragon ed;
	
	public DragonRunnable(EnderDragon ed) {
		this.ed = ed;
	}
	
	@Override
	public void run() {
		// The chain ends here. A dead dragon schedules neither a hatch nor a next run.
		if(ed.isDead())
			return;
		
		Item i = ed.getWorld().dropItem(ed.getLocation(), new ItemStack(Material.OBSIDIAN));
		// A delay of 10000 ticks keeps players from picking the item up before it hatches.
		i.setPickupDelay(10000);
		i.setMetadata("id_dragonspawn", new FixedMetadataValue(Uncrafted.instance, null));
		Bukkit.getScheduler().scheduleSyncDelayedTask(Uncrafted.instance, new EggHatchRunnable(i), 60);
		Bukkit.getScheduler().scheduleSyncDelayedTask(Uncrafted.instance, new DragonRunnable(ed), 400);
	}

}
