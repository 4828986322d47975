/*
 * Stand-in for the Bukkit server API: a living entity has died; its drops are the event's
 * own list.
 */
package org.bukkit.event.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.LivingEntity;
import org.bukkit.inventory.ItemStack;

public class EntityDeathEvent extends EntityEvent {
	
	private final List<ItemStack> drops;
	private int droppedExp;
	
	public EntityDeathEvent(LivingEntity entity, List<ItemStack> drops, int droppedExp) {
		super(entity);
		this.drops = new ArrayList<>(drops);
		this.droppedExp = droppedExp;
	}
	
	@Override
	public LivingEntity getEntity() {
		return (LivingEntity) super.getEntity();
	}
	
	public List<ItemStack> getDrops() {
		return drops;
	}
	
	public int getDroppedExp() {
		return droppedExp;
	}
	
	public void setDroppedExp(int exp) {
		droppedExp = exp;
	}
}
