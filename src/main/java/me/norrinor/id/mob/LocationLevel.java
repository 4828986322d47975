/*
 * Each level names the mob type spawned in a place and three limits that SpawnChecker reads. For
 * DEFAULT, a round makes up to 5 groups of up to 7 zombies and spawns nothing once 75 are tracked.
 * NO_MOBS has all limits at zero, and its spawn returns null. spawn is the one place where every
 * level's entity is built and equipped, and EggHatchRunnable uses it as well.
 */
package me.norrinor.id.mob;

import me.norrinor.id.Uncrafted;
import me.norrinor.id.item.ItemUtil;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Blaze;
import org.bukkit.entity.IronGolem;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.PigZombie;
import org.bukkit.entity.Skeleton;
import org.bukkit.entity.Spider;
import org.bukkit.entity.Zombie;
import org.bukkit.inventory.ItemStack;

public enum LocationLevel {

	NO_MOBS(0,0,0),
	DEFAULT(7,5,75),
	SPIDER(4,10,60),
	PIGMAN(4,3,30),
	WITHER_SKELETON(2,5,30),
	IRON_GOLEM(3,5,40), 
	BLAZE(2,5,15);
	
	/**
	 * Upper bound on how many mobs one group holds. SpawnChecker draws 1 to this value.
	 */
	private int maxSpawn;
	/**
	 * Upper bound on how many groups one spawn round makes. SpawnChecker draws 1 to this value.
	 */
	private int maxGroups;
	/**
	 * Once the place tracks this many mob ids, no new round starts.
	 */
	private int maxMobs;
	
	LocationLevel(int maxSpawn,int maxGroups, int maxMobs) {
		this.maxSpawn = maxSpawn;
		this.maxGroups = maxGroups;
		this.maxMobs = maxMobs;
	}
	
	public int getMaxSpawn() {
		return maxSpawn;
	}
	
	public int getMaxGroups() {
		return maxGroups;
	}

	public int getMaxMobs() {
		return maxMobs;
	}
	
	public LivingEntity spawn(Location loc) {
		if(this == NO_MOBS) {
			return null;
		} else if(this == DEFAULT) {
			Zombie z = loc.getWorld().spawn(loc, Zombie.class);
			// One zombie in five gets an iron sword, and the zero drop chance keeps the sword from
			// being looted.
			if(Uncrafted.rand.nextInt(5) == 0) {
				z.getEquipment().setItemInHand(new ItemStack(Material.IRON_SWORD));
				z.getEquipment().setItemInHandDropChance(0F);
			}
			return z;
		} else if(this == SPIDER) {
			return loc.getWorld().spawn(loc, Spider.class);
		} else if(this == PIGMAN) {
			PigZombie pz = loc.getWorld().spawn(loc, PigZombie.class);
			pz.setAngry(true);
			// The pigman's hand item is cleared, so it fights unarmed while angry.
			pz.getEquipment().setItemInHand(null);
			pz.setCustomName("Shrine Guardian");
			pz.setCustomNameVisible(true);
			return pz;
		} else if(this == WITHER_SKELETON) {
			Skeleton s = loc.getWorld().spawn(loc, Skeleton.class);
			s.setSkeletonType(Skeleton.SkeletonType.WITHER);
			s.setCustomName("Vampire");
			s.setCustomNameVisible(true);
			s.getEquipment().setItemInHandDropChance(0F);
			s.getEquipment().setItemInHand(ItemUtil.ench(new ItemStack(Material.STONE_SWORD), Enchantment.KNOCKBACK, 1));
			return s;
		} else if(this == IRON_GOLEM) {
			IronGolem ig = loc.getWorld().spawn(loc, IronGolem.class);
			ig.setPlayerCreated(false);
			ig.setCustomName("Steam Centurion");
			ig.setCustomNameVisible(true);
			return ig;
		} else if(this == BLAZE) {
			return loc.getWorld().spawn(loc, Blaze.class);
		}
		return null;
	}
	

	
}
