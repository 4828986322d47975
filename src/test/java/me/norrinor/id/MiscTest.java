package me.norrinor.id;

import static org.junit.jupiter.api.Assertions.*;

import me.norrinor.id.health.Ailments;
import me.norrinor.id.health.ThirstChecker;
import me.norrinor.id.io.PlayerData;
import me.norrinor.id.item.CustomItems;
import me.norrinor.id.item.ItemUtil;
import me.norrinor.id.misc.MiscUtils;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.player.PlayerBedLeaveEvent;
import org.bukkit.event.player.PlayerExpChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scoreboard.Objective;
import org.junit.jupiter.api.Test;

public class MiscTest extends PluginTest {
	
	/**
	 * Joins a player on the x axis at the given x in world, with one radio in the given hotbar
	 * slot. The player is joined but not sent through /uc spawn.
	 */
	private Player joinedAt(String name, int x, int slot) {
		Player p = server.joinPlayer(name);
		p.teleport(new Location(world, x, 64, 0));
		p.getInventory().setItem(slot, CustomItems.RADIO.create(1));
		return p;
	}
	
	@Test
	public void chatReachesPlayersInRangeAndRadiosByHotbarSlot() {
		Player alex = joinedAt("Alex", 0, 2);
		joinedAt("Bob", 30, 3);
		joinedAt("Carl", 60, 2);
		joinedAt("Dan", 4, 4);
		server.joinPlayer("Eve").teleport(new Location(server.createWorld("world_nether"), 0, 64, 0));
		// Alex stands at x 0. Plain chat reaches Bob at 30 blocks and Dan at 4, but not Carl at 60
		// or Eve in another world.
		alex.chat("hi");
		String heard = printed();
		assertTrue(heard.contains("[Bob] <Alex> hi") && heard.contains("[Dan] <Alex> hi") && !heard.contains("[Carl]") && !heard.contains("[Eve]"));
		// "help!" reaches Carl at 60 blocks, which is beyond the range of plain chat.
		alex.chat("help!");
		assertTrue(printed().contains("[Carl] <Alex> help!"));
		// Text in parentheses carries to Dan at 4 blocks but not to Bob at 30.
		alex.chat("(psst)");
		heard = printed();
		assertTrue(heard.contains("[Dan] <Alex> (psst)") && !heard.contains("[Bob]"));
		
		// Holding slot 2, where Alex's radio is, sends the message to Carl, whose radio is also in
		// slot 2, and echoes it back to Alex. Bob and Dan keep their radios in slots 3 and 4, so
		// neither hears it, and Dan does not even get it as plain chat at 4 blocks.
		alex.getInventory().setHeldItemSlot(2);
		alex.chat("over");
		heard = printed();
		assertTrue(heard.contains("[Carl] <Alex> over") && heard.contains("[Alex] <Alex> over") && !heard.contains("[Bob]") && !heard.contains("[Dan]"));
	}
	
	@Test
	public void playersGainNoExpAndTheUnconsciousCannotActNorAnyoneEnchant() {
		Player p = spawnedPlayer("Alex");
		Player other = server.joinPlayer("Bob");
		// Only Alex, who went through /uc spawn, has the 7 experience cut to 0. Bob, who only
		// joined, keeps all 7.
		assertEquals(0, fire(new PlayerExpChangeEvent(p, 7)).getAmount());
		assertEquals(7, fire(new PlayerExpChangeEvent(other, 7)).getAmount());
		
		world.getBlockAt(61, 64, -40).setType(Material.ENCHANTMENT_TABLE);
		assertTrue(fire(new PlayerInteractEvent(p, Action.RIGHT_CLICK_BLOCK, null, world.getBlockAt(61, 64, -40))).isCancelled());
		assertTrue(printed().contains("[Alex] Enchanting tables & anvils are disabled."));
		world.getBlockAt(61, 64, -40).setType(Material.ANVIL);
		// The anvil is placed, but this event clicks air with no block. It checks that an ordinary
		// action by a conscious player is not cancelled.
		assertFalse(fire(new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR, null, null)).isCancelled());
		assertFalse(fire(new BlockBreakEvent(world.getBlockAt(1, 64, 1), p)).isCancelled());
		
		// Once Alex has UNCONSCIOUSNESS, the same click in air, an attack on Bob and the same
		// block break are all cancelled.
		data(p).ailments.add(Ailments.UNCONSCIOUSNESS);
		assertTrue(fire(new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR, null, null)).isCancelled());
		assertTrue(fire(new EntityDamageByEntityEvent(p, other, DamageCause.ENTITY_ATTACK, 1)).isCancelled());
		assertTrue(fire(new BlockBreakEvent(world.getBlockAt(1, 64, 1), p)).isCancelled());
	}
	
	@Test
	public void naturalSpawnsAreLimitedToAFewOfTheAnimals() {
		// Natural zombie and cow spawns are cancelled, while a custom zombie spawn goes through. A
		// natural wolf needs every roll at 0 to be allowed, so its spawn depends on a roll.
		assertTrue(fire(new CreatureSpawnEvent(EntityType.ZOMBIE, SpawnReason.NATURAL)).isCancelled());
		assertTrue(fire(new CreatureSpawnEvent(EntityType.COW, SpawnReason.NATURAL)).isCancelled());
		assertFalse(fire(new CreatureSpawnEvent(EntityType.ZOMBIE, SpawnReason.CUSTOM)).isCancelled());
		rollAlways(0);
		assertFalse(fire(new CreatureSpawnEvent(EntityType.WOLF, SpawnReason.NATURAL)).isCancelled());
	}
	
	@Test
	public void leavingABedPutsTheSpawnPointBackAtTheWorldSpawn() {
		fire(new PlayerBedLeaveEvent(server.joinPlayer("Alex")));
		assertTrue(printed().contains("Set Alex's spawn point to 0.0, 64.0, 0.0 in world"));
	}
	
	/**
	 * Reads the score of the ailment on the player's own objective, which is named after the
	 * player followed by "-status". Each ailment is an entry named by its toString.
	 */
	private int sidebarScore(Player p, Ailments a) {
		return p.getScoreboard().getObjective(p.getName() + "-status").getScore(server.getOfflinePlayer(a.toString())).getScore();
	}
	
	@Test
	public void theSidebarShowsAilmentsAndIsPutBackOnJoin() throws Exception {
		Player p = spawnedPlayer("Alex");
		Objective status = p.getScoreboard().getObjective("Alex-status");
		assertEquals("Status", status.getDisplayName());
		assertEquals(0, sidebarScore(p, Ailments.BLEEDING));
		data(p).ailments.add(Ailments.BLEEDING);
		// The score is read after a ThirstChecker run, which the test relies on to redraw the
		// sidebar.
		new ThirstChecker().run();
		assertEquals(1, sidebarScore(p, Ailments.BLEEDING));
		server.shutdown();
		
		// startServer clears the plugin's static maps and builds a new server, but it keeps the
		// same temporary plugins folder. So the BLEEDING score of 1 after rejoining has to be read
		// back from what the plugin left there.
		startServer(true);
		p = server.joinPlayer("Alex");
		assertEquals(1, sidebarScore(p, Ailments.BLEEDING));
		assertEquals(0, sidebarScore(p, Ailments.FROSTBITE));
		// For the 14-letter name, the test expects an objective named "LongPlayerName-", so the
		// suffix is cut short for long names.
		assertNotNull(spawnedPlayer("LongPlayerName").getScoreboard().getObjective("LongPlayerName-"));
	}
	
	@Test
	public void publicHelpers() {
		// The full time of 216100 is day 9, and the expected phase of 1 matches 9 modulo 8.
		world.setFullTime(24000L * 9 + 100);
		assertEquals(1, MiscUtils.getMoonPhase(world));
		
		ItemStack radio = CustomItems.RADIO.create(1);
		// nameMatches needs the whole display name, while nameContains accepts a part such as
		// "Radio".
		assertTrue(ItemUtil.nameMatches(radio, radio.getItemMeta().getDisplayName()));
		assertFalse(ItemUtil.nameMatches(radio, "Radio"));
		assertTrue(ItemUtil.nameContains(radio, "Radio"));
		assertFalse(ItemUtil.nameContains(new ItemStack(Material.EYE_OF_ENDER), "Radio"));
		
		PlayerData d = new PlayerData("Alex");
		d.ailments.add(Ailments.BLEEDING);
		d.bleedDamage = 4;
		d.heatPackTime = 9;
		// reset clears the ailments and puts water, temperature and heat pack time back, but
		// bleedDamage keeps its 4.
		d.reset();
		assertTrue(d.ailments.isEmpty());
		assertEquals(20, d.waterLevel);
		assertEquals(0, d.temperature);
		assertEquals(0, d.heatPackTime);
		assertEquals(4, d.bleedDamage);
	}
}
