/*
 * Keeps the place mob lists in step as mobs die, and replaces drops by mob type. Zombies also
 * never burn.
 */
package me.norrinor.id.mob;

import me.norrinor.id.Uncrafted;
import me.norrinor.id.io.ConfigData;
import me.norrinor.id.io.PlaceData;
import me.norrinor.id.item.CustomItems;

import org.bukkit.Material;
import org.bukkit.entity.EnderDragon;
import org.bukkit.entity.Skeleton;
import org.bukkit.entity.Zombie;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityCombustEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;

public class MobKillListener implements Listener{

	@EventHandler
	public void onKillPlaceMobHandleDrops(EntityDeathEvent e) {
		// The dead entity is looked up in every place, and each match is also removed from the
		// shared list that MobEffectApplier walks.
		for(PlaceData data : ConfigData.placeList) {
			if(data.mobs.contains(e.getEntity().getEntityId())) {
				data.mobs.remove((Integer) e.getEntity().getEntityId());
				PlaceData.spawnedMobs.remove(e.getEntity());
			}
		}

		if(e.getEntity() instanceof Zombie) {
			// One zombie death in 100 drops only a zombie heart, in place of its normal loot.
			if(Uncrafted.rand.nextInt(100) == 0) {
				e.getDrops().clear();
				e.getDrops().add(CustomItems.ZOMBIE_HEART.create(1));
			}
		} else if(e.getEntity() instanceof Skeleton 
				&& ((Skeleton) e.getEntity()).getSkeletonType() == Skeleton.SkeletonType.WITHER) {
			// Wither skeletons drop nothing.
			e.getDrops().clear();
		} else if (e.getEntity() instanceof EnderDragon) {
			// The dragon's usual drops are swapped for a fixed set: a diamond chestplate, a
			// diamond sword and one anti-zombie vaccine.
			e.getDrops().clear();
			e.getDrops().add(new ItemStack(Material.DIAMOND_CHESTPLATE));
			e.getDrops().add(new ItemStack(Material.DIAMOND_SWORD)); // Handle custom drops
			e.getDrops().add(CustomItems.ANTI_ZOMBIE_VACCINE.create(1));
		}
	}

	@EventHandler
	public void onZombieCatchFire(EntityCombustEvent e) {
		if(e.getEntity() instanceof Zombie)
			e.setCancelled(true);
	}
}
