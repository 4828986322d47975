/*
 * Runs a periodic temperature model for players in the game. Each run computes a player's
 * temperature from their biome's day or night value plus nearby heat, fire, water, storms, armor
 * and heat- or ice-pack effects, and stores it in the player's data. It then shows that value on
 * the XP bar and uses it to drift an ailment level that can randomly add, or slowly cure, cold and
 * heat ailments. The three per-player steps must run in that order because the later two read the
 * temperature the first one stored. The biome table is built lazily on first use and shared by all
 * calls.
 */
package me.norrinor.id.health;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import me.norrinor.id.Uncrafted;
import me.norrinor.id.io.PlayerData;
import me.norrinor.id.misc.BlockUtils;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.block.Biome;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class TemperatureChecker implements Runnable {

	/**
	 * Maps each biome to its day/night temperatures; it is null until getBiomeTemperatures first
	 * builds it, and that same map is reused afterwards.
	 */
	private static HashMap<Biome, BiomeTemp> biomeTemperatures;
	
	public void run() {
		
		for(Player p: Bukkit.getServer().getOnlinePlayers()) {
			// Dead, creative-mode and non-playing players are skipped entirely, so their stored
			// temperature, pack timers and ailment level stay unchanged until they qualify again.
			if(Uncrafted.isPlaying(p) && !p.isDead() && p.getGameMode() != GameMode.CREATIVE) {
				determinePlayerTemperature(p);
				updatePlayerTemperature(p);
				checkAilments(p);
			}
		}
	}
	
	/**
	 * Checks the player's temperature and updates their data.
	 * 
	 * @param p The player to check the temperature of
	 */
	public static void determinePlayerTemperature(Player p) {
		BiomeTemp bTemp = getBiomeTemperatures().get(p.getLocation().getBlock().getBiome());
		//The temperature into which calculations will be put
		int temp = 0;
		//An individual temperature for the player's location, used for determining base temperature for modifiers
		int baseTemp = 0;
		
		//Check day or night
		if(p.getLocation().getWorld().getTime() >= 13000) {
			// World time 13000 and above counts as night. baseTemp keeps this unmodified biome
			// value, so every later cold/hot test is judged against the biome rather than against
			// the running total.
			baseTemp = temp = bTemp.nightTemp;
		} else {
			baseTemp = temp = bTemp.dayTemp;
		}
		
		//Check if there are any furnaces, fires or lava in a nearby range and change the temperature based on the distance
		int fireProx = (int) BlockUtils.getDistanceToNearestBlock(p.getLocation(), new Material[]{Material.FIRE, Material.BURNING_FURNACE, Material.STATIONARY_LAVA, Material.LAVA}, 10);
		// A result of -1 means none of the listed blocks was found within the search radius of 10,
		// so temp is left untouched.
		if(fireProx != -1) {
			//If it's a cold biome
			if(baseTemp <= 35) {
				// Cold biomes get a stronger boost that falls by 2 per block of distance, e.g. a
				// fire 5 blocks away adds 30 - 10 = 20.
				temp += 30 - (fireProx * 2);
			} else {
				// The compound assignment truncates the double result back to int, e.g. temp 50
				// with lava 3 blocks away gives 50 + 10.5, which is stored as 60.
				temp += 15.0 - (fireProx * 1.5);
			}
		}
		
		//Check if the player is on fire
		if(p.getFireTicks() > 0) {
			// Burning adds a flat 20 on top of any heat from nearby blocks.
			temp += 20;
		}
		
		//Check if the player is in water
		if(p.getLocation().getBlock().getType() == Material.WATER || p.getLocation().getBlock().getType() == Material.STATIONARY_WATER) {
			//If it's a cold biome
			if(baseTemp <= 35) {
				// Water cools by 20 in biomes at or below 35, by 10 at or above 65, and by 5 in
				// between.
				temp -= 20;
			} else if(baseTemp >= 65) {
				temp -= 10;
			} else {
				temp -= 5;
			}
		}
		
		//Check the weather
		if(p.getLocation().getWorld().hasStorm()) {
			// This test is strict, so a base of exactly 35 counts as cold for fire and water but
			// gets only the milder 5-degree storm drop.
			if(baseTemp < 35) {
				temp -= 20;
			} else {
				temp -= 5;
			}
		}
		
		//Get the player's armor
		int armor = getArmorWarmth(p);
		//If they are getting too hot, remove some armor value.
		if(armor + temp > 70 && armor > 10) {
			// Warmth is trimmed by 5 only when it is above 10 and would push temp over 70, e.g.
			// temp 60 with full leather (24) becomes 60 + 19 = 79.
			armor -= 5;
		}
		//The armor warmth is added even if it goes past 70
		temp += armor;
		
		//Check for heat-pack
		if(Uncrafted.getData(p).heatPackTime > 0) {
			// Each call spends one unit of pack time, so a pack lasts as many runs as its stored
			// count.
			Uncrafted.getData(p).heatPackTime--;
			
			// Pulls a mild 36..49 up to 50 and adds 15 at or below 35; 50 or more is left alone.
			if(temp > 35 && temp < 50) {
				temp = 50;
			} else if(temp < 50) {
				temp += 15;
			}
		}
		
		//Check for ice-pack
		if(Uncrafted.getData(p).icePackTime > 0) {
			Uncrafted.getData(p).icePackTime--;
			
			// The ice pack is applied after the heat pack. Here 51..64 snaps to 50 and 65 or more
			// loses 15.
			if(temp < 65 && temp > 50) {
				temp = 50;
			} else if(temp > 50) {
				temp -= 15;
			}
		}
		
		//Update their temperature
		Uncrafted.getData(p).temperature = temp;
	}
	
	/**
	 * Updates the player's XP bar to show their temperature
	 * 
	 * @param p The player whose temperature is being updated.
	 */
	public static void updatePlayerTemperature(Player p) {	
		// Temperature is divided by 100 to fill the XP progress bar, so 50 shows as half full. Below
		// 0 shows empty and above 100 full, as the bar holds no more.
		p.setExp(Math.max(0, Math.min(100, Uncrafted.getData(p).temperature)) / 100.0F);
	}
	
	/**
	 * Builds the table on the first call and returns the same map afterwards. Each BiomeTemp holds
	 * the values read as dayTemp and nightTemp, and biomes not put here have no entry.
	 */
	public static HashMap<Biome, BiomeTemp> getBiomeTemperatures() {
		if(biomeTemperatures == null) {
			biomeTemperatures = new HashMap<Biome, BiomeTemp>();
			biomeTemperatures.put(Biome.BEACH, new BiomeTemp(45,30));
			biomeTemperatures.put(Biome.BIRCH_FOREST, new BiomeTemp(45,40));
			biomeTemperatures.put(Biome.BIRCH_FOREST_HILLS, new BiomeTemp(45,40));
			biomeTemperatures.put(Biome.BIRCH_FOREST_HILLS_MOUNTAINS, new BiomeTemp(40,35));
			biomeTemperatures.put(Biome.BIRCH_FOREST_MOUNTAINS, new BiomeTemp(40,35));
			biomeTemperatures.put(Biome.COLD_BEACH, new BiomeTemp(25,10));
			biomeTemperatures.put(Biome.COLD_TAIGA, new BiomeTemp(25,10));
			biomeTemperatures.put(Biome.COLD_TAIGA_HILLS, new BiomeTemp(25,10));
			biomeTemperatures.put(Biome.COLD_TAIGA_MOUNTAINS, new BiomeTemp(20,5));
			biomeTemperatures.put(Biome.DEEP_OCEAN, new BiomeTemp(50,35));
			biomeTemperatures.put(Biome.DESERT, new BiomeTemp(70,30));
			biomeTemperatures.put(Biome.DESERT_HILLS, new BiomeTemp(70,30));
			biomeTemperatures.put(Biome.DESERT_MOUNTAINS, new BiomeTemp(70,30));
			biomeTemperatures.put(Biome.EXTREME_HILLS, new BiomeTemp(35,25));
			biomeTemperatures.put(Biome.EXTREME_HILLS_MOUNTAINS, new BiomeTemp(35,25));
			biomeTemperatures.put(Biome.EXTREME_HILLS_PLUS, new BiomeTemp(30,20));
			biomeTemperatures.put(Biome.EXTREME_HILLS_PLUS_MOUNTAINS, new BiomeTemp(30,20));
			biomeTemperatures.put(Biome.FLOWER_FOREST, new BiomeTemp(45,40));
			biomeTemperatures.put(Biome.FOREST, new BiomeTemp(45,40));
			biomeTemperatures.put(Biome.FOREST_HILLS, new BiomeTemp(45,40));
			biomeTemperatures.put(Biome.FROZEN_OCEAN, new BiomeTemp(25,10));
			biomeTemperatures.put(Biome.FROZEN_RIVER, new BiomeTemp(25,10));
			biomeTemperatures.put(Biome.HELL, new BiomeTemp(70,70));
			biomeTemperatures.put(Biome.ICE_MOUNTAINS, new BiomeTemp(25,10));
			biomeTemperatures.put(Biome.ICE_PLAINS, new BiomeTemp(25,10));
			biomeTemperatures.put(Biome.ICE_PLAINS_SPIKES, new BiomeTemp(25,10));
			biomeTemperatures.put(Biome.JUNGLE, new BiomeTemp(65,50));
			biomeTemperatures.put(Biome.JUNGLE_EDGE, new BiomeTemp(65,50));
			biomeTemperatures.put(Biome.JUNGLE_EDGE_MOUNTAINS, new BiomeTemp(60,45));
			biomeTemperatures.put(Biome.JUNGLE_HILLS, new BiomeTemp(65,50));
			biomeTemperatures.put(Biome.JUNGLE_MOUNTAINS, new BiomeTemp(60,45));
			biomeTemperatures.put(Biome.MEGA_SPRUCE_TAIGA, new BiomeTemp(30,15));
			biomeTemperatures.put(Biome.MEGA_SPRUCE_TAIGA_HILLS, new BiomeTemp(30,15));
			biomeTemperatures.put(Biome.MEGA_TAIGA, new BiomeTemp(30,15));
			biomeTemperatures.put(Biome.MEGA_TAIGA_HILLS, new BiomeTemp(25,10));
			biomeTemperatures.put(Biome.MESA, new BiomeTemp(65,40));
			biomeTemperatures.put(Biome.MESA_BRYCE, new BiomeTemp(65,40));
			biomeTemperatures.put(Biome.MESA_PLATEAU, new BiomeTemp(65,40));
			biomeTemperatures.put(Biome.MESA_PLATEAU_FOREST, new BiomeTemp(65,40));
			biomeTemperatures.put(Biome.MESA_PLATEAU_FOREST_MOUNTAINS, new BiomeTemp(65,40));
			biomeTemperatures.put(Biome.MESA_PLATEAU_MOUNTAINS, new BiomeTemp(65,40));
			biomeTemperatures.put(Biome.MUSHROOM_ISLAND, new BiomeTemp(40,30));
			biomeTemperatures.put(Biome.MUSHROOM_SHORE, new BiomeTemp(45,35));
			biomeTemperatures.put(Biome.OCEAN, new BiomeTemp(50,40));
			biomeTemperatures.put(Biome.PLAINS, new BiomeTemp(45,30));
			biomeTemperatures.put(Biome.RIVER, new BiomeTemp(50,40));
			biomeTemperatures.put(Biome.ROOFED_FOREST, new BiomeTemp(40,35));
			biomeTemperatures.put(Biome.ROOFED_FOREST_MOUNTAINS, new BiomeTemp(40,30));
			biomeTemperatures.put(Biome.SAVANNA, new BiomeTemp(65,40));
			biomeTemperatures.put(Biome.SAVANNA_MOUNTAINS, new BiomeTemp(60,40));
			biomeTemperatures.put(Biome.SAVANNA_PLATEAU, new BiomeTemp(65,40));
			biomeTemperatures.put(Biome.SAVANNA_PLATEAU_MOUNTAINS, new BiomeTemp(60,40));
			biomeTemperatures.put(Biome.SKY, new BiomeTemp(30,30));
			biomeTemperatures.put(Biome.SMALL_MOUNTAINS, new BiomeTemp(40,25));
			biomeTemperatures.put(Biome.STONE_BEACH, new BiomeTemp(40,30));
			biomeTemperatures.put(Biome.SUNFLOWER_PLAINS, new BiomeTemp(45,30));
			biomeTemperatures.put(Biome.SWAMPLAND, new BiomeTemp(65,40));
			biomeTemperatures.put(Biome.SWAMPLAND_MOUNTAINS, new BiomeTemp(65,40));
			biomeTemperatures.put(Biome.TAIGA, new BiomeTemp(35,20));
			biomeTemperatures.put(Biome.TAIGA_HILLS, new BiomeTemp(35,20));
			biomeTemperatures.put(Biome.TAIGA_MOUNTAINS, new BiomeTemp(30,20));
		}
		return biomeTemperatures;
	}
	
	/**
	 * Sums a warmth score from the four armor slots. Leather pieces give 4, 10, 7 and 3 (helmet,
	 * chest, legs, boots), any other item gives 2, 7, 4 and 1, and empty or air slots give
	 * nothing, so the result ranges from 0 to 24.
	 */
	public static int getArmorWarmth(Player p) {
		ItemStack head = p.getInventory().getHelmet();
		ItemStack chest = p.getInventory().getChestplate();
		ItemStack legs = p.getInventory().getLeggings();
		ItemStack feet = p.getInventory().getBoots();
		
		int warmth = 0;
		
		if(head != null && head.getType() != Material.AIR) {
			if(head.getType() == Material.LEATHER_HELMET) {
				warmth += 4;
			} else {
				warmth += 2;
			}
		}

		if(chest != null && chest.getType() != Material.AIR) {
			if(chest.getType() == Material.LEATHER_CHESTPLATE) {
				warmth += 10;
			} else {
				warmth += 7;
			}
		}
		
		if(legs != null && legs.getType() != Material.AIR) {
			if(legs.getType() == Material.LEATHER_LEGGINGS) {
				warmth += 7;
			} else {
				warmth += 4;
			}
		}
		
		if(feet != null && feet.getType() != Material.AIR) {
			if(feet.getType() == Material.LEATHER_BOOTS) {
				warmth += 3;
			} else {
				warmth += 1;
			}
		}
		
		return warmth;
	}
	
	/**
	 * Uses the stored temperature to move temperatureAilment, a signed level where negative means
	 * cold and positive means heat. It then rolls for new ailments and advances cure counters, so
	 * it must run after determinePlayerTemperature to see the current temperature.
	 */
	public static void checkAilments(Player p) {
		int temperature = Uncrafted.getData(p).temperature;
		ArrayList<Ailments> ails = Uncrafted.getData(p).ailments; 
		Random rand = Uncrafted.rand;
		
		//Change the player's ailment chance level
		if(temperature <= 35 && temperature > 20) {
			Uncrafted.getData(p).temperatureAilment--;
		} else if(temperature <= 20) {
			Uncrafted.getData(p).temperatureAilment-=3;
		} else if(temperature >= 65 && temperature < 80) {
			Uncrafted.getData(p).temperatureAilment++;
		} else if(temperature >= 80) {
			Uncrafted.getData(p).temperatureAilment+=3;
		} else {
			//Move the level back towards 0 while the temperature is comfortable
			if(Uncrafted.getData(p).temperatureAilment > 10) {
				// A comfortable temperature moves the level 10 toward 0 per call and snaps it to 0
				// once it is within 10, e.g. -35 goes to -25, -15, -5, then 0.
				Uncrafted.getData(p).temperatureAilment -= 10;
			} else if(Uncrafted.getData(p).temperatureAilment < -10) {
				Uncrafted.getData(p).temperatureAilment += 10;
			} else {
				Uncrafted.getData(p).temperatureAilment = 0;
			}
		}
		
		// ailLevel is read before the clamp below, so this call's rolls use the unclamped value
		// and the clamp only limits what is stored.
		int ailLevel = Uncrafted.getData(p).temperatureAilment;
		
		//Upper limit
		if(ailLevel > 925) {
			// Keeping the stored level within ±925 keeps 925 + ailLevel and 925 - ailLevel
			// non-negative for rolls on later calls.
			Uncrafted.getData(p).temperatureAilment = 925;
		} else if(ailLevel < -925) {
		//Lower limit
			Uncrafted.getData(p).temperatureAilment = -925;
		}
		
		//Cold Based Illnesses
		if(ailLevel < -25) {
			// Freezing is rolled only below -25, with a chance of 1 in (625 + ailLevel), e.g. 1 in
			// 300 at -325. From -624 down the bound is clamped to 1, so the roll always succeeds.
			// An ailment already in the list is never rolled again.
			if(!ails.contains(Ailments.FREEZING) && rand.nextInt(Math.max(1, 625 + ailLevel)) == 0) {
				Uncrafted.getData(p).ailments.add(Ailments.FREEZING);
				p.sendMessage(ChatColor.RED + "You are Freezing!");
			}
			
			//Frostbite needs a lower ailment level
			if(!ails.contains(Ailments.FROSTBITE) && ailLevel < -325 && rand.nextInt(Math.max(1, 925 + ailLevel)) == 0) {
				// Frostbite is reached only below -325, with a chance of 1 in (925 + ailLevel),
				// e.g. 1 in 300 at -625.
				Uncrafted.getData(p).ailments.add(Ailments.FROSTBITE);
				p.sendMessage(ChatColor.RED + "You have contracted Frostbite!");
			}
		} else if(ailLevel > 25) {
			// Mirrors the cold rolls: heat exhaustion above 25 at 1 in (625 - ailLevel), and heat
			// stroke above 325 at 1 in (925 - ailLevel).
			if(!ails.contains(Ailments.HEAT_EXHAUSTION) && rand.nextInt(Math.max(1, 625 - ailLevel)) == 0) {
				Uncrafted.getData(p).ailments.add(Ailments.HEAT_EXHAUSTION);
				p.sendMessage(ChatColor.RED + "You are suffering from Heat Exhaustion!");
			}
			
			//Heat stroke needs a higher ailment level
			if(!ails.contains(Ailments.HEAT_STROKE) && ailLevel > 325 && rand.nextInt(Math.max(1, 925 - ailLevel)) == 0) {
				Uncrafted.getData(p).ailments.add(Ailments.HEAT_STROKE);
				p.sendMessage(ChatColor.RED + "You are suffering from Heat Stroke!");
			}
		}
		
		//Cure cold based illnesses once the ailment level is no longer negative
		if(ailLevel >= 0) {
			// Cold cures progress only while the level is 0 or above, so at exactly 0 both the
			// cold and heat cure blocks run. Freezing is removed on the call after its counter
			// reaches 10, which takes 11 qualifying calls from a fresh counter.
			if(ails.contains(Ailments.FREEZING)) {
				if(Uncrafted.getData(p).cureFreezingLevel < PlayerData.CURE_TEMP_AILS_MAX) {
					// Nothing here resets the counter when the level turns negative again, so
					// partial cure progress carries over.
					Uncrafted.getData(p).cureFreezingLevel++;
				} else {
					Uncrafted.getData(p).cureFreezingLevel = 0;
					Uncrafted.getData(p).ailments.remove(Ailments.FREEZING);
					p.sendMessage(ChatColor.AQUA + "You are no longer Freezing.");
				}
			}
			
			if(ails.contains(Ailments.FROSTBITE)) {
				// Frostbite needs its counter to reach 20 before removal.
				if(Uncrafted.getData(p).cureFrostbiteLevel < 20) {
					Uncrafted.getData(p).cureFrostbiteLevel++;
				} else {
					Uncrafted.getData(p).cureFrostbiteLevel = 0;
					Uncrafted.getData(p).ailments.remove(Ailments.FROSTBITE);
					p.sendMessage(ChatColor.AQUA + "Your Frostbite has been cured.");
				}
			}
		}
		
		//Cure heat based illnesses once the ailment level is no longer positive
		if(ailLevel <= 0) {
			if(ails.contains(Ailments.HEAT_EXHAUSTION)) {
				// Heat cures mirror the cold ones, with the same counts of 10 and 20.
				if(Uncrafted.getData(p).cureExhaustionLevel < PlayerData.CURE_TEMP_AILS_MAX) {
					Uncrafted.getData(p).cureExhaustionLevel++;
				} else {
					Uncrafted.getData(p).cureExhaustionLevel = 0;
					Uncrafted.getData(p).ailments.remove(Ailments.HEAT_EXHAUSTION);
					p.sendMessage(ChatColor.AQUA + "You are no longer suffering from Heat Exhaustion.");
				}
			}
			
			if(ails.contains(Ailments.HEAT_STROKE)) {
				if(Uncrafted.getData(p).cureStrokeLevel < 20) {
					Uncrafted.getData(p).cureStrokeLevel++;
				} else {
					Uncrafted.getData(p).cureStrokeLevel = 0;
					Uncrafted.getData(p).ailments.remove(Ailments.HEAT_STROKE);
					p.sendMessage(ChatColor.AQUA + "You are no longer suffering from Heat Stroke.");
				}
			}
		}
	}
}
