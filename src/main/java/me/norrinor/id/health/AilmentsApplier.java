/*
 * Applies the ongoing effects of each ailment once per run to every online player who is playing,
 * alive and not in creative mode. Each run reads the player's ailment list and counters through
 * Uncrafted.getData, advances the counters, deals periodic damage or refreshes potion effects, and
 * removes timed ailments once their counters run out. Frostbite, heat stroke and soul sand can add
 * unconsciousness or common disease, and those checks come before the blocks that act on those
 * ailments in the same pass.
 */
package me.norrinor.id.health;

import java.util.ArrayList;

import me.norrinor.id.Uncrafted;
import me.norrinor.id.io.PlayerData;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class AilmentsApplier implements Runnable {

	@Override
	public void run() {
		for (Player p : Bukkit.getOnlinePlayers()) {
			if (Uncrafted.isPlaying(p) && !p.isDead()) {
				if (p.getGameMode() != GameMode.CREATIVE) {
					ArrayList<Ailments> ails = Uncrafted.getData(p).ailments;
					
					if (ails.contains(Ailments.FREEZING)) {
						p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW_DIGGING, 100, 0));
						p.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, 100, 1));
					}
					
					if (ails.contains(Ailments.FROSTBITE)) {
						// The counter climbs from 0 to 7 and damage lands only on the run where it
						// is already 7, so 1 point of damage comes every 8 runs; heat stroke below
						// uses the same cycle.
						if (Uncrafted.getData(p).frostbiteDamage < 7)
							Uncrafted.getData(p).frostbiteDamage++;	
						else {
							Uncrafted.getData(p).frostbiteDamage = 0;
							p.damage(1, Bukkit.getPlayer("Frostbite"));
						}
						
						// Each run has a 1 in 24 chance to knock the player out; the timer reset
						// gives the full unconsciousness count used further down.
						if (Uncrafted.rand.nextInt(PlayerData.EXTREME_TEMP_KNOCKOUT) == 0) {
							if (!Uncrafted.hasAilment(p, Ailments.UNCONSCIOUSNESS)) {
								p.sendMessage(ChatColor.RED + "You have passed out from the cold!");
								Uncrafted.getData(p).ailments.add(Ailments.UNCONSCIOUSNESS);
								Uncrafted.getData(p).unconsciousnessTime = 0;
							}
						}
					}
					
					if (ails.contains(Ailments.HEAT_EXHAUSTION)) {
						p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW_DIGGING, 100, 0));
						p.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, 100, 1));
					}
					
					if (ails.contains(Ailments.HEAT_STROKE)) {
						if (Uncrafted.getData(p).strokeDamage < 7)
							Uncrafted.getData(p).strokeDamage++;
						else {
							Uncrafted.getData(p).strokeDamage = 0;
							p.damage(1, Bukkit.getPlayer("Heat Stroke"));
						}
						
						if (Uncrafted.rand.nextInt(PlayerData.EXTREME_TEMP_KNOCKOUT) == 0) {
							if (!Uncrafted.hasAilment(p, Ailments.UNCONSCIOUSNESS)) {
								p.sendMessage(ChatColor.RED + "You have passed out from the heat!");
								Uncrafted.getData(p).ailments.add(Ailments.UNCONSCIOUSNESS);
								Uncrafted.getData(p).unconsciousnessTime = 0;
							}
						}
					}
					
					// An unsplinted break takes priority, so a player with both gets only the
					// stronger slowness and the splint timer does not advance.
					if (ails.contains(Ailments.BROKEN_BONE)) {
						p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 100, 4));
					} else if (ails.contains(Ailments.SPLINTED_BROKEN_BONE)) {
						p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 100, 2));
						Uncrafted.getData(p).splintedTime++;
					
						// A splint heals after 120 runs with it, and the counter restarts for the
						// next one.
						if (Uncrafted.getData(p).splintedTime >= 120) {
							Uncrafted.getData(p).splintedTime = 0;
							Uncrafted.getData(p).ailments.remove(Ailments.SPLINTED_BROKEN_BONE);
							p.sendMessage(ChatColor.AQUA + "Your broken bone has healed.");
						}
					}
					
					// Effects are refreshed every run while unconscious; after 120 runs the
					// ailment is removed, though effects already applied still run out their
					// duration.
					if (ails.contains(Ailments.UNCONSCIOUSNESS)) {
						p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 100, 6));
						p.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 100, 128));
						p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 120, 0));
						Uncrafted.getData(p).unconsciousnessTime++;
						if (Uncrafted.getData(p).unconsciousnessTime >= 120) {
							Uncrafted.getData(p).unconsciousnessTime = 0;
							Uncrafted.getData(p).ailments.remove(Ailments.UNCONSCIOUSNESS);
						}
					}
					
					// Bleeding is never removed here; it deals 2 damage on every 11th run, e.g.
					// runs 11, 22 and 33.
					if (ails.contains(Ailments.BLEEDING)) {
						Uncrafted.getData(p).bleedDamage++;
						
						if (Uncrafted.getData(p).bleedDamage >= PlayerData.BLEEDING_TIME_MAX) {
							Uncrafted.getData(p).bleedDamage = 0;
							p.damage(2);
						}
					}
					
					if (ails.contains(Ailments.ZOMBIE_PLAGUE)) {
						p.addPotionEffect(new PotionEffect(PotionEffectType.HUNGER, 100, 1));
						// A plagued player catches fire only under near-full sky light while the
						// world time is below 12300.
						if (p.getLocation().getBlock().getLightFromSky() >= 14 && p.getWorld().getTime() < 12300)
							p.setFireTicks(30);
					}
					
					if (ails.contains(Ailments.DEHYDRATION)) {
						// Dehydration deals 1 damage on every 3rd run.
						Uncrafted.getData(p).dehydrationDamage++;
						
						if (Uncrafted.getData(p).dehydrationDamage >= 3) {
							Uncrafted.getData(p).dehydrationDamage = 0;
							p.damage(1, Bukkit.getPlayer("Dehydration"));
						}
					}
					
					if (!ails.contains(Ailments.COMMON_DISEASE)) {
						if (checkForMuddyDisease(p)) {
							Uncrafted.getData(p).ailments.add(Ailments.COMMON_DISEASE);
						}
					}
					
					// Weakness and mining fatigue are kept up every run, and every 20th run adds a
					// burst of hunger and nausea.
					if (ails.contains(Ailments.COMMON_DISEASE)) {
						p.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, 100, 1));
						p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW_DIGGING, 100, 1));
						Uncrafted.getData(p).diseaseTime++;
						
						if (Uncrafted.getData(p).diseaseTime >= 20) {
							Uncrafted.getData(p).diseaseTime = 0;
							
							p.addPotionEffect(new PotionEffect(PotionEffectType.HUNGER, 140, 0));
							p.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 100, 0));
						}
					}
				}
			}
		}
	}
	
	/**
	 * Checks the block one below the player's location, the one under their feet, and returns true
	 * with a 1 in 180 chance only when it is soul sand.
	 */
	private boolean checkForMuddyDisease(Player p) {
		Block standingOn = p.getLocation().clone().subtract(0, 1, 0).getBlock();
		
		if (standingOn.getType() == Material.SOUL_SAND) {
			if (Uncrafted.rand.nextInt(180) == 0)
				return true;
			else
				return false;
		} else
			return false;
	}
	
}
