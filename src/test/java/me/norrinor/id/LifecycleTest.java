/*
 * Checks what the plugin reads from its config and data files when it is enabled, and what
 * shutdown saves and clears. The first test shuts down and calls startServer(true) to restart. The
 * last calls startServer(false) and then enablePlugin, so the files it writes in between are what
 * the plugin loads.
 */
package me.norrinor.id;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import me.norrinor.id.io.ConfigData;
import me.norrinor.id.io.LootData;
import me.norrinor.id.io.PlaceData;
import me.norrinor.id.item.CustomItems;
import me.norrinor.id.loot.LootLevel;
import me.norrinor.id.mob.LocationLevel;
import me.norrinor.id.mob.SpawnChecker;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

public class LifecycleTest extends PluginTest {
	
	@Test
	public void enableLoadsConfigAndRecipesAndDisableSavesDataForTheNextStart() throws Exception {
		Player p = spawnedPlayer("Alex");
		// Records Alex as the placer of 10, 64, 10; exit and shutdown follow, so this data must be
		// saved to survive the restart.
		fire(new BlockPlaceEvent(world.getBlockAt(10, 64, 10), p));
		p.getInventory().setItem(5, new ItemStack(Material.APPLE, 3));
		p.teleport(new Location(world, 20, 70, 30));
		p.chat("/uc exit");
		server.shutdown();
		
		startServer(true);
		// The default config gives two places, two loot spots, two spawn points and ten recipes,
		// among them the bandage but not the iron pickaxe.
		assertEquals(2, ConfigData.placeList.size());
		assertEquals(2, ConfigData.lootList.size());
		assertEquals(2, ConfigData.spawnPoints.size());
		List<ItemStack> results = new ArrayList<>();
		server.recipeIterator().forEachRemaining(r -> results.add(r.getResult()));
		assertEquals(10, results.size());
		assertTrue(results.contains(CustomItems.BANDAGE.create(1)));
		assertFalse(results.contains(new ItemStack(Material.IRON_PICKAXE)));
		
		// After the restart the placer comes back, and so do Alex's saved spot, apples and kit.
		assertEquals("Alex", Uncrafted.getData(world.getBlockAt(10, 64, 10).getLocation()).placer);
		Player back = spawnedPlayer("Alex");
		assertTrue(printed().contains("[Alex] Stay safe out there."));
		assertEquals(new Location(world, 20, 70, 30), back.getLocation());
		assertEquals(new ItemStack(Material.APPLE, 3), back.getInventory().getItem(5));
		assertTrue(CustomItems.BANDAGE.itemEqualsThis(back.getInventory().getItem(1)));
	}
	
	@Test
	public void disableClearsLootChestsAndPlaceMobs() {
		LootData loot = ConfigData.lootList.values().iterator().next();
		// One loot chest and one place's mobs are spawned so shutdown has something to remove.
		loot.spawn();
		SpawnChecker.spawnMobs(ConfigData.placeList.get(0));
		server.shutdown();
		
		assertEquals(Material.AIR, loot.loc.getBlock().getType());
		assertTrue(PlaceData.spawnedMobs.get(0).isDead());
	}
	
	@Test
	public void badConfigEntriesAreSkippedUnknownLevelsFallBackAndBadDataIsIgnored() throws Exception {
		startServer(false);
		File folder = new File(pluginsFolder, "Uncrafted");
		folder.mkdirs();
		// Each list has one valid entry: 'x' and 'y' in number fields and entries cut short are
		// skipped, while an unknown place level becomes DEFAULT and an unknown loot level becomes
		// CIVILIAN.
		Files.writeString(new File(folder, "config.yml").toPath(), "locations: ['1;2;3;4;world;castle', '1;2;x;4;world;spider', '5;6']\n"
				+ "loot: ['1;2;3;world;treasure', '1;2;y;world;farm']\nspawn: ['1;2;3;world', '1;2']\n");
		// A playerdata.dat that holds no Java serialization leaves the player map empty, and the
		// enable still goes on to load the config.
		Files.writeString(new File(folder, "playerdata.dat").toPath(), "not serialized");
		enablePlugin();
		
		assertEquals(1, ConfigData.placeList.size());
		assertEquals(LocationLevel.DEFAULT, ConfigData.placeList.get(0).level);
		assertEquals(1, ConfigData.lootList.size());
		assertEquals(LootLevel.CIVILIAN, ConfigData.lootList.get(new Location(world, 1, 2, 3)).level);
		assertEquals(1, ConfigData.spawnPoints.size());
		assertTrue(Uncrafted.playerDataMap.isEmpty());
	}
}
