/*
 * Stand-in for the Bukkit server API: a player clicks the air or a block, maybe with an
 * item in hand.
 */
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.ItemStack;

public class PlayerInteractEvent extends PlayerEvent implements Cancellable {
	
	private final Action action;
	private final ItemStack item;
	private final Block clickedBlock;
	/**
	 * Both start DEFAULT here, but Bukkit starts the block at ALLOW, or DENY when no block was
	 * clicked.
	 */
	private Result useClickedBlock = Result.DEFAULT, useItemInHand = Result.DEFAULT;
	
	public PlayerInteractEvent(Player player, Action action, ItemStack item, Block clickedBlock) {
		super(player);
		this.action = action;
		this.item = item;
		this.clickedBlock = clickedBlock;
	}
	
	public Action getAction() {
		return action;
	}
	
	public ItemStack getItem() {
		return item;
	}
	
	public Block getClickedBlock() {
		return clickedBlock;
	}
	
	public Result useInteractedBlock() {
		return useClickedBlock;
	}
	
	public void setUseInteractedBlock(Result useInteractedBlock) {
		this.useClickedBlock = useInteractedBlock;
	}
	
	public Result useItemInHand() {
		return useItemInHand;
	}
	
	public void setUseItemInHand(Result useItemInHand) {
		this.useItemInHand = useItemInHand;
	}
}
