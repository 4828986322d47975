/*
 * Turns a dropped obsidian item into a mob, or into lava, once its wait is over, and then always
 * removes the item.
 */
package me.norrinor.id.mob;

import me.norrinor.id.Uncrafted;
import me.norrinor.id.io.ConfigData;

import org.bukkit.Material;
import org.bukkit.entity.Item;

public class EggHatchRunnable implements Runnable{

	private Item i;
	
	public EggHatchRunnable(Item i) {
		this.i = i;
	}
	
	@Override
	public void run() {
		// Values run 0 to 6. Zombie odds are 3/7, pigman 2/7 and blaze 1/7. The last 1/7 gives
		// lava only outside every place.
		int result = Uncrafted.rand.nextInt(7);
		
		if(result <= 2) {
			LocationLevel.DEFAULT.spawn(i.getLocation());
		} 
		else if (result <= 4) {
			LocationLevel.PIGMAN.spawn(i.getLocation());
		}
		else if(result == 5) {
			LocationLevel.BLAZE.spawn(i.getLocation());
		}
		else if(ConfigData.getPlaceInside(i.getLocation()) == null) {
			i.getLocation().getBlock().setType(Material.LAVA);
		}
		
		i.remove();
	}

}
