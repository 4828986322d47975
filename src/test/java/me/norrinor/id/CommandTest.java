package me.norrinor.id;

import static org.junit.jupiter.api.Assertions.*;

import me.norrinor.id.io.ConfigData;
import me.norrinor.id.item.CustomItems;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.junit.jupiter.api.Test;

public class CommandTest extends PluginTest {
	
	@Test
	public void firstSpawnSendsPlayerToASpawnPointEquipped() {
		Player p = spawnedPlayer("Alex");
		
		assertTrue(printed().contains("[Alex] Stay safe out there."));
		assertTrue(ConfigData.spawnPoints.contains(p.getLocation()));
		assertTrue(Uncrafted.isPlaying(p));
		assertTrue(CustomItems.BANDAGE.itemEqualsThis(p.getInventory().getItem(1)));
		assertTrue(CustomItems.RADIO.itemEqualsThis(p.getInventory().getItem(3)));
		assertEquals(Material.LEATHER_CHESTPLATE, p.getInventory().getChestplate().getType());
		assertEquals(20, p.getLevel());
		assertEquals(DisplaySlot.SIDEBAR, p.getScoreboard().getObjective("Alex-status").getDisplaySlot());
	}
}
