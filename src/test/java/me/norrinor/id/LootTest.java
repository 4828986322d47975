/*
 * Exercises loot chests on the running plugin: a player near the spot at 110, 64, 110 gets a
 * stocked chest from the plugin's scheduled tasks, closing its inventory removes it, and
 * LootChecker runs bring it back. Other tests cover which players count as nearby and how
 * LootLevel rolls choose items. rollAlways fixes every random roll, so the chosen items can be
 * asserted exactly.
 */
package me.norrinor.id;

import static org.junit.jupiter.api.Assertions.*;

import me.norrinor.id.loot.LootChecker;
import me.norrinor.id.loot.LootLevel;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

public class LootTest extends PluginTest {
	
	@Test
	public void aLootChestIsStockedNearAPlayerRemovedOnceLootedAndStockedAgainAfterItsCooldown() {
		Player p = spawnedPlayer("Alex");
		p.teleport(new Location(world, 110, 64, 80));
		// With every roll at 0, the test expects a wooden sword in slot 26 of the chest.
		rollAlways(0);
		// The 600 ticks let the plugin's own scheduled tasks run. Alex is 30 blocks from the spot
		// at 110, 64, 110, so it gets a chest, while the spot at -90, 64, -90 stays air.
		server.tick(600);
		Block spot = world.getBlockAt(110, 64, 110);
		Inventory chest = ((Chest) spot.getState()).getBlockInventory();
		assertEquals(new ItemStack(Material.WOOD_SWORD), chest.getItem(26));
		assertEquals(Material.AIR, world.getBlockAt(-90, 64, -90).getType());
		
		fire(new InventoryCloseEvent(p, chest));
		assertEquals(Material.AIR, spot.getType());
		// A fresh checker has to run three times before the looted spot is a chest again, so the
		// cooldown is counted in checker runs, not in ticks.
		LootChecker checker = new LootChecker();
		checker.run();
		checker.run();
		assertEquals(Material.AIR, spot.getType());
		checker.run();
		assertEquals(Material.CHEST, spot.getType());
		
		// A chest placed at 0, 64, 0 by other means is not a loot spot, so closing it leaves it
		// standing.
		Block plain = world.getBlockAt(0, 64, 0);
		plain.setType(Material.CHEST);
		fire(new InventoryCloseEvent(p, ((Chest) plain.getState()).getBlockInventory()));
		assertEquals(Material.CHEST, plain.getType());
	}
	
	@Test
	public void onlyPlayingPlayersWithin32BlocksStockChests() {
		Player p = spawnedPlayer("Alex");
		// At z 77 the player is 33 blocks from the spot, one past 32, so nothing is stocked.
		p.teleport(new Location(world, 110, 64, 77));
		new LootChecker().run();
		assertEquals(Material.AIR, world.getBlockAt(110, 64, 110).getType());
		
		p.teleport(new Location(world, 110, 64, 78));
		// At z 78 the distance is exactly 32. The player leaves with /uc exit and is then
		// teleported back to the same place, so the check is that a player who is not playing
		// stocks nothing even within range.
		p.chat("/uc exit");
		p.teleport(new Location(world, 110, 64, 78));
		new LootChecker().run();
		assertEquals(Material.AIR, world.getBlockAt(110, 64, 110).getType());
	}
	
	@Test
	public void aPlayerInAnotherWorldStopsNoStocking() {
		// Alex stands on the spot's own coordinates but in world_nether, and the chest must still
		// appear for Bob, who is 30 blocks away in world.
		spawnedPlayer("Alex").teleport(new Location(server.createWorld("world_nether"), 110, 64, 110));
		spawnedPlayer("Bob").teleport(new Location(world, 110, 64, 80));
		new LootChecker().run();
		assertEquals(Material.CHEST, world.getBlockAt(110, 64, 110).getType());
	}
	
	@Test
	public void lootRollsWalkTheWeightsAndFollowOtherLevels() {
		Inventory inv = new Inventory(1, null);
		// A roll of 300 on CIVILIAN is expected to give five arrows. A roll of 999 is cut by
		// rollAlways to the bound minus one.
		rollAlways(300);
		LootLevel.fillSingleLootItem(inv, LootLevel.CIVILIAN, 0);
		assertEquals(new ItemStack(Material.ARROW, 5), inv.getItem(0));
		rollAlways(999);
		LootLevel.fillSingleLootItem(inv, LootLevel.RARE_MILITARY, 0);
		assertEquals(new ItemStack(Material.DIAMOND_BARDING), inv.getItem(0));
		rollAlways(0);
		LootLevel.fillSingleLootItem(inv, LootLevel.UNCOMMON_MILITARY, 0);
		assertEquals(new ItemStack(Material.WOOD_SWORD), inv.getItem(0));
		
		// Every roll inside fillLoot gets the same value, 4. With a one-slot inventory, the test
		// expects a wooden sword in its only slot.
		rollAlways(4);
		LootLevel.fillLoot(inv, LootLevel.MEDICAL);
		assertEquals(new ItemStack(Material.WOOD_SWORD), inv.getItem(0));
	}
}
