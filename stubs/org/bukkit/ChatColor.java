/*
 * Stand-in for the Bukkit server API: the colour codes put in front of chat text.
 */
package org.bukkit;

public enum ChatColor {
	
	AQUA('b'), GOLD('6'), GRAY('7'), GREEN('a'), RED('c'), RESET('r');
	
	private final char code;
	
	private ChatColor(char code) {
		this.code = code;
	}
	
	@Override
	public String toString() {
		return "\u00A7" + code;
	}
	
	public static String stripColor(String input) {
		return input == null ? null : input.replaceAll("\u00A7.", "");
	}
}
