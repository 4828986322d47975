/*
 * Exercises ThirstChecker: the scheduled drain of waterLevel from 20 and its display as the
 * experience level, faster drain for hot players, DEHYDRATION when water runs out, and the 0 to 20
 * bounds that editThirst keeps and setThirst does not.
 */
package me.norrinor.id;

import static org.junit.jupiter.api.Assertions.*;

import me.norrinor.id.health.Ailments;
import me.norrinor.id.health.ThirstChecker;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

public class ThirstTest extends PluginTest {
	
	@Test
	public void waterDrainsEverySixtyOneSecondsAndTheLevelShowsIt() {
		Player p = spawnedPlayer("Alex");
		// After 1200 ticks, which is 60 seconds, the water is still 20. It first drops to 19 at 61
		// seconds.
		server.tick(20 * 60);
		assertEquals(20, data(p).waterLevel);
		server.tick(20);
		assertEquals(19, data(p).waterLevel);
		assertEquals(19, p.getLevel());
	}
	
	@Test
	public void hotPlayersDrainFasterAndDehydrationFollowsEmptyWater() {
		Player p = spawnedPlayer("Alex");
		// At temperature 65, 36 direct runs cost one point of water.
		data(p).temperature = 65;
		ThirstChecker checker = new ThirstChecker();
		for(int i = 0; i < 36; i++) {
			checker.run();
		}
		assertEquals(19, data(p).waterLevel);
		
		// Empty water gives DEHYDRATION and a sidebar score of 1. After one point is added back,
		// the next run removes the ailment.
		ThirstChecker.setThirst(p, 0);
		checker.run();
		assertTrue(Uncrafted.hasAilment(p, Ailments.DEHYDRATION));
		assertEquals(1, p.getScoreboard().getObjective("Alex-status").getScore(server.getOfflinePlayer("Dehydration")).getScore());
		ThirstChecker.editThirst(p, 1);
		checker.run();
		assertFalse(Uncrafted.hasAilment(p, Ailments.DEHYDRATION));
	}
	
	@Test
	public void editThirstKeepsWaterWithinZeroToTwentyWhileSetThirstDoesNot() {
		Player p = spawnedPlayer("Alex");
		ThirstChecker.setThirst(p, 18);
		ThirstChecker.editThirst(p, 5);
		assertEquals(20, data(p).waterLevel);
		ThirstChecker.setThirst(p, 1);
		ThirstChecker.editThirst(p, -3);
		assertEquals(0, data(p).waterLevel);
		ThirstChecker.setThirst(p, 30);
		assertEquals(30, data(p).waterLevel);
	}
}
