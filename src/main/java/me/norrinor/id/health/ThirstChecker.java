/*
 * Drains each playing player's water level on a timer, faster when they are hot. It keeps a
 * dehydration ailment in step with an empty water level, and shows water on the XP level number
 * and the scoreboard.
 */
package me.norrinor.id.health;

import me.norrinor.id.Uncrafted;
import me.norrinor.id.io.PlayerData;
import me.norrinor.id.misc.SpawnHandler;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;

public class ThirstChecker implements Runnable {

	public void run() {
		for(Player p: Bukkit.getOnlinePlayers()) {
			if(Uncrafted.isPlaying(p) && !p.isDead() && p.getGameMode() != GameMode.CREATIVE) {
				// waterExhaustion counts calls between drains. Normally one point is lost once it
				// reaches 60, but at temperature 65 or above it needs only 35, so a hot player
				// drains every 36 calls instead of every 61.
				if((Uncrafted.getData(p).waterExhaustion >= PlayerData.WATER_EXHAUST_NORMAL || Uncrafted.getData(p).temperature >= 65) && Uncrafted.getData(p).waterExhaustion >= PlayerData.WATER_EXHAUST_HOT) {
					Uncrafted.getData(p).waterExhaustion = 0;
					editThirst(p, -1);
					updateThirst(p);
				} else {
					Uncrafted.getData(p).waterExhaustion++;
				}
				
				// Dehydration is present exactly while water is 0; the hasAilment checks keep it
				// from being added twice.
				if(Uncrafted.getData(p).waterLevel == 0 && !Uncrafted.hasAilment(p, Ailments.DEHYDRATION)) {
					Uncrafted.getData(p).ailments.add(Ailments.DEHYDRATION);
				} else if(Uncrafted.getData(p).waterLevel > 0 && Uncrafted.hasAilment(p, Ailments.DEHYDRATION)) {
					Uncrafted.getData(p).ailments.remove(Ailments.DEHYDRATION);
				}
				SpawnHandler.updateScoreboard(p);
			}
		}
	}
	
	/**
	 * Updates the player's XP Level bar to show thirst
	 * 
	 * @param p The player whose thirst is being updated.
	 */
	public static void updateThirst(Player p) {
		p.setLevel(Uncrafted.getData(p).waterLevel);
	}
	
	/**
	 * Sets the player's thirst level directly
	 * 
	 * @param p The player whose thirst is being changed.
	 * @param thirst The amount of thirst the player is being set to.
	 */
	public static void setThirst(Player p, int thirst) {
		// Stores the value as given, without the 0..20 clamp that editThirst applies and without
		// refreshing the level display.
		Uncrafted.getData(p).waterLevel = thirst;
	}
	
	/**
	 * Directly changes the player's thirst level from its current level.
	 * 
	 * @param p The player whose thirst is being changed.
	 * @param difference The amount being added to the thirst. Can be negative.
	 */
	public static void editThirst(Player p, int difference) {
		// Adds first and then clamps into 0..20, e.g. 18 + 5 stores 20 and 1 - 3 stores 0.
		Uncrafted.getData(p).waterLevel += difference;
		
		if(Uncrafted.playerDataMap.get(p.getName()).waterLevel > 20) {
			Uncrafted.getData(p).waterLevel = 20;
		} else if(Uncrafted.playerDataMap.get(p.getName()).waterLevel < 0) {
			Uncrafted.getData(p).waterLevel = 0;
		}
	}
}
