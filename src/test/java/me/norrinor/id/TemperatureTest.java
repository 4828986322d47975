/*
 * Exercises TemperatureChecker. A player's temperature is built from biome, time of day, nearby
 * fire, furnaces and lava, water, storms, burning, the chestplate, and heat or ice packs. The
 * scheduled run shows it on the experience bar. temperatureAilment moves with the temperature to
 * give and cure cold and heat ailments. temperatureIn resets the position and chestplate before
 * each reading, so each result depends only on the biome and on what the test has set.
 */
package me.norrinor.id;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.List;

import me.norrinor.id.health.Ailments;
import me.norrinor.id.health.TemperatureChecker;
import me.norrinor.id.io.PlayerData;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Biome;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

public class TemperatureTest extends PluginTest {
	
	/**
	 * The temperature of a player without armour standing at 0, 64, 0 in the biome.
	 */
	private int temperatureIn(Player p, Biome biome) {
		p.teleport(new Location(world, 0, 64, 0));
		// A player from /uc spawn wears a chestplate, so it is taken off to read the bare
		// temperature.
		p.getInventory().setChestplate(null);
		world.setBiome(0, 0, biome);
		TemperatureChecker.determinePlayerTemperature(p);
		return data(p).temperature;
	}
	
	@Test
	public void lavaNearbyWarmsAColdPlayerAndTheBarShowsIt() {
		Player near = spawnedPlayer("Alex");
		Player far = spawnedPlayer("Bob");
		far.teleport(new Location(world, 60, 64, -70));
		world.setBiome(60, -40, Biome.ICE_PLAINS);
		world.setBiome(60, -70, Biome.ICE_PLAINS);
		world.getBlockAt(62, 64, -40).setType(Material.LAVA);
		server.tick(20);
		
		// 25 by day, 30 less 2 a block from the lava, 10 from the leather chestplate.
		assertEquals(61, data(near).temperature);
		// The bar shows the temperature divided by 100, so 61 becomes 0.61.
		assertEquals(0.61F, near.getExp());
		// Bob is 30 blocks from the lava in ice plains, so he gets 25 by day plus 10 for the
		// chestplate, 35, with nothing from the lava.
		assertEquals(35, data(far).temperature);
		
		world.setTime(13000);
		world.setStorm(true);
		world.getBlockAt(60, 64, -70).setType(Material.STATIONARY_WATER);
		server.tick(20);
		// Night, the storm and standing in water take Bob from 35 down to -20, and the negative
		// reading shows as an empty bar.
		assertEquals(-20, data(far).temperature);
		assertEquals(0F, far.getExp());
	}
	
	@Test
	public void biomeByDayAndNightAndFireByBiomeAndDistance() {
		Player p = spawnedPlayer("Alex");
		assertEquals(45, temperatureIn(p, Biome.PLAINS));
		world.setTime(13000);
		// Plains read 45 by day and 30 at time 13000.
		assertEquals(30, temperatureIn(p, Biome.PLAINS));
		world.setTime(0);
		
		world.getBlockAt(3, 64, 0).setType(Material.FIRE);
		// Fire 3 blocks away in plains raises 45 to 55. A burning furnace at the same distance in
		// ice plains gives 49 against the bare 25. Lava 11 blocks away adds nothing.
		assertEquals(55, temperatureIn(p, Biome.PLAINS));
		world.getBlockAt(3, 64, 0).setType(Material.BURNING_FURNACE);
		assertEquals(49, temperatureIn(p, Biome.ICE_PLAINS));
		world.getBlockAt(3, 64, 0).setType(Material.AIR);
		world.getBlockAt(11, 64, 0).setType(Material.STATIONARY_LAVA);
		assertEquals(25, temperatureIn(p, Biome.ICE_PLAINS));
	}
	
	@Test
	public void waterStormBurningAndArmour() {
		Player p = spawnedPlayer("Alex");
		world.getBlockAt(0, 64, 0).setType(Material.STATIONARY_WATER);
		// Water takes ice plains from 25 to 5, a drop of 20, but plains from 45 only to 40, so its
		// effect depends on the biome.
		assertEquals(5, temperatureIn(p, Biome.ICE_PLAINS));
		assertEquals(40, temperatureIn(p, Biome.PLAINS));
		assertEquals(60, temperatureIn(p, Biome.DESERT));
		world.getBlockAt(0, 64, 0).setType(Material.AIR);
		
		world.setStorm(true);
		// A storm gives ice plains 5 and taiga 30.
		assertEquals(5, temperatureIn(p, Biome.ICE_PLAINS));
		assertEquals(30, temperatureIn(p, Biome.TAIGA));
		world.setStorm(false);
		
		p.setFireTicks(100);
		// Burning in plains raises 45 to 65.
		assertEquals(65, temperatureIn(p, Biome.PLAINS));
		p.setFireTicks(0);
		
		p.getInventory().setChestplate(new ItemStack(Material.LEATHER_CHESTPLATE));
		// determinePlayerTemperature is called here without temperatureIn, so the setting stays
		// plains by day, not burning. Leather then gives 55 and iron gives 52, which is 10 and 7
		// above the bare 45.
		TemperatureChecker.determinePlayerTemperature(p);
		assertEquals(55, data(p).temperature);
		p.getInventory().setChestplate(new ItemStack(Material.IRON_CHESTPLATE));
		TemperatureChecker.determinePlayerTemperature(p);
		assertEquals(52, data(p).temperature);
	}
	
	@Test
	public void heatAndIcePacksPullTowardFiftyAndRunOut() {
		Player p = spawnedPlayer("Alex");
		data(p).heatPackTime = 3;
		// A heatPackTime of 3 is used up by three readings, one per reading. Ice plains then read
		// a bare 25 again.
		assertEquals(50, temperatureIn(p, Biome.PLAINS));
		assertEquals(40, temperatureIn(p, Biome.ICE_PLAINS));
		assertEquals(70, temperatureIn(p, Biome.DESERT));
		assertEquals(0, data(p).heatPackTime);
		assertEquals(25, temperatureIn(p, Biome.ICE_PLAINS));
		
		data(p).icePackTime = 2;
		// An icePackTime of 2 changes the next two readings. Plains then read the bare 45 again.
		assertEquals(55, temperatureIn(p, Biome.DESERT));
		assertEquals(50, temperatureIn(p, Biome.JUNGLE_MOUNTAINS));
		assertEquals(45, temperatureIn(p, Biome.PLAINS));
	}
	
	/**
	 * Runs checkAilments a number of times at the temperature and returns the ailments.
	 */
	private List<Ailments> checkAilments(Player p, int temperature, int times) {
		data(p).temperature = temperature;
		for(int i = 0; i < times; i++) {
			TemperatureChecker.checkAilments(p);
		}
		return data(p).ailments;
	}
	
	@Test
	public void coldAndHeatAilmentsComeWithTheLevelAndAreCured() {
		Player p = spawnedPlayer("Alex");
		PlayerData d = data(p);
		rollAlways(0);
		// At temperature 30, a temperatureAilment of -30 gives FREEZING and moves one step colder,
		// to -31.
		d.temperatureAilment = -30;
		assertEquals(Arrays.asList(Ailments.FREEZING), checkAilments(p, 30, 1));
		assertEquals(-31, d.temperatureAilment);
		// A temperatureAilment of -400 at temperature 10 adds FROSTBITE as well.
		d.temperatureAilment = -400;
		assertEquals(Arrays.asList(Ailments.FREEZING, Ailments.FROSTBITE), checkAilments(p, 10, 1));
		
		// Starting from 0 at a temperature of 50, FREEZING goes within 11 runs, but FROSTBITE
		// lasts until 10 runs more, and its cure is announced to the player.
		d.temperatureAilment = 0;
		assertEquals(Arrays.asList(Ailments.FROSTBITE), checkAilments(p, 50, 11));
		assertEquals(Arrays.asList(), checkAilments(p, 50, 10));
		assertTrue(printed().contains("[Alex] Your Frostbite has been cured."));
		
		// One run at 90 takes 2000 down to 925 and gives both heat ailments.
		d.temperatureAilment = 2000;
		assertEquals(Arrays.asList(Ailments.HEAT_EXHAUSTION, Ailments.HEAT_STROKE), checkAilments(p, 90, 1));
		assertEquals(925, d.temperatureAilment);
		// From 35, four runs at 50 bring it to 0, and 20 more runs clear both heat ailments.
		d.temperatureAilment = 35;
		checkAilments(p, 50, 4);
		assertEquals(0, d.temperatureAilment);
		assertEquals(Arrays.asList(), checkAilments(p, 50, 20));
	}
}
