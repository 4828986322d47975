/*
 * Checks the block rules by firing Bukkit events at the plugin: guarding blocks placed by another
 * player, the tool each material needs, a protected area, and how explosions, pistons, fire and
 * flowing liquid are handled at its edge. breakCancelled fires one break and reports whether a
 * listener cancelled it. The block at 10, 64, 10 lies outside the protected area and the one at
 * 140, 64, 140 inside it. Firing a BlockPlaceEvent is what records a placer, and
 * Uncrafted.dataExists tells whether that record is still held.
 */
package me.norrinor.id;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.List;

import me.norrinor.id.health.Ailments;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Hanging;
import org.bukkit.entity.Player;
import org.bukkit.entity.Zombie;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockBurnEvent;
import org.bukkit.event.block.BlockFromToEvent;
import org.bukkit.event.block.BlockPistonExtendEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.hanging.HangingBreakEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

public class BuildingTest extends PluginTest {
	
	private boolean breakCancelled(Player p, Block b) {
		return fire(new BlockBreakEvent(b, p)).isCancelled();
	}
	
	@Test
	public void anotherPlayersBlockTakesFourHits() {
		Player alex = spawnedPlayer("Alex");
		Player bob = spawnedPlayer("Bob");
		Block b = world.getBlockAt(10, 64, 10);
		b.setType(Material.CHEST);
		fire(new BlockPlaceEvent(b, alex));
		// Output so far is read and dropped, so the first line read after Bob's hits is his own.
		printed();
		
		// Bob's first three hits on Alex's chest are refused, and the first of them reports 3 hits
		// left.
		assertTrue(breakCancelled(bob, b));
		assertTrue(breakCancelled(bob, b));
		assertTrue(breakCancelled(bob, b));
		assertEquals("[Bob] Block Damaged. Hit it 3 more times to break it.", printed().lines().findFirst().get());
		// The fourth hit goes through, and the placer record for that spot is gone.
		assertFalse(breakCancelled(bob, b));
		assertFalse(Uncrafted.dataExists(b.getLocation()));
		
		// A block breaks at once for the player who placed it last, first for Alex and then for
		// Bob.
		fire(new BlockPlaceEvent(b, alex));
		assertFalse(breakCancelled(alex, b));
		fire(new BlockPlaceEvent(b, bob));
		assertFalse(breakCancelled(bob, b));
		
		// Dirt placed by Bob is still refused to Bob, who holds nothing, because dirt needs a
		// shovel; the refused break keeps the placer record.
		b.setType(Material.DIRT);
		fire(new BlockPlaceEvent(b, bob));
		assertTrue(breakCancelled(bob, b));
		assertTrue(Uncrafted.dataExists(b.getLocation()));
	}
	
	@Test
	public void dirtWoodAndStoneNeedTheirTools() {
		Player p = spawnedPlayer("Alex");
		Block b = world.getBlockAt(10, 64, 10);
		b.setType(Material.DIRT);
		assertTrue(breakCancelled(p, b));
		assertTrue(printed().contains("[Alex] You need a shovel to break this!"));
		// With an iron shovel the break goes through but the dirt stays, while with a wooden
		// shovel the block turns to air.
		p.setItemInHand(new ItemStack(Material.IRON_SPADE));
		assertFalse(breakCancelled(p, b));
		assertEquals(Material.DIRT, b.getType());
		p.setItemInHand(new ItemStack(Material.WOOD_SPADE));
		assertFalse(breakCancelled(p, b));
		assertEquals(Material.AIR, b.getType());
		
		// A stone axe on a log and a gold pickaxe on cobblestone also pass, and the stone axe
		// leaves air.
		b.setType(Material.LOG_2);
		assertTrue(breakCancelled(p, b));
		p.setItemInHand(new ItemStack(Material.STONE_AXE));
		assertFalse(breakCancelled(p, b));
		assertEquals(Material.AIR, b.getType());
		
		b.setType(Material.COBBLESTONE);
		assertTrue(breakCancelled(p, b));
		assertTrue(printed().contains("[Alex] You need a pickaxe to break this!"));
		p.setItemInHand(new ItemStack(Material.GOLD_PICKAXE));
		assertFalse(breakCancelled(p, b));
		
		// In creative mode no tool is needed.
		p.setItemInHand(null);
		p.setGameMode(GameMode.CREATIVE);
		assertFalse(breakCancelled(p, b));
	}
	
	@Test
	public void aToolLeavesABreakThatAnotherRuleRefusedAlone() {
		Player alex = spawnedPlayer("Alex");
		Player bob = spawnedPlayer("Bob");
		// Inside the protected area a wooden shovel leaves the dirt in place, because the break is
		// refused.
		Block inside = world.getBlockAt(140, 64, 140);
		inside.setType(Material.DIRT);
		alex.setItemInHand(new ItemStack(Material.WOOD_SPADE));
		assertTrue(breakCancelled(alex, inside));
		assertEquals(Material.DIRT, inside.getType());
		
		Block b = world.getBlockAt(10, 64, 10);
		b.setType(Material.STONE);
		fire(new BlockPlaceEvent(b, bob));
		// A stone pickaxe on Bob's block is refused by the hit count, and the stone stays.
		alex.setItemInHand(new ItemStack(Material.STONE_PICKAXE));
		assertTrue(breakCancelled(alex, b));
		assertEquals(Material.STONE, b.getType());
		
		// While knocked out, Bob cannot break even his own block with a wooden pickaxe.
		data(bob).ailments.add(Ailments.UNCONSCIOUSNESS);
		bob.setItemInHand(new ItemStack(Material.WOOD_PICKAXE));
		assertTrue(breakCancelled(bob, b));
		assertEquals(Material.STONE, b.getType());
	}
	
	@Test
	public void protectedPlacesStopBreakingPlacingBurningFlowAndHangingBreaks() {
		Player p = spawnedPlayer("Alex");
		Block inside = world.getBlockAt(140, 64, 140);
		assertTrue(breakCancelled(p, inside));
		assertTrue(printed().contains("[Alex] This is a protected area."));
		assertTrue(fire(new BlockPlaceEvent(inside, p)).isCancelled());
		assertTrue(fire(new BlockBurnEvent(inside)).isCancelled());
		// A hanging entity at x 100 is covered, and one at x 99 is not.
		assertTrue(fire(new HangingBreakEvent(world.spawn(new Location(world, 100, 70, 100), Hanging.class))).isCancelled());
		
		Block outside = world.getBlockAt(141, 64, 140);
		// Flow is stopped when either end is inside; flow with both ends outside passes.
		assertTrue(fire(new BlockFromToEvent(inside, outside)).isCancelled());
		assertTrue(fire(new BlockFromToEvent(outside, inside)).isCancelled());
		assertFalse(fire(new BlockFromToEvent(outside, world.getBlockAt(142, 64, 140))).isCancelled());
		assertFalse(breakCancelled(p, outside));
		assertFalse(fire(new BlockPlaceEvent(outside, p)).isCancelled());
		assertFalse(fire(new BlockBurnEvent(outside)).isCancelled());
		assertFalse(fire(new HangingBreakEvent(world.spawn(new Location(world, 99, 70, 100), Hanging.class))).isCancelled());
	}
	
	@Test
	public void explosionsSpareProtectedBlocksEvenInARowAndPistonsDoNotPushThem() {
		// The protected blocks at x 100 and 101 sit next to each other in the list, so the
		// explosion has to drop two entries in a row; the two outside blocks remain, in their
		// original order.
		List<Block> blocks = Arrays.asList(world.getBlockAt(99, 64, 100), world.getBlockAt(100, 64, 100), world.getBlockAt(101, 64, 100),
				world.getBlockAt(99, 64, 99));
		List<Block> outside = Arrays.asList(blocks.get(0), blocks.get(3));
		
		assertEquals(outside, fire(new EntityExplodeEvent(world.spawn(new Location(world, 99, 64, 98), Zombie.class), blocks)).blockList());
		// A piston at 98, 64, 100 whose moved blocks include protected ones is cancelled; one
		// moving only outside blocks is not.
		assertTrue(fire(new BlockPistonExtendEvent(world.getBlockAt(98, 64, 100), blocks)).isCancelled());
		assertFalse(fire(new BlockPistonExtendEvent(world.getBlockAt(98, 64, 99), outside)).isCancelled());
	}
}
