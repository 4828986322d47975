/*
 * Enumerates the ailments that the health listeners and the periodic applier add to and remove
 * from a player's ailment list; toString gives the display name.
 */
package me.norrinor.id.health;

public enum Ailments {
	
	DEHYDRATION("Dehydration"), COMMON_DISEASE("Common Disease"), ZOMBIE_PLAGUE("Zombie Plague"), FREEZING("Freezing"), FROSTBITE("Frostbite"), HEAT_EXHAUSTION("Heat Exhaustion"), HEAT_STROKE("Heat Stroke"), BLEEDING("Bleeding"), BROKEN_BONE("Broken Bone"), SPLINTED_BROKEN_BONE("Splinted Bone"), UNCONSCIOUSNESS("Unconsciousness");
	
	private String readableName;
	
	private Ailments(String rName) {
		this.readableName = rName;
	}

	public String toString() {
		return this.readableName;
	}
	
}
