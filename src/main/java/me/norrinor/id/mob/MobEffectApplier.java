/*
 * Refreshes combat buffs on every tracked mob in PlaceData.spawnedMobs, and points iron golems at
 * a nearby player. Each buff lasts 200 ticks (ten seconds), so the task must rerun within that
 * time to keep mobs buffed.
 */
package me.norrinor.id.mob;

import me.norrinor.id.io.PlaceData;

import org.bukkit.entity.Blaze;
import org.bukkit.entity.Entity;
import org.bukkit.entity.IronGolem;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.PigZombie;
import org.bukkit.entity.Player;
import org.bukkit.entity.Spider;
import org.bukkit.entity.Zombie;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class MobEffectApplier implements Runnable{

	@Override
	public void run() {

		mobs:
		for(LivingEntity mob : PlaceData.spawnedMobs) {
			if(mob instanceof Zombie && !(mob instanceof PigZombie)) {
				// An existing effect of the same type blocks addPotionEffect without force, so
				// each buff is removed first and re-added at full length.
				mob.removePotionEffect(PotionEffectType.SPEED);
				mob.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 200, 2));
				if(mob.getWorld().getTime() < 13000) {
					mob.removePotionEffect(PotionEffectType.INCREASE_DAMAGE);
					mob.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 200, 0));
				} else {
					mob.removePotionEffect(PotionEffectType.INCREASE_DAMAGE);
					mob.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 200, 2));
				}
			} else if(mob instanceof Spider) {
				mob.removePotionEffect(PotionEffectType.SPEED);
				// Amplifier 3 is Speed IV.
				mob.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 200, 3));
			} else if(mob instanceof PigZombie) {
				mob.removePotionEffect(PotionEffectType.SPEED);
				mob.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 200, 2));
			} else if(mob instanceof Blaze) {
				mob.removePotionEffect(PotionEffectType.HEALTH_BOOST);
				// Amplifier 1 is Health Boost II.
				mob.addPotionEffect(new PotionEffect(PotionEffectType.HEALTH_BOOST, 200, 1));
			} else if(mob instanceof IronGolem) {
				// The search reaches 32 blocks on each axis. The golem targets the first player
				// found, and the labeled continue moves on to the next mob.
				for(Entity ent : mob.getNearbyEntities(32, 32, 32)) {
					if(ent instanceof Player) {
						((IronGolem) mob).setTarget((Player)ent);
						continue mobs;
					}
				}
			}
		}
		
	}

}
