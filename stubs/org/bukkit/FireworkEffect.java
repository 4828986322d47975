/*
 * Stand-in for the Bukkit server API: the look of a firework's burst, made with its builder.
 */
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class FireworkEffect {
	
	public enum Type {
		BALL
	}
	
	private final Type type;
	private final List<Color> colors;
	
	private FireworkEffect(Type type, List<Color> colors) {
		this.type = type;
		this.colors = colors;
	}
	
	public static Builder builder() {
		return new Builder();
	}
	
	@Override
	public String toString() {
		return type + " " + colors;
	}
	
	public static final class Builder {
		
		private Type type = Type.BALL;
		private final List<Color> colors = new ArrayList<>();
		
		public Builder with(Type type) {
			this.type = type;
			return this;
		}
		
		public Builder withColor(Color... colors) {
			this.colors.addAll(Arrays.asList(colors));
			return this;
		}
		
		/**
		 * Builds even with no colours in this stub, unlike Bukkit, which throws when no colour is
		 * given.
		 */
		public FireworkEffect build() {
			return new FireworkEffect(type, new ArrayList<>(colors));
		}
	}
}
