/*
 * Handles a player's life cycle and their status sidebar. Dying clears the player's data. Starting
 * equipment also sets full water, refreshes thirst and temperature, and builds a per-player
 * scoreboard. The scoreboard shows each ailment as a line scored 1 when present and 0 when absent.
 * Boards are kept in Uncrafted.scoreboardMap, keyed by player name, and re-applied on join.
 */
package me.norrinor.id.misc;

import java.util.ArrayList;

import me.norrinor.id.Uncrafted;
import me.norrinor.id.health.Ailments;
import me.norrinor.id.health.TemperatureChecker;
import me.norrinor.id.health.ThirstChecker;
import me.norrinor.id.item.CustomItems;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;

/**
 * Handle spawning, dying, and joining.
 */
public class SpawnHandler implements Listener {

	/**
	 * Removes a player's data when they die.
	 */
	@EventHandler
	public void onDie(PlayerDeathEvent e) {
		if (Uncrafted.isPlaying(e.getEntity())) {
			Uncrafted.playerDataMap.remove(e.getEntity().getName());
		}
	}

	/**
	 * Updates the scoreboard of playing players when they join.
	 */
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		if (!Uncrafted.isPlaying(e.getPlayer())) {
			return;
		}
		updateScoreboard(e.getPlayer());
	}

	/**
	 * Equips a player with starting equipment
	 * @param p The player to add equipment to
	 */
	public static void equipPlayer(Player p) {
		p.getInventory().addItem(new ItemStack(Material.WOOD_SWORD, 1, (short)30), CustomItems.BANDAGE.create(1), CustomItems.CURED_WATER_BOTTLE.create(1), CustomItems.RADIO.create(1));
		p.getInventory().setChestplate(new ItemStack(Material.LEATHER_CHESTPLATE, 1, (short)40));
		//Set water level to 20 - full
		Uncrafted.getData(p).waterLevel = 20;
		//Update thirst levels
		ThirstChecker.updateThirst(p);
		//Update temperature levels
		TemperatureChecker.updatePlayerTemperature(p);
		
		// Built last, so the sidebar reflects any ailment state set above.
		createScoreboard(p);
	}

	public static void createScoreboard(Player p) {
		// One board per player name. The guard stops a second registerNewObjective with the same
		// name, which Bukkit rejects.
		if(Uncrafted.scoreboardMap.containsKey(p.getName())){
			return;
		}
		Scoreboard board = Bukkit.getScoreboardManager().getNewScoreboard();
		// Under the "dummy" criteria, scores change only when code sets them.
		Objective obj = board.registerNewObjective(getScoreboardName(p), "dummy");
		obj.setDisplayName("Status");
		Uncrafted.scoreboardMap.put(p.getName(), board);
		// The map entry is stored before this call. Otherwise updateScoreboard would find no board
		// and call createScoreboard again without end.
		updateScoreboard(p);
		p.setScoreboard(board);
		obj.setDisplaySlot(DisplaySlot.SIDEBAR);
	}
	public static Objective updateScoreboard(Player p){
		if(!Uncrafted.scoreboardMap.containsKey(p.getName())){
			// Creating the board calls back into this method, which is harmless because the map
			// entry now exists.
			createScoreboard(p);
		}
		ArrayList<Ailments> ails = Uncrafted.getData(p).ailments;
		Objective obj = Uncrafted.scoreboardMap.get(p.getName()).getObjective(getScoreboardName(p));
		// Set the scoreboard elements correctly

		for(Ailments a : Ailments.values()) {
			// Each ailment name is a sidebar line through an offline-player entry. Every ailment
			// is written, so ones that were cured drop back to 0.
			Score score = obj.getScore(Bukkit.getOfflinePlayer(a.toString()));
			if(ails.contains(a)) {
				score.setScore(1);
			}
			else {
				score.setScore(0);
			}
		}

		//Update the scoreboard visually
		if(p.getScoreboard() == null || p.getScoreboard() != Uncrafted.scoreboardMap.get(p.getName())) {
			p.setScoreboard(Uncrafted.scoreboardMap.get(p.getName()));
		}
		return obj;
	}
	public static String getScoreboardName(Player p){
		String name = p.getName() + "-status";
		// For example, "Steve-status" (12 characters) is kept as is. "LongPlayerName-status" is
		// cut to its first 15 characters, "LongPlayerName-".
		if(name.length() > 15){
			name = name.substring(0, 15);
		}
		return name;
	}
}
