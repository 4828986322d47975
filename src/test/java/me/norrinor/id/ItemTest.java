/*
 * Checks the custom items by using them in the air, on a block or on another player, then reading
 * the ailments, health, inventory and messages that follow. use puts the item in the player's hand
 * and fires a click, aimed at the block 60, 63, -40 only for a right click on a block. useOn makes
 * one player strike another for 1 with the item in hand, which is how a treatment on another
 * player starts. Heat and ice packs, the flintlock pistol and its snowball shot, and an ender
 * pearl thrown as a grenade are covered too.
 */
package me.norrinor.id;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;

import me.norrinor.id.health.Ailments;
import me.norrinor.id.item.CustomItems;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Biome;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.event.player.PlayerTeleportEvent.TeleportCause;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

public class ItemTest extends PluginTest {
	
	private PlayerInteractEvent use(Player p, Action action, ItemStack item) {
		p.setItemInHand(item);
		return fire(new PlayerInteractEvent(p, action, item, action == Action.RIGHT_CLICK_BLOCK ? world.getBlockAt(60, 63, -40) : null));
	}
	
	private EntityDamageByEntityEvent useOn(Player d, Player p, ItemStack item) {
		d.setItemInHand(item);
		return fire(new EntityDamageByEntityEvent(d, p, DamageCause.ENTITY_ATTACK, 1));
	}
	
	@Test
	public void medicalItemsTreatTheirUser() {
		Player p = spawnedPlayer("Alex");
		data(p).ailments.addAll(Arrays.asList(Ailments.BLEEDING, Ailments.BROKEN_BONE, Ailments.ZOMBIE_PLAGUE));
		// A left click with a bandage does nothing; a right click is cancelled and uses one of the
		// two.
		assertFalse(use(p, Action.LEFT_CLICK_AIR, CustomItems.BANDAGE.create(2)).isCancelled());
		assertTrue(use(p, Action.RIGHT_CLICK_AIR, CustomItems.BANDAGE.create(2)).isCancelled());
		assertEquals(1, p.getItemInHand().getAmount());
		// The leftover bandage, used on a block, finds no bleeding left to treat.
		use(p, Action.RIGHT_CLICK_BLOCK, p.getItemInHand());
		assertTrue(printed().contains("[Alex] You are not bleeding."));
		
		// The splint is used up and turns the broken bone into a splinted one; the vaccine then
		// cures the plague, leaving only the splint.
		use(p, Action.RIGHT_CLICK_AIR, CustomItems.SPLINT.create(1));
		assertEquals(Material.AIR, p.getItemInHand().getType());
		use(p, Action.RIGHT_CLICK_AIR, CustomItems.ANTI_ZOMBIE_VACCINE.create(1));
		assertEquals(Arrays.asList(Ailments.SPLINTED_BROKEN_BONE), data(p).ailments);
		
		// Healing herbs refuse their own user, and an ordinary item is not cancelled.
		assertTrue(use(p, Action.RIGHT_CLICK_AIR, CustomItems.HEALING_HERBS.create(1)).isCancelled());
		assertTrue(printed().contains("[Alex] You cannot use Healing Herbs on yourself."));
		assertFalse(use(p, Action.RIGHT_CLICK_AIR, new ItemStack(Material.PAPER)).isCancelled());
	}
	
	@Test
	public void aHeatPackIsAppliedWhenNoneRunsAndWarms() {
		Player p = spawnedPlayer("Alex");
		// The player's column is made ice plains so the temperature has a known base.
		world.setBiome(p.getLocation().getBlock().getX(), p.getLocation().getBlock().getZ(), Biome.ICE_PLAINS);
		use(p, Action.RIGHT_CLICK_AIR, CustomItems.HEAT_PACK.create(1));
		assertTrue(printed().contains("[Alex] You have applied a heat pack"));
		server.tick(20);
		// 25 in the ice plains by day, 10 from the leather chestplate and 15 from the pack.
		assertEquals(50, data(p).temperature);
		use(p, Action.RIGHT_CLICK_AIR, CustomItems.HEAT_PACK.create(1));
		assertTrue(printed().contains("[Alex] You have already applied a heat pack."));
		// The 20 ticks since the pack was applied left heatPackTime at 119, and the second pack is
		// refused.
		assertEquals(119, data(p).heatPackTime);
		
		use(p, Action.RIGHT_CLICK_AIR, CustomItems.ICE_PACK.create(1));
		use(p, Action.RIGHT_CLICK_AIR, CustomItems.ICE_PACK.create(1));
		// The two ice pack messages must be consecutive lines, so the platform's line separator is
		// used in the match.
		assertTrue(printed().contains("[Alex] You have applied an ice pack\n[Alex] You have already applied an ice pack.".replace("\n", System.lineSeparator())));
	}
	
	@Test
	public void medicalItemsTreatAFriendOnHit() {
		Player d = spawnedPlayer("Alex");
		Player p = spawnedPlayer("Bob");
		data(p).ailments.addAll(Arrays.asList(Ailments.BLEEDING, Ailments.BROKEN_BONE, Ailments.ZOMBIE_PLAGUE, Ailments.COMMON_DISEASE,
				Ailments.UNCONSCIOUSNESS));
		assertTrue(useOn(d, p, CustomItems.BANDAGE.create(1)).isCancelled());
		// The single bandage is used up, leaving Alex's slot 0 empty.
		assertNull(d.getInventory().getItem(0));
		assertTrue(useOn(d, p, CustomItems.BANDAGE.create(1)).isCancelled());
		assertTrue(printed().contains("[Alex] Bob does not need to be bandaged."));
		useOn(d, p, CustomItems.SPLINT.create(1));
		useOn(d, p, CustomItems.ANTI_ZOMBIE_VACCINE.create(1));
		useOn(d, p, CustomItems.ANTIBIOTICS.create(1));
		// Splint, vaccine, antibiotics and one of three revival syringes leave Bob with only the
		// splinted bone, and Bob is told who revived him.
		useOn(d, p, CustomItems.REVIVAL_SYRINGE.create(3));
		assertEquals(Arrays.asList(Ailments.SPLINTED_BROKEN_BONE), data(p).ailments);
		assertEquals(2, d.getItemInHand().getAmount());
		assertTrue(printed().contains("[Bob] You have been revived by Alex"));
		
		// Healing herbs add 2, from 10 to 12, but stop at 20 when used at 19.
		p.setHealth(10);
		useOn(d, p, CustomItems.HEALING_HERBS.create(1));
		assertEquals(12, p.getHealth());
		p.setHealth(19);
		useOn(d, p, CustomItems.HEALING_HERBS.create(1));
		assertEquals(20, p.getHealth());
	}
	
	/**
	 * Returns the first snowball in the world, or null if none has been shot.
	 */
	private Snowball shotBall() {
		for(Entity e : world.getEntities()) {
			if(e instanceof Snowball) return (Snowball) e;
		}
		return null;
	}
	
	@Test
	public void theFlintlockPistolShootsGunpowderWithASmokeBurstAndItsBallHitsHard() {
		Player p = spawnedPlayer("Alex");
		// A right click, made before any gunpowder is held, fires nothing.
		use(p, Action.RIGHT_CLICK_AIR, CustomItems.FLINTLOCK_PISTOL.create(1));
		assertNull(shotBall());
		
		p.getInventory().setItem(5, new ItemStack(Material.SULPHUR, 2));
		// A left click is cancelled, spends one of the two gunpowder in slot 5, bursts a firework
		// with its colours and shoots a snowball owned by the player.
		assertTrue(use(p, Action.LEFT_CLICK_AIR, CustomItems.FLINTLOCK_PISTOL.create(1)).isCancelled());
		assertEquals(1, p.getInventory().getItem(5).getAmount());
		assertTrue(printed().contains("Firework burst [BALL [(64, 64, 64), (255, 226, 162)"));
		Snowball ball = shotBall();
		assertEquals(p, ball.getShooter());
		
		Player bob = spawnedPlayer("Bob");
		// The pistol's ball deals 15 where the event said 1; a snowball spawned any other way
		// keeps 1.
		assertEquals(15, fire(new EntityDamageByEntityEvent(ball, bob, DamageCause.ENTITY_ATTACK, 1)).getDamage());
		Snowball plain = world.spawn(p.getLocation(), Snowball.class);
		assertEquals(1, fire(new EntityDamageByEntityEvent(plain, bob, DamageCause.ENTITY_ATTACK, 1)).getDamage());
		
		// A second shot spends the last gunpowder and empties slot 5.
		use(p, Action.LEFT_CLICK_AIR, CustomItems.FLINTLOCK_PISTOL.create(1));
		assertNull(p.getInventory().getItem(5));
	}
	
	@Test
	public void aThrownGrenadeExplodesWhereItLands() {
		Player p = spawnedPlayer("Alex");
		Location to = new Location(world, 70, 64, -40);
		// An ender pearl teleport is cancelled and sets off an explosion of power 4 where it
		// lands; a teleport for another cause goes through.
		assertTrue(fire(new PlayerTeleportEvent(p, to, TeleportCause.ENDER_PEARL)).isCancelled());
		assertTrue(printed().contains("Explosion of power 4.0 at 70.0, 64.0, -40.0 in world"));
		assertFalse(fire(new PlayerTeleportEvent(p, to, TeleportCause.PLUGIN)).isCancelled());
	}
}
