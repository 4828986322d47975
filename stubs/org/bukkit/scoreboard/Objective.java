/*
 * Stand-in for the Bukkit server API: an objective of a scoreboard, with a score for
 * each entry name.
 */
package org.bukkit.scoreboard;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.OfflinePlayer;

public class Objective {
	
	private final Map<String, Score> scores = new HashMap<>();
	private String displayName;
	private DisplaySlot displaySlot;
	
	public String getDisplayName() {
		return displayName;
	}
	
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
	
	public DisplaySlot getDisplaySlot() {
		return displaySlot;
	}
	
	public void setDisplaySlot(DisplaySlot slot) {
		this.displaySlot = slot;
	}
	
	public Score getScore(OfflinePlayer player) {
		return scores.computeIfAbsent(player.getName(), name -> new Score());
	}
}
