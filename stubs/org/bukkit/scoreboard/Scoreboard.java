/*
 * Stand-in for the Bukkit server API: a scoreboard and its objectives by name.
 */
package org.bukkit.scoreboard;

import java.util.HashMap;
import java.util.Map;

public class Scoreboard {
	
	private final Map<String, Objective> objectives = new HashMap<>();
	
	/**
	 * A second objective of the same name is refused.
	 */
	public Objective registerNewObjective(String name, String criteria) {
		if(objectives.containsKey(name)) throw new IllegalArgumentException("An objective of name '" + name + "' already exists");
		Objective obj = new Objective();
		objectives.put(name, obj);
		return obj;
	}
	
	public Objective getObjective(String name) {
		return objectives.get(name);
	}
}
