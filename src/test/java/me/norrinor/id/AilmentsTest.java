/*
 * Drives the ailment rules against a spawned player and checks their timing and effects. Most
 * tests call AilmentsApplier.run directly through run, so each call is one pass and counts can be
 * checked exactly; the bleeding test lets server.tick advance time instead. Ailments are put
 * straight into the player's data list, and rollAlways fixes the random checks where a test needs
 * a set outcome.
 */
package me.norrinor.id;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;

import me.norrinor.id.health.Ailments;
import me.norrinor.id.health.AilmentsApplier;
import me.norrinor.id.item.CustomItems;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

public class AilmentsTest extends PluginTest {
	
	/**
	 * JUnit Jupiter makes a new test instance for each method by default, so each test gets its
	 * own applier and nothing held by one carries into the next.
	 */
	private final AilmentsApplier applier = new AilmentsApplier();
	
	private void run(int times) {
		for(int i = 0; i < times; i++) {
			applier.run();
		}
	}
	
	@Test
	public void bleedingHurtsEveryEleventhSecondButNotInCreative() {
		Player p = spawnedPlayer("Alex");
		data(p).ailments.add(Ailments.BLEEDING);
		// 200 ticks of bleeding leave health at 20; the first loss of 2 comes within the next 20
		// ticks, at about eleven seconds.
		server.tick(20 * 10);
		assertEquals(20, p.getHealth());
		server.tick(20);
		assertEquals(18, p.getHealth());
		
		// In creative mode the same eleven seconds cost nothing.
		p.setGameMode(GameMode.CREATIVE);
		server.tick(20 * 11);
		assertEquals(18, p.getHealth());
	}
	
	@Test
	public void eachAilmentBringsItsEffects() {
		Player p = spawnedPlayer("Alex");
		data(p).ailments.addAll(Arrays.asList(Ailments.FREEZING, Ailments.BROKEN_BONE, Ailments.SPLINTED_BROKEN_BONE,
				Ailments.UNCONSCIOUSNESS, Ailments.ZOMBIE_PLAGUE, Ailments.COMMON_DISEASE));
		run(1);
		for(PotionEffectType type : Arrays.asList(PotionEffectType.SLOW_DIGGING, PotionEffectType.WEAKNESS, PotionEffectType.SLOW,
				PotionEffectType.JUMP, PotionEffectType.BLINDNESS, PotionEffectType.HUNGER)) {
			assertTrue(p.hasPotionEffect(type), type.name());
		}
		// Freezing shows as 30 fire ticks after one pass, not as a potion effect.
		assertEquals(30, p.getFireTicks());
		assertEquals(0, data(p).splintedTime);
		// Nausea is absent after the first pass and present once twenty passes have run.
		assertFalse(p.hasPotionEffect(PotionEffectType.CONFUSION));
		run(19);
		assertTrue(p.hasPotionEffect(PotionEffectType.CONFUSION));
	}
	
	@Test
	public void frostbiteHurtsEveryEighthRunDehydrationEveryThirdAndTheColdKnocksOut() {
		Player p = spawnedPlayer("Alex");
		data(p).ailments.add(Ailments.FROSTBITE);
		// Seven passes with frostbite do no harm; the eighth takes 1, leaving 19.
		run(7);
		assertEquals(20, p.getHealth());
		run(1);
		assertEquals(19, p.getHealth());
		
		data(p).ailments.add(Ailments.DEHYDRATION);
		// Passes nine to eleven come before frostbite's next eight-pass mark, so the 1 lost here,
		// down to 18, comes from dehydration.
		run(3);
		assertEquals(18, p.getHealth());
		assertFalse(Uncrafted.hasAilment(p, Ailments.UNCONSCIOUSNESS));
		
		// With the roll fixed at 0, one more pass in the cold knocks the player out and says so.
		rollAlways(0);
		run(1);
		assertTrue(printed().contains("[Alex] You have passed out from the cold!"));
		assertTrue(Uncrafted.hasAilment(p, Ailments.UNCONSCIOUSNESS));
	}
	
	@Test
	public void unconsciousnessEndsAndASplintHealsAfter120Runs() {
		Player p = spawnedPlayer("Alex");
		data(p).ailments.addAll(Arrays.asList(Ailments.UNCONSCIOUSNESS, Ailments.SPLINTED_BROKEN_BONE));
		// Both ailments last through 119 passes and both go on the 120th, with the healing
		// message.
		run(119);
		assertEquals(Arrays.asList(Ailments.UNCONSCIOUSNESS, Ailments.SPLINTED_BROKEN_BONE), data(p).ailments);
		run(1);
		assertEquals(Arrays.asList(), data(p).ailments);
		assertTrue(printed().contains("[Alex] Your broken bone has healed."));
	}
	
	@Test
	public void soulSandGivesDiseaseThatOneDoseOfAntibioticsCures() {
		Player p = spawnedPlayer("Alex");
		// The block under the player's feet is made soul sand.
		p.getLocation().subtract(0, 1, 0).getBlock().setType(Material.SOUL_SAND);
		// Without a fixed roll, one pass on soul sand gives nothing.
		run(1);
		assertEquals(Arrays.asList(), data(p).ailments);
		
		rollAlways(0);
		run(1);
		assertEquals(Arrays.asList(Ailments.COMMON_DISEASE), data(p).ailments);
		
		// One antibiotics item, used by a right click in the air, cures the disease.
		p.setItemInHand(CustomItems.ANTIBIOTICS.create(1));
		fire(new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR, p.getItemInHand(), null));
		assertFalse(Uncrafted.hasAilment(p, Ailments.COMMON_DISEASE));
	}
}
