/*
 * Detects drinking by scheduling a check 35 ticks after a playing player interacts while holding
 * an item listed in drinks, then treating it as drunk if the same hotbar slot now holds a glass
 * bottle. Only a player's latest check counts, so earlier clicks don't count one drink again.
 */
package me.norrinor.id.health;

import java.util.HashMap;

import me.norrinor.id.Uncrafted;
import me.norrinor.id.io.PlayerData;
import me.norrinor.id.item.ItemUtil;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;

public class DrinkHandler implements Listener {

	public static Material[] drinks = { Material.POTION };

	private HashMap<Player, DrinkRunnable> latestDrinks = new HashMap<>();

	@EventHandler
	public void onPotentialDrink(PlayerInteractEvent e) {
		if (e.getItem() != null) {
			if (Uncrafted.isPlaying(e.getPlayer())) {
				for (Material drink : drinks) {
					if (e.getItem().getType() == drink) {
						DrinkRunnable check = new DrinkRunnable(e.getPlayer(), ItemUtil.nameContains(e.getItem(), "Cured Water Bottle"));
						latestDrinks.put(e.getPlayer(), check);
						Bukkit.getScheduler().scheduleSyncDelayedTask(Uncrafted.instance, check, 35L);
						break;
					}
				}
			}
		}
	}

	private class DrinkRunnable implements Runnable {

		private Player p;
		private boolean cured = false;
		private int heldSlot = -1;

		private DrinkRunnable(Player p, boolean cured) {
			this.p = p;
			this.cured = cured;
			this.heldSlot = p.getInventory().getHeldItemSlot();
		}

		public void run() {
			if (!latestDrinks.remove(p, this))
				return;
			if (p.getItemInHand().getType() == Material.GLASS_BOTTLE) {
				// A different selected slot means the bottle in hand is not the one that was
				// drunk, so nothing is applied.
				if (p.getInventory().getHeldItemSlot() != heldSlot)
					return;

				// Cured water passes 13 to editThirst, and plain water passes 10 plus a 1 in 20
				// chance of common disease.
				if (cured) {
					ThirstChecker.editThirst(p, 13);
				} else {
					ThirstChecker.editThirst(p, 10);
					if (!Uncrafted.hasAilment(p, Ailments.COMMON_DISEASE)) {
						if (Uncrafted.rand.nextInt(PlayerData.UNCURED_CHANCE_DISEASE) == 0) {
							Uncrafted.getData(p).ailments.add(Ailments.COMMON_DISEASE);
							p.sendMessage(ChatColor.RED + "You have contracted Common Disease!");
						}
					}
				}
				ThirstChecker.updateThirst(p);
			}
		}

	}

}
