/*
 * Holds a biome's daytime and nighttime temperatures as two public integers.
 */
package me.norrinor.id.health;

public class BiomeTemp {
	public int dayTemp = 0;
	public int nightTemp = 0;
	
	public BiomeTemp(int day, int night) {
		this.dayTemp = day;
		this.nightTemp = night;
	}
}
