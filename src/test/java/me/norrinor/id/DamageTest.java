/*
 * Fires damage, healing, death and sprint events at a spawned player and checks which ailments
 * follow and how each event is changed. rollAlways fixes the random checks: 0 in most tests, and 1
 * where a case must hold whatever the roll. Ailments are read and set directly on the player's
 * data list.
 */
package me.norrinor.id;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import me.norrinor.id.health.Ailments;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Spider;
import org.bukkit.entity.Zombie;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityRegainHealthEvent;
import org.bukkit.event.entity.EntityRegainHealthEvent.RegainReason;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerToggleSprintEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

public class DamageTest extends PluginTest {
	
	/**
	 * Deals one hit of the given damage from the damager as a plain attack.
	 */
	private void hit(Entity damager, Player p, double damage) {
		fire(new EntityDamageByEntityEvent(damager, p, DamageCause.ENTITY_ATTACK, damage));
	}
	
	@Test
	public void onlyOneSatiatedRegenerationInElevenGoesThrough() {
		Player p = spawnedPlayer("Alex");
		p.setExhaustion(40);
		// With exhaustion at 40, ten satiated regenerations in a row are cancelled, the eleventh
		// goes through and the twelfth is cancelled again.
		for(int i = 0; i < 10; i++) {
			assertTrue(fire(new EntityRegainHealthEvent(p, RegainReason.SATIATED)).isCancelled());
		}
		assertFalse(fire(new EntityRegainHealthEvent(p, RegainReason.SATIATED)).isCancelled());
		assertTrue(fire(new EntityRegainHealthEvent(p, RegainReason.SATIATED)).isCancelled());
		// Regeneration for other reasons is not blocked, and exhaustion ends at 1.
		assertFalse(fire(new EntityRegainHealthEvent(p, RegainReason.REGEN)).isCancelled());
		assertEquals(1, p.getExhaustion());
	}
	
	@Test
	public void deathKeepsThreeQuartersOfTheDropsNoExpAndEndsThePlay() {
		Player p = spawnedPlayer("Alex");
		ItemStack[] drops = { new ItemStack(Material.APPLE), new ItemStack(Material.BREAD), new ItemStack(Material.BOW), new ItemStack(Material.STICK) };
		PlayerDeathEvent death = fire(new PlayerDeathEvent(p, Arrays.asList(drops), 30));
		// Of four drops the first three stay, so one quarter, here the stick, is removed; no
		// experience drops and the player's data entry is gone.
		assertEquals(Arrays.asList(drops).subList(0, 3), death.getDrops());
		assertEquals(0, death.getDroppedExp());
		assertFalse(Uncrafted.playerDataMap.containsKey("Alex"));
		
		p.chat("/uc spawn");
		// After spawning again, a death with a single drop leaves no drops at all.
		death = fire(new PlayerDeathEvent(p, Collections.singletonList(drops[0]), 30));
		assertTrue(death.getDrops().isEmpty());
	}
	
	@Test
	public void hardFallsAndArrowsBreakBonesAndHardHitsKnockOut() {
		Player p = spawnedPlayer("Alex");
		rollAlways(0);
		// Even with the roll at 0, a fall of 3 and a spider hit of 11 cause nothing.
		fire(new EntityDamageEvent(p, DamageCause.FALL, 3));
		hit(world.spawn(p.getLocation(), Spider.class), p, 11);
		assertEquals(Arrays.asList(), data(p).ailments);
		
		data(p).ailments.add(Ailments.SPLINTED_BROKEN_BONE);
		// A fall of 4 turns a splinted bone back into a broken bone in the same entry.
		fire(new EntityDamageEvent(p, DamageCause.FALL, 4));
		assertEquals(Arrays.asList(Ailments.BROKEN_BONE), data(p).ailments);
		
		data(p).ailments.clear();
		// An arrow hit of 1 and then an attack of 12 give a broken bone, bleeding and
		// unconsciousness; a set is compared so the order of the list is not checked.
		hit(world.spawn(p.getLocation(), Arrow.class), p, 1);
		fire(new EntityDamageEvent(p, DamageCause.ENTITY_ATTACK, 12));
		assertEquals(Set.of(Ailments.BROKEN_BONE, Ailments.BLEEDING, Ailments.UNCONSCIOUSNESS), new HashSet<>(data(p).ailments));
		assertTrue(printed().contains("[Alex] You have been knocked out!"));
		
		rollAlways(1);
		data(p).ailments.clear();
		// With the roll at 1, a fall of 21 still breaks a bone.
		fire(new EntityDamageEvent(p, DamageCause.FALL, 21));
		assertEquals(Arrays.asList(Ailments.BROKEN_BONE), data(p).ailments);
	}
	
	@Test
	public void swordsZombiesAndArrowsCauseBleedingAndZombiesThePlague() {
		Player p = spawnedPlayer("Alex");
		rollAlways(0);
		Spider spider = world.spawn(p.getLocation(), Spider.class);
		// A spider with an empty hand causes no bleeding; the same hit with a stone sword does.
		hit(spider, p, 2);
		assertEquals(Arrays.asList(), data(p).ailments);
		spider.getEquipment().setItemInHand(new ItemStack(Material.STONE_SWORD));
		hit(spider, p, 2);
		assertEquals(Arrays.asList(Ailments.BLEEDING), data(p).ailments);
		
		data(p).ailments.clear();
		// A zombie hit gives both bleeding and the plague, with a message.
		hit(world.spawn(p.getLocation(), Zombie.class), p, 2);
		assertEquals(Set.of(Ailments.BLEEDING, Ailments.ZOMBIE_PLAGUE), new HashSet<>(data(p).ailments));
		assertTrue(printed().contains("[Alex] You have contracted the Zombie Plague."));
	}
	
	@Test
	public void sprintingWithABrokenBoneIsStoppedHurtsAndMayBreakTheSplint() {
		Player p = spawnedPlayer("Alex");
		data(p).ailments.add(Ailments.BROKEN_BONE);
		// With a broken bone, stopping a sprint is left alone.
		assertFalse(fire(new PlayerToggleSprintEvent(p, false)).isCancelled());
		p.setSprinting(true);
		// Starting a sprint is cancelled, the sprint is turned off and 5 damage is taken, from 20
		// to 15.
		assertTrue(fire(new PlayerToggleSprintEvent(p, true)).isCancelled());
		assertFalse(p.isSprinting());
		assertEquals(15, p.getHealth());
		
		rollAlways(0);
		// The broken bone is swapped for a splinted one with splintedTime at 50; a sprint with the
		// roll at 0 breaks the splint, resets the time to 0 and adds bleeding.
		data(p).ailments.set(0, Ailments.SPLINTED_BROKEN_BONE);
		data(p).splintedTime = 50;
		fire(new PlayerToggleSprintEvent(p, true));
		assertEquals(Arrays.asList(Ailments.BROKEN_BONE, Ailments.BLEEDING), data(p).ailments);
		assertEquals(0, data(p).splintedTime);
		assertTrue(printed().contains("[Alex] Your splint has broken!"));
	}
	
	@Test
	public void creativePlayersGetNoAilmentsFromDamage() {
		Player p = spawnedPlayer("Alex");
		p.setGameMode(GameMode.CREATIVE);
		rollAlways(0);
		// Hits of 20 from an arrow and from a zombie give no ailments in creative mode.
		hit(world.spawn(p.getLocation(), Arrow.class), p, 20);
		hit(world.spawn(p.getLocation(), Zombie.class), p, 20);
		assertEquals(Arrays.asList(), data(p).ailments);
	}
}
