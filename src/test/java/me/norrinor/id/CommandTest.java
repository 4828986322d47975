/*
 * Checks /uc spawn and /uc exit by sending them as player chat and reading the messages each
 * player got. spawnedPlayer gives a player who is already playing, while server.joinPlayer gives
 * one who has not spawned yet.
 */
package me.norrinor.id;

import static org.junit.jupiter.api.Assertions.*;

import me.norrinor.id.io.ConfigData;
import me.norrinor.id.item.CustomItems;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scoreboard.DisplaySlot;
import org.junit.jupiter.api.Test;

public class CommandTest extends PluginTest {
	
	@Test
	public void firstSpawnSendsPlayerToASpawnPointEquipped() {
		Player p = spawnedPlayer("Alex");
		
		assertTrue(printed().contains("[Alex] Stay safe out there."));
		// The first spawn puts the player on a configured spawn point with a bandage in slot 1, a
		// radio in slot 3, a leather chestplate, level 20 and a sidebar objective named after the
		// player.
		assertTrue(ConfigData.spawnPoints.contains(p.getLocation()));
		assertTrue(Uncrafted.isPlaying(p));
		assertTrue(CustomItems.BANDAGE.itemEqualsThis(p.getInventory().getItem(1)));
		assertTrue(CustomItems.RADIO.itemEqualsThis(p.getInventory().getItem(3)));
		assertEquals(Material.LEATHER_CHESTPLATE, p.getInventory().getChestplate().getType());
		assertEquals(20, p.getLevel());
		assertEquals(DisplaySlot.SIDEBAR, p.getScoreboard().getObjective("Alex-status").getDisplaySlot());
	}
	
	@Test
	public void exitKeepsSpotAndInventoryUntilSpawnReturnsThere() {
		Player p = spawnedPlayer("Alex");
		p.getInventory().setItem(7, new ItemStack(Material.APPLE, 2));
		p.teleport(new Location(world, 5, 66, 7));
		// Exit is sent from 5, 66, 7 with two apples in slot 7; the player goes to the world spawn
		// with that slot empty, and the next spawn brings back both the spot and the apples.
		p.chat("/uc exit");
		
		assertTrue(printed().contains("[Alex] You have been sent back to the spawn room."));
		assertFalse(Uncrafted.isPlaying(p));
		assertEquals(world.getSpawnLocation(), p.getLocation());
		assertNull(p.getInventory().getItem(7));
		
		p.chat("/uc spawn");
		assertTrue(printed().contains("[Alex] Stay safe out there."));
		assertTrue(Uncrafted.isPlaying(p));
		assertEquals(new Location(world, 5, 66, 7), p.getLocation());
		assertEquals(new ItemStack(Material.APPLE, 2), p.getInventory().getItem(7));
	}
	
	@Test
	public void spawnWhilePlayingAndExitWhileNotAreRefused() {
		Player p = server.joinPlayer("Alex");
		p.chat("/uc exit");
		assertTrue(printed().contains("[Alex] You aren't playing. Use /uc spawn to begin!"));
		
		p.chat("/uc spawn");
		Location spawned = p.getLocation();
		// A second spawn is refused and leaves the player where the first one put them.
		p.chat("/uc spawn");
		assertTrue(printed().contains("[Alex] You have already spawned."));
		assertEquals(spawned, p.getLocation());
		
		p.chat("/uc exit");
		p.chat("/uc exit");
		assertTrue(printed().contains("[Alex] You aren't playing."));
	}
	
	@Test
	public void bareOrUnknownSubcommandShowsUsage() {
		Player p = server.joinPlayer("Alex");
		p.chat("/uc");
		p.chat("/uc dance");
		// A bare /uc and an unknown subcommand both print the same usage line; line separators
		// become \n so the comparison holds on any platform.
		assertEquals("[Alex] /uc spawn|exit\n[Alex] /uc spawn|exit\n", printed().replace(System.lineSeparator(), "\n"));
		// Neither call creates player data.
		assertFalse(Uncrafted.playerDataMap.containsKey("Alex"));
	}
}
