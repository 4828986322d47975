/*
 * Stand-in for the Bukkit server API: an effect of a type, with its duration in ticks and
 * its amplifier.
 */
package org.bukkit.potion;

public class PotionEffect {
	
	private final PotionEffectType type;
	private final int duration, amplifier;
	
	public PotionEffect(PotionEffectType type, int duration, int amplifier) {
		this.type = type;
		this.duration = duration;
		this.amplifier = amplifier;
	}
	
	public PotionEffectType getType() {
		return type;
	}
	
	public int getDuration() {
		return duration;
	}
	
	public int getAmplifier() {
		return amplifier;
	}
}
