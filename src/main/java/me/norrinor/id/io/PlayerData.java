/*
 * Serializable per-player survival state: ailments, thirst, temperature, cure progress, timers and
 * a slot-indexed copy of the inventory. reset clears most counters, while saveInventory and
 * giveInventory store and restore items by slot.
 */
package me.norrinor.id.io;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import me.norrinor.id.health.Ailments;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class PlayerData implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	public String name;
	public ArrayList<Ailments> ailments = new ArrayList<>();
	public int waterExhaustion = 0, waterLevel = 0, temperature = 50, healthRegenCounter = 0, temperatureAilment = 0,
			cureFreezingLevel = 0, cureFrostbiteLevel = 0, cureExhaustionLevel = 0, cureStrokeLevel = 0, frostbiteDamage = 0,
			strokeDamage = 0, dehydrationDamage = 0, bleedDamage = 0, unconsciousnessTime = 0, splintedTime = 0, 
			diseaseTime = 0, heatPackTime = 0, icePackTime = 0;
	public SerialLoc savedLocation = null;
	
	public HashMap<Integer, ItemStack> savedInventory = new HashMap<>();
	
	public static final int HUNGER_HEAL_TIME = 10;
	public static final int WATER_EXHAUST_NORMAL = 60, WATER_EXHAUST_HOT = 35, CURE_TEMP_AILS_MAX = 10,
							UNCURED_CHANCE_DISEASE = 20, EXTREME_TEMP_KNOCKOUT = 24, BLEEDING_TIME_MAX = 11,
							TEMP_PACK_MAX = 120;
	
	public PlayerData(String name) {
		this.name = name;
		savedInventory = new HashMap<>();
	}
	
	/**
	 * Sets water level to 20 and temperature to 0. bleedDamage, splintedTime, diseaseTime,
	 * savedLocation and the saved inventory keep their values.
	 */
	public void reset() {
		ailments.clear();
		waterExhaustion = 0;
		waterLevel = 20;
		temperature = 0;
		healthRegenCounter = 0;
		temperatureAilment = 0;
		cureFreezingLevel = 0;
		cureFrostbiteLevel = 0;
		cureExhaustionLevel = 0;
		cureStrokeLevel = 0;
		frostbiteDamage = 0;
		strokeDamage = 0;
		dehydrationDamage = 0;
		unconsciousnessTime = 0;
		heatPackTime = 0;
		icePackTime = 0;
	}
	
	public void saveInventory(Player p) {
		// Cleared first so that slots empty now don't keep items from an earlier save. Each stored
		// stack is a clone, so later changes to the live item don't alter the copy.
		savedInventory.clear();
		
		for(int i = 0; i < p.getInventory().getSize(); i++) {
			if(p.getInventory().getItem(i) != null) savedInventory.put(i, p.getInventory().getItem(i).clone());
		}
	}
	
	public void giveInventory(Player p) {
		
		// Only slots present in the save are set, so items now in other slots stay where they are.
		for(int i = 0; i < p.getInventory().getSize(); i++) {
			if(savedInventory.containsKey(i)) p.getInventory().setItem(i, savedInventory.get(i));
		}
		
	}
	

}
