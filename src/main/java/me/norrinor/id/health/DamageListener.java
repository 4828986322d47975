/*
 * Listens for regeneration, damage, death and sprint events on playing players and turns them into
 * ailments or penalties. Damage handlers roll random chances to add broken bones, unconsciousness,
 * bleeding or zombie plague to the player's ailment list, which the periodic applier then acts on.
 * Sprinting with a broken or splinted bone is blocked and punished, natural regeneration is
 * throttled, and a death drops only part of the inventory and discards the player's data entry.
 * Creative players are exempt from the damage-based ailments.
 */
package me.norrinor.id.health;

import java.util.ArrayList;
import java.util.List;

import me.norrinor.id.Uncrafted;
import me.norrinor.id.io.PlayerData;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Zombie;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityRegainHealthEvent;
import org.bukkit.event.entity.EntityRegainHealthEvent.RegainReason;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerToggleSprintEvent;
import org.bukkit.inventory.ItemStack;

public class DamageListener implements Listener {

	@EventHandler
	public void onAttemptHeal(EntityRegainHealthEvent e) {
		if (e.getEntity() instanceof Player) {
			if (Uncrafted.isPlaying((Player)e.getEntity())) {
				Player p = (Player)e.getEntity();
				
				// Only one satiated regeneration in eleven goes through: the counter cancels ten
				// events in a row, then the eleventh resets it and lets the heal happen.
				if (e.getRegainReason() == RegainReason.SATIATED) {
					if (Uncrafted.getData(p).healthRegenCounter < PlayerData.HUNGER_HEAL_TIME) {
						Uncrafted.getData(p).healthRegenCounter++;
						e.setCancelled(true);
					} else
						Uncrafted.getData(p).healthRegenCounter = 0;
					
				}
				// Lowers exhaustion by 3 on every regain event of a playing player, whether
				// cancelled or not and whatever its reason.
				p.setExhaustion(p.getExhaustion() - 3.0F);
			}
		}
	}
	
	@EventHandler
	public void onDeath(PlayerDeathEvent e) {
		if (!Uncrafted.isPlaying(e.getEntity()))
			return;
		
		e.setDroppedExp(0);
		// Removes the playerDataMap entry, keyed by player name, that holds the ailments and
		// counters.
		Uncrafted.playerDataMap.remove(e.getEntity().getName());
		// Keeps the first 75% of drops rounded down, e.g. 10 items keep 7 and a single item keeps
		// none; the sublist is copied first because it is a view that clearing the drops would
		// invalidate.
		List<ItemStack> cutDrops = new ArrayList<ItemStack>(e.getDrops().subList(0, (int)(e.getDrops().size() * 0.75)));
		e.getDrops().clear();
		e.getDrops().addAll(cutDrops);
	}
	
	@EventHandler
	public void checkBrokenBone(EntityDamageEvent e) {
		if (e.getEntity() instanceof Player && Uncrafted.isPlaying((Player)e.getEntity())) {
			if (((Player)e.getEntity()).getGameMode() == GameMode.CREATIVE)
				return;
			
			Player p = (Player)e.getEntity();
			boolean brokenBone = false;
			
			if (Uncrafted.hasAilment(p, Ailments.BROKEN_BONE))
				return;
			
			// Falls, falling blocks and explosions need at least 3.5 damage; the chance is 1 in
			// (22 minus damage), so 7 damage gives 1 in 15 and 21 or more is certain.
			if (e.getDamage() >= 3.5D) {
				if (e.getCause() == DamageCause.FALL || e.getCause() == DamageCause.FALLING_BLOCK ||
						e.getCause() == DamageCause.BLOCK_EXPLOSION || e.getCause() == DamageCause.ENTITY_EXPLOSION) {
					if (Uncrafted.rand.nextInt(Math.max(1, 22 - (int)e.getDamage())) == 0)
						brokenBone = true;
				}
			}
			
			// Arrow hits roll the same chance with no minimum damage, e.g. a 3 damage arrow breaks
			// a bone 1 in 19 times.
			if (e instanceof EntityDamageByEntityEvent) {
				EntityDamageByEntityEvent ed = (EntityDamageByEntityEvent)e;
				if (ed.getDamager() instanceof Arrow) {
					if (Uncrafted.rand.nextInt(Math.max(1, 22 - (int)e.getDamage())) == 0)
						brokenBone = true;
				}
			}
				
			if (brokenBone) {
				p.sendMessage(ChatColor.RED + "You have broken a bone!");
				Uncrafted.getData(p).ailments.add(Ailments.BROKEN_BONE);
				// A fresh break replaces a splinted bone.
				if (Uncrafted.hasAilment(p, Ailments.SPLINTED_BROKEN_BONE))
					Uncrafted.getData(p).ailments.remove(Ailments.SPLINTED_BROKEN_BONE);
			}
		}
	}
	
	@EventHandler
	public void checkUnconsciousness(EntityDamageEvent e) {
		if (e.getEntity() instanceof Player && Uncrafted.isPlaying((Player)e.getEntity())) {
			if (((Player)e.getEntity()).getGameMode() == GameMode.CREATIVE)
				return;
			
			Player p = (Player)e.getEntity();
			
			if (Uncrafted.hasAilment(p, Ailments.UNCONSCIOUSNESS))
				return;
			
			// Hits of 12 or more damage knock the player out 1 in 5 times; resetting the timer
			// gives the applier's full wake-up count.
			if (e.getDamage() >= 12.0D) {
				if (Uncrafted.rand.nextInt(5) == 0) {
					p.sendMessage(ChatColor.RED + "You have been knocked out!");
					Uncrafted.getData(p).ailments.add(Ailments.UNCONSCIOUSNESS);
					Uncrafted.getData(p).unconsciousnessTime = 0;
				}
			}
		}
	}
	
	@EventHandler
	public void checkBleeding(EntityDamageByEntityEvent e) {
		if (e.getEntity() instanceof Player && Uncrafted.isPlaying((Player)e.getEntity())) {
			if (((Player)e.getEntity()).getGameMode() == GameMode.CREATIVE)
				return;
			
			Player p = (Player)e.getEntity();
			Entity d = e.getDamager();
			
			if (Uncrafted.hasAilment(p, Ailments.BLEEDING))
				return;
			
			boolean bleeding = false;
			
			// A living damager holding any sword causes bleeding 1 in 20 times; a zombie that
			// fails or lacks that roll gets a separate 1 in 40 chance, arrows get 1 in 15, and
			// other damagers never cause bleeding.
			if (d instanceof LivingEntity) {
				ItemStack i = ((LivingEntity)d).getEquipment().getItemInHand();
				if (i != null && (i.getType() == Material.WOOD_SWORD || i.getType() == Material.STONE_SWORD ||
						i.getType() == Material.IRON_SWORD || i.getType() == Material.GOLD_SWORD ||
						i.getType() == Material.DIAMOND_SWORD) && Uncrafted.rand.nextInt(20) == 0) {
					bleeding = true;
				} else if (d instanceof Zombie && Uncrafted.rand.nextInt(40) == 0) {
					bleeding = true;
				}
			} else if (d instanceof Arrow) {
				if (Uncrafted.rand.nextInt(15) == 0)
					bleeding = true;
			}
			
			if (bleeding) {
				p.sendMessage(ChatColor.RED + "You are bleeding!");
				Uncrafted.getData(p).ailments.add(Ailments.BLEEDING);
			}
		}
	}
	
	@EventHandler
	public void sprintingWithBrokenBone(PlayerToggleSprintEvent e) {
		if (Uncrafted.isPlaying(e.getPlayer())) {
			if (e.isSprinting()) {
				if (Uncrafted.hasAilment(e.getPlayer(), Ailments.BROKEN_BONE) ||
						Uncrafted.hasAilment(e.getPlayer(), Ailments.SPLINTED_BROKEN_BONE)) {
					// Cancelling and forcing sprint off stops the run, while the 5 damage and the
					// message come on every attempt.
					e.setCancelled(true);
					e.getPlayer().setSprinting(false);
					e.getPlayer().damage(5D);
					e.getPlayer().sendMessage(ChatColor.RED + "Don't run with a broken bone!");
					
					if (Uncrafted.hasAilment(e.getPlayer(), Ailments.SPLINTED_BROKEN_BONE)) {
						// A splint breaks on 1 in 5 attempts, turning back into an unsplinted
						// break and losing its healing progress.
						if (Uncrafted.rand.nextInt(5) == 0) {
							e.getPlayer().sendMessage(ChatColor.RED + "Your splint has broken!");
							Uncrafted.getData(e.getPlayer()).ailments.remove(Ailments.SPLINTED_BROKEN_BONE);
							Uncrafted.getData(e.getPlayer()).ailments.add(Ailments.BROKEN_BONE);
							Uncrafted.getData(e.getPlayer()).splintedTime = 0;
							e.getPlayer().getWorld().playSound(e.getPlayer().getLocation(), Sound.ITEM_BREAK, 1f, 1f);
						}
					}
					
					// Any blocked sprint also has a 1 in 10 chance to start bleeding.
					if (Uncrafted.rand.nextInt(10) == 0) {
						if (!Uncrafted.hasAilment(e.getPlayer(), Ailments.BLEEDING)) {
							e.getPlayer().sendMessage(ChatColor.RED + "You are bleeding!");
							Uncrafted.getData(e.getPlayer()).ailments.add(Ailments.BLEEDING);
						}
					}
				}
			}
		}
	}
	
	@EventHandler
	public void zombieSpreadPlague(EntityDamageByEntityEvent e) {
		if (e.getEntity() instanceof Player && Uncrafted.isPlaying((Player)e.getEntity())) {
			if (((Player)e.getEntity()).getGameMode() == GameMode.CREATIVE)
				return;
			
			Player p = (Player)e.getEntity();
			
			if (e.getDamager() instanceof Zombie) {
				// Each zombie hit has a 1 in 100 chance of infection, and an already infected
				// player is not messaged again.
				if (Uncrafted.rand.nextInt(100) == 0) {
					if (!Uncrafted.hasAilment(p, Ailments.ZOMBIE_PLAGUE)) {
						p.sendMessage(ChatColor.RED + "You have contracted the Zombie Plague.");
						Uncrafted.getData(p).ailments.add(Ailments.ZOMBIE_PLAGUE);
					}
				}
			}
		}
	}
	
}
