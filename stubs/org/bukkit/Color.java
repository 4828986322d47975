/*
 * Stand-in for the Bukkit server API: a colour as red, green and blue.
 */
package org.bukkit;

public final class Color {
	
	public static final Color BLACK = fromRGB(0, 0, 0);
	public static final Color WHITE = fromRGB(255, 255, 255);
	
	private final int red, green, blue;
	
	private Color(int red, int green, int blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}
	
	public static Color fromRGB(int red, int green, int blue) {
		return new Color(red, green, blue);
	}
	
	@Override
	public String toString() {
		return "(" + red + ", " + green + ", " + blue + ")";
	}
}
