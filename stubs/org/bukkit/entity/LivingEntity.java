/*
 * Stand-in for the Bukkit server API: an entity with health, potion effects, equipment and
 * a name. At no health left it is dead. An effect already on it is not replaced by another of
 * its type, and every effect runs out with the ticks.
 */
package org.bukkit.entity;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.inventory.EntityEquipment;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class LivingEntity extends Entity {
	
	private double health = 20;
	private final Map<PotionEffectType, PotionEffect> effects = new HashMap<>();
	private final EntityEquipment equipment = new EntityEquipment();
	private String customName;
	private boolean customNameVisible = false;
	
	public double getHealth() {
		return health;
	}
	
	public void setHealth(double health) {
		this.health = health;
		if(health <= 0) dead = true;
	}
	
	public double getMaxHealth() {
		return 20;
	}
	
	public void damage(double amount) {
		setHealth(Math.max(0, health - amount));
	}
	
	public void damage(double amount, Entity source) {
		damage(amount);
	}
	
	public boolean addPotionEffect(PotionEffect effect) {
		if(effects.containsKey(effect.getType())) return false;
		effects.put(effect.getType(), effect);
		return true;
	}
	
	public void removePotionEffect(PotionEffectType type) {
		effects.remove(type);
	}
	
	public boolean hasPotionEffect(PotionEffectType type) {
		return effects.containsKey(type);
	}
	
	public EntityEquipment getEquipment() {
		return equipment;
	}
	
	public String getCustomName() {
		return customName;
	}
	
	public void setCustomName(String name) {
		customName = name;
	}
	
	public void setCustomNameVisible(boolean flag) {
		customNameVisible = flag;
	}
	
	/**
	 * Spawns the projectile at eye height, shot by this entity.
	 */
	public <T extends Projectile> T launchProjectile(Class<T> projectile) {
		T p = getWorld().spawn(getLocation().add(0, 1.5, 0), projectile);
		p.setShooter(this);
		return p;
	}
	
	@Override
	public void tick() {
		super.tick();
		effects.values().removeIf(e -> e.getDuration() <= 1);
		effects.replaceAll((type, e) -> new PotionEffect(type, e.getDuration() - 1, e.getAmplifier()));
	}
}
