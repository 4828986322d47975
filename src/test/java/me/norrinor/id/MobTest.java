package me.norrinor.id;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import me.norrinor.id.io.ConfigData;
import me.norrinor.id.io.PlaceData;
import me.norrinor.id.item.CustomItems;
import me.norrinor.id.mob.EggHatchRunnable;
import me.norrinor.id.mob.LocationLevel;
import me.norrinor.id.mob.MobEffectApplier;
import me.norrinor.id.mob.SpawnChecker;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Bat;
import org.bukkit.entity.Blaze;
import org.bukkit.entity.EnderDragon;
import org.bukkit.entity.Entity;
import org.bukkit.entity.IronGolem;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.PigZombie;
import org.bukkit.entity.Player;
import org.bukkit.entity.Skeleton;
import org.bukkit.entity.Snowball;
import org.bukkit.entity.Zombie;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityCombustEvent;
import org.bukkit.event.entity.EntityCreatePortalEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

public class MobTest extends PluginTest {
	
	/**
	 * Returns the single entity of the type in world, or null when there is none. A second match
	 * fails the test at once through assertNull.
	 */
	private <T extends Entity> T only(Class<T> type) {
		T found = null;
		for(Entity e : world.getEntities()) {
			if(type.isInstance(e)) {
				assertNull(found);
				found = type.cast(e);
			}
		}
		return found;
	}
	
	/**
	 * Fires a death event that starts with one rotten flesh and 5 experience, then returns the
	 * drop list as the listeners left it, replaced, cleared or unchanged.
	 */
	private List<ItemStack> drops(LivingEntity dead) {
		return fire(new EntityDeathEvent(dead, Arrays.asList(new ItemStack(Material.ROTTEN_FLESH)), 5)).getDrops();
	}
	
	@Test
	public void placesSpawnMobsAroundAPlayerInsideUpToTheirCapAndBuffThem() {
		Player p = spawnedPlayer("Alex");
		// At 120, 64, 120 Alex is inside the first loaded place. With every roll at 0, 300 ticks
		// of the plugin's scheduled tasks spawn exactly one zombie there.
		p.teleport(new Location(world, 120, 64, 120));
		PlaceData place = ConfigData.placeList.get(0);
		rollAlways(0);
		server.tick(300);
		Zombie z = only(Zombie.class);
		assertEquals(Arrays.asList(z.getEntityId()), place.mobs);
		assertEquals(Arrays.asList(z), PlaceData.spawnedMobs);
		
		// The golem and the pigman are added to spawnedMobs directly, so that MobEffectApplier's
		// run covers them as well as the place's zombie.
		IronGolem golem = (IronGolem) LocationLevel.IRON_GOLEM.spawn(new Location(world, 130, 64, 130));
		PigZombie pigman = (PigZombie) LocationLevel.PIGMAN.spawn(new Location(world, 125, 64, 125));
		PlaceData.spawnedMobs.addAll(Arrays.asList(golem, pigman));
		new MobEffectApplier().run();
		assertTrue(z.hasPotionEffect(PotionEffectType.SPEED) && z.hasPotionEffect(PotionEffectType.INCREASE_DAMAGE));
		assertTrue(pigman.hasPotionEffect(PotionEffectType.SPEED) && !pigman.hasPotionEffect(PotionEffectType.INCREASE_DAMAGE));
		assertEquals(p, golem.getTarget());
		
		// Two more checker runs leave the place at one mob. After 74 copies of -1 raise the count
		// to 75, the next run adds nothing, so 75 mobs is at or over the cap.
		SpawnChecker checker = new SpawnChecker();
		checker.run();
		checker.run();
		assertEquals(1, place.mobs.size());
		place.mobs.addAll(Collections.nCopies(74, -1));
		checker.run();
		assertEquals(75, place.mobs.size());
		
		p.teleport(new Location(world, -90, 64, -90));
		for(int i = 0; i < 3; i++) {
			checker.run();
		}
		assertTrue(ConfigData.placeList.get(1).mobs.isEmpty());
	}
	
	@Test
	public void aDeadPlaceMobLeavesItsPlaceAndDropsAreReplaced() {
		PlaceData place = ConfigData.placeList.get(0);
		rollAlways(0);
		// spawnMobs is called directly, with no player present, to put two zombies in the place.
		SpawnChecker.spawnMobs(place);
		SpawnChecker.spawnMobs(place);
		Zombie first = (Zombie) PlaceData.spawnedMobs.get(0);
		Zombie second = (Zombie) PlaceData.spawnedMobs.get(1);
		
		// With rolls at 0, the first zombie drops a zombie heart. Once both zombies have died,
		// place.mobs and spawnedMobs are both empty.
		assertEquals(1, drops(second).size());
		assertTrue(CustomItems.ZOMBIE_HEART.itemEqualsThis(drops(first).get(0)));
		assertEquals(Arrays.asList(), place.mobs);
		assertEquals(Arrays.asList(), PlaceData.spawnedMobs);
		// With every roll at its highest, the same zombie keeps only the rotten flesh, so the
		// heart depends on a low roll.
		rollAlways(HIGHEST);
		assertEquals(Arrays.asList(new ItemStack(Material.ROTTEN_FLESH)), drops(first));
		
		// A wither skeleton from LocationLevel drops nothing. A dragon's rotten flesh is replaced
		// by a diamond chestplate, a diamond sword and one anti-zombie vaccine.
		assertEquals(Arrays.asList(), drops(LocationLevel.WITHER_SKELETON.spawn(new Location(world, 0, 64, 0))));
		assertEquals(Arrays.asList(new ItemStack(Material.DIAMOND_CHESTPLATE), new ItemStack(Material.DIAMOND_SWORD),
				CustomItems.ANTI_ZOMBIE_VACCINE.create(1)), drops(world.spawn(new Location(world, 0, 64, 0), EnderDragon.class)));
		// The zombie's combustion is cancelled, while a skeleton made outside the plugin can still
		// burn.
		assertTrue(fire(new EntityCombustEvent(first)).isCancelled());
		assertFalse(fire(new EntityCombustEvent(new Skeleton())).isCancelled());
	}
	
	@Test
	public void blazesExplodeGolemsIgnoreArrowsPigmenBurnAndVampiresFlee() {
		Player p = spawnedPlayer("Alex");
		Snowball fireball = world.spawn(new Location(world, 5, 64, 5), Snowball.class);
		fireball.setShooter(world.spawn(new Location(world, 0, 70, 0), Blaze.class));
		// A snowball shot by a blaze explodes with power 10 where it hits.
		fire(new ProjectileHitEvent(fireball));
		assertTrue(printed().contains("Explosion of power 10.0 at 5.0, 64.0, 5.0 in world"));
		
		IronGolem golem = world.spawn(new Location(world, 0, 64, 0), IronGolem.class);
		assertTrue(fire(new EntityDamageByEntityEvent(world.spawn(new Location(world, 0, 64, 0), Arrow.class), golem, DamageCause.ENTITY_ATTACK, 3)).isCancelled());
		assertFalse(fire(new EntityDamageByEntityEvent(p, golem, DamageCause.ENTITY_ATTACK, 3)).isCancelled());
		// With rolls at 0, a hit from a pigman sets the player on fire for 40 ticks.
		rollAlways(0);
		fire(new EntityDamageByEntityEvent(LocationLevel.PIGMAN.spawn(new Location(world, 0, 64, 0)), p, DamageCause.ENTITY_ATTACK, 1));
		assertEquals(40, p.getFireTicks());
		
		Skeleton vampire = (Skeleton) LocationLevel.WITHER_SKELETON.spawn(new Location(world, 3, 64, 3));
		PlaceData place = ConfigData.placeList.get(0);
		// The vampire is entered in both place lists by hand, as SpawnChecker would do. A 3-damage
		// hit at full health leaves it alive, but the same hit at 6 health kills it, leaving a bat
		// and a black ball firework burst.
		place.mobs.add(vampire.getEntityId());
		PlaceData.spawnedMobs.add(vampire);
		fire(new EntityDamageByEntityEvent(p, vampire, DamageCause.ENTITY_ATTACK, 3));
		assertFalse(vampire.isDead());
		vampire.setHealth(6);
		fire(new EntityDamageByEntityEvent(p, vampire, DamageCause.ENTITY_ATTACK, 3));
		assertTrue(vampire.isDead());
		Bat bat = only(Bat.class);
		assertTrue(printed().contains("Firework burst [BALL [(0, 0, 0)]] at 3.0, 64.0, 3.0 in world"));
		// The bat is moved to 8, 70, 8 before the 60 ticks pass, which shows that the vampire
		// returns where the bat is and not where it died.
		bat.teleport(new Location(world, 8, 70, 8));
		server.tick(60);
		assertTrue(bat.isDead());
		// The returned wither skeleton is named "Vampire" and takes the dead one's entries in both
		// place lists.
		Skeleton back = only(Skeleton.class);
		assertEquals(Skeleton.SkeletonType.WITHER, back.getSkeletonType());
		assertEquals(new Location(world, 8, 70, 8), back.getLocation());
		assertEquals("Vampire", back.getCustomName());
		assertEquals(Arrays.asList(back.getEntityId()), place.mobs);
		assertEquals(Arrays.asList(back), PlaceData.spawnedMobs);
	}
	
	@Test
	public void theDragonEggWakesADragonWhoseDropsHatchAndWhoBreaksNoBlocks() {
		Player p = spawnedPlayer("Alex");
		Block egg = world.getBlockAt(60, 64, -38);
		egg.setType(Material.DRAGON_EGG);
		// Right-clicking the egg removes it and announces the dragon. 100 ticks later, exactly one
		// dragon exists.
		fire(new PlayerInteractEvent(p, Action.RIGHT_CLICK_BLOCK, null, egg));
		assertEquals(Material.AIR, egg.getType());
		assertTrue(printed().contains("[Alex] The Dragon has awoken!"));
		server.tick(100);
		EnderDragon dragon = only(EnderDragon.class);
		
		// With rolls at 0, the dragon drops one obsidian item tagged id_dragonspawn within 400
		// ticks. 60 ticks after that, the item is gone and a zombie stands where it lay.
		rollAlways(0);
		server.tick(400);
		Item drop = only(Item.class);
		assertEquals(Material.OBSIDIAN, drop.getItemStack().getType());
		assertTrue(drop.hasMetadata("id_dragonspawn"));
		server.tick(60);
		assertTrue(drop.isDead());
		assertEquals(drop.getLocation(), only(Zombie.class).getLocation());
		
		// With rolls at 6, an untagged obsidian hatched at 0, 64, 0 turns that block to lava. One
		// hatched at 120, 64, 120, where the place tests spawn mobs, leaves air.
		rollAlways(6);
		Item outside = world.dropItem(new Location(world, 0, 64, 0), new ItemStack(Material.OBSIDIAN));
		new EggHatchRunnable(outside).run();
		assertEquals(Material.LAVA, world.getBlockAt(0, 64, 0).getType());
		Item inside = world.dropItem(new Location(world, 120, 64, 120), new ItemStack(Material.OBSIDIAN));
		new EggHatchRunnable(inside).run();
		assertEquals(Material.AIR, world.getBlockAt(120, 64, 120).getType());
		
		List<Block> blocks = Arrays.asList(world.getBlockAt(1, 1, 1));
		// Explosions from the dragon and from its parts break no blocks, while a player's
		// explosion keeps its block list. The dragon also cannot make a portal.
		assertTrue(fire(new EntityExplodeEvent(dragon, blocks)).blockList().isEmpty());
		assertTrue(fire(new EntityExplodeEvent(dragon.getParts().iterator().next(), blocks)).blockList().isEmpty());
		assertEquals(blocks, fire(new EntityExplodeEvent(p, blocks)).blockList());
		assertTrue(fire(new EntityCreatePortalEvent(dragon)).isCancelled());
		
		// With rolls still at 6, no item appears in the 400 ticks after the dragon dies.
		dragon.setHealth(0);
		server.tick(400);
		assertNull(only(Item.class));
	}
}
