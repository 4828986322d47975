/*
 * Returns a moon phase from 0 to 7: the whole 24000-tick days of world time, modulo eight.
 */
package me.norrinor.id.misc;

import org.bukkit.World;

public class MiscUtils
{
	
	public static int getMoonPhase (World w)
	{
		long days = (w.getFullTime() / 24000L);
		return (int) (days % 8L);
	}

}
