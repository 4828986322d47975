/*
 * Gives mobs special powers through event handlers. Blaze projectiles explode. Iron golems ignore
 * arrows. Pigmen sometimes set their target on fire, and zombies never combust. A wounded wither
 * skeleton turns into a bat, and three seconds later the bat turns back into a fresh, armed
 * skeleton.
 */
package me.norrinor.id.mob;

import me.norrinor.id.Uncrafted;
import me.norrinor.id.io.ConfigData;
import me.norrinor.id.io.PlaceData;
import me.norrinor.id.item.ItemUtil;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Bat;
import org.bukkit.entity.Blaze;
import org.bukkit.entity.IronGolem;
import org.bukkit.entity.PigZombie;
import org.bukkit.entity.Skeleton;
import org.bukkit.entity.Zombie;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityCombustEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.inventory.ItemStack;

public class MobPowerListener implements Listener{

	@EventHandler
	public void onBlazeFireballExplode(ProjectileHitEvent e) {
		if(e.getEntity().getShooter() instanceof Blaze) {
			// Every projectile from a blaze explodes with power 10 wherever it lands.
			e.getEntity().getWorld().createExplosion(e.getEntity().getLocation(), 10);
		}
	}

	@EventHandler
	public void onGolemArrowHit(EntityDamageByEntityEvent e) {
		if(e.getDamager() instanceof Arrow && e.getEntity() instanceof IronGolem)
			e.setCancelled(true);
	}

	@EventHandler
	public void onPigZombieAttack(EntityDamageByEntityEvent e) {
		// One hit in five sets the victim on fire for 40 ticks, which is two seconds.
		if(e.getDamager() instanceof PigZombie && Uncrafted.rand.nextInt(5) == 0)
			e.getEntity().setFireTicks(40);
	}

	@EventHandler
	public void onZombieCombust(EntityCombustEvent e) {
		if(e.getEntity() instanceof Zombie)
			e.setCancelled(true);
	}

	@EventHandler
	public void onVampireBatmode(EntityDamageByEntityEvent e) {
		if(e.getEntity() instanceof Skeleton && ((Skeleton) e.getEntity()).getSkeletonType() == Skeleton.SkeletonType.WITHER) {
			final Skeleton s = (Skeleton) e.getEntity();
			// The event fires before the hit's damage is applied, so this reads the health from
			// before the blow. A skeleton at 6 health turns into a bat on any hit.
			if(s.getHealth() < 7) {
				final Bat b = s.getWorld().spawn(s.getLocation(), Bat.class);
				// The skeleton is removed instead of killed, so no death event or drops happen for
				// it. It leaves the place lists here, and the skeleton that comes back takes its
				// entries.
				s.remove();
				PlaceData home = null;
				for(PlaceData data : ConfigData.placeList) {
					if(data.mobs.remove((Integer) s.getEntityId())) {
						PlaceData.spawnedMobs.remove(s);
						home = data;
					}
				}
				final PlaceData place = home;
				// A firework failure is swallowed, so the bat swap and the timer that restores the
				// skeleton still go ahead.
				try {
					Uncrafted.fireworkEffectPlayer.playFirework(b.getWorld(), b.getLocation(), 
							FireworkEffect.builder().withColor(Color.BLACK).build());
				} catch (Exception ex) {}
				// After 60 ticks (three seconds), the skeleton comes back only if the bat
				// survived. It reappears at the bat's current position with the same name and
				// sword rules as LocationLevel.WITHER_SKELETON.
				Bukkit.getScheduler().scheduleSyncDelayedTask(Uncrafted.instance, new Runnable() {
					public void run() {
						if(!b.isDead() && b != null) {
							Skeleton newS = b.getWorld().spawn(b.getLocation(), Skeleton.class);
							newS.setSkeletonType(Skeleton.SkeletonType.WITHER);
							newS.setCustomName("Vampire");
							newS.setCustomNameVisible(true);
							newS.getEquipment().setItemInHandDropChance(0F);
							newS.getEquipment().setItemInHand(ItemUtil.ench(new ItemStack(Material.STONE_SWORD), Enchantment.KNOCKBACK, 1));
							b.remove();
							if(place != null) {
								place.mobs.add(newS.getEntityId());
								PlaceData.spawnedMobs.add(newS);
							}
							try {
								Uncrafted.fireworkEffectPlayer.playFirework(newS.getWorld(), newS.getLocation(), 
										FireworkEffect.builder().withColor(Color.BLACK).build());
							} catch (Exception ex) {}
						}
					}
				}, 60);
			}
		}
	}
}
