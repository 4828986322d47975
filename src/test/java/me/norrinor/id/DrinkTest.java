/*
 * Checks drinking. A right click with a potion starts a drink, and 35 ticks later the water level
 * rises only if the same held slot then holds a glass bottle. drink resets the water level to 5
 * before each drink, so every expected value is 5 plus the gain. The experience level shows the
 * water level.
 */
package me.norrinor.id;

import static org.junit.jupiter.api.Assertions.*;

import me.norrinor.id.health.Ailments;
import me.norrinor.id.item.CustomItems;
import me.norrinor.id.item.ItemUtil;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

public class DrinkTest extends PluginTest {
	
	/**
	 * The player starts drinking what they hold; after the delay the slot holds what is given.
	 */
	private void drink(Player p, ItemStack drink, ItemStack after) {
		data(p).waterLevel = 5;
		p.setItemInHand(drink);
		fire(new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR, drink, null));
		p.setItemInHand(after);
		server.tick(35);
	}
	
	@Test
	public void drinkingWaterAddsTenAfterTheDelay() {
		Player p = spawnedPlayer("Alex");
		drink(p, new ItemStack(Material.POTION), new ItemStack(Material.GLASS_BOTTLE));
		// Plain water adds 10.
		assertEquals(15, data(p).waterLevel);
		assertEquals(15, p.getLevel());
		assertFalse(Uncrafted.hasAilment(p, Ailments.COMMON_DISEASE));
	}
	
	@Test
	public void aClickBeforeDrinkingCountsNoSecondDrinkAndAPotionWithoutANameIsWater() {
		Player p = spawnedPlayer("Alex");
		// Lore alone does not give the cured water bottle's name, so this potion counts as plain
		// water.
		ItemStack potion = ItemUtil.addLores(new ItemStack(Material.POTION), new String[] {"Strength"});
		assertFalse(ItemUtil.nameMatches(potion, "Cured Water Bottle"));
		// A left click starts no drink, so the drink after it adds 10 once.
		fire(new PlayerInteractEvent(p, Action.LEFT_CLICK_AIR, potion, null));
		server.tick(5);
		drink(p, potion, new ItemStack(Material.GLASS_BOTTLE));
		assertEquals(15, data(p).waterLevel);
	}
	
	@Test
	public void curedWaterAddsThirteenPlainWaterMayDiseaseAndOnlyAnEmptiedBottleInTheSameSlotCounts() {
		Player p = spawnedPlayer("Alex");
		rollAlways(0);
		// Cured water adds 13, up to 18, and brings no disease even with the roll at 0.
		drink(p, CustomItems.CURED_WATER_BOTTLE.create(1), new ItemStack(Material.GLASS_BOTTLE));
		assertEquals(18, data(p).waterLevel);
		assertFalse(Uncrafted.hasAilment(p, Ailments.COMMON_DISEASE));
		
		// The slot still holds a full potion after the delay, so nothing is added.
		drink(p, new ItemStack(Material.POTION), new ItemStack(Material.POTION));
		assertEquals(5, data(p).waterLevel);
		
		data(p).waterLevel = 5;
		p.setItemInHand(new ItemStack(Material.POTION));
		fire(new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR, p.getItemInHand(), null));
		// The drink began in slot 0 but the bottle goes into slot 8, so nothing is added.
		p.getInventory().setHeldItemSlot(8);
		p.setItemInHand(new ItemStack(Material.GLASS_BOTTLE));
		server.tick(35);
		assertEquals(5, data(p).waterLevel);
		
		p.getInventory().setHeldItemSlot(0);
		// Plain water with the roll at 0 brings the common disease.
		drink(p, new ItemStack(Material.POTION), new ItemStack(Material.GLASS_BOTTLE));
		assertTrue(Uncrafted.hasAilment(p, Ailments.COMMON_DISEASE));
	}
}
