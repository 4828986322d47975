/*
 * Stand-in for the Bukkit server API: the meta of a firework: the effects of its burst.
 */
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.FireworkEffect;

public class FireworkMeta extends ItemMeta {
	
	private static final long serialVersionUID = 1L;
	
	private final ArrayList<FireworkEffect> effects = new ArrayList<>();
	
	public void addEffect(FireworkEffect effect) {
		effects.add(effect);
	}
	
	public List<FireworkEffect> getEffects() {
		return new ArrayList<>(effects);
	}
}
