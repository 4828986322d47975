/*
 * Stand-in for the Bukkit server API: a player, with an inventory, game mode, experience,
 * exhaustion, a spawn point and a scoreboard. What is sent to a player is printed with their
 * name.
 */
package org.bukkit.entity;

import java.util.HashSet;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scoreboard.Scoreboard;

public class Player extends LivingEntity implements CommandSender, OfflinePlayer {
	
	private final String name;
	private final PlayerInventory inventory = new PlayerInventory();
	private GameMode gameMode = GameMode.SURVIVAL;
	private float exp = 0, exhaustion = 0;
	private int level = 0;
	private boolean sprinting = false;
	private Scoreboard scoreboard;
	private Location bedSpawn;
	
	public Player(String name) {
		this.name = name;
	}
	
	@Override
	public String getName() {
		return name;
	}
	
	public String getDisplayName() {
		return name;
	}
	
	@Override
	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + ChatColor.stripColor(message));
	}
	
	/**
	 * Says the message, or runs it as a command when it begins with a slash. Chat goes to all
	 * online players, less those that the chat handlers take out.
	 */
	public void chat(String msg) {
		if(msg.startsWith("/")) {
			Bukkit.dispatchCommand(this, msg.substring(1));
			return;
		}
		AsyncPlayerChatEvent e = new AsyncPlayerChatEvent(this, msg, new HashSet<>(Bukkit.getOnlinePlayers()));
		Bukkit.getServer().getPluginManager().callEvent(e);
		if(e.isCancelled()) return;
		for(Player p : e.getRecipients()) {
			p.sendMessage("<" + getDisplayName() + "> " + e.getMessage());
		}
	}
	
	public PlayerInventory getInventory() {
		return inventory;
	}
	
	/**
	 * The stack in the held slot, or air for an empty hand.
	 */
	public ItemStack getItemInHand() {
		ItemStack item = inventory.getItem(inventory.getHeldItemSlot());
		return item != null ? item : new ItemStack(Material.AIR);
	}
	
	public void setItemInHand(ItemStack item) {
		inventory.setItem(inventory.getHeldItemSlot(), item);
	}
	
	/**
	 * A player's equipment is their inventory: the hand is the held slot.
	 */
	@Override
	public EntityEquipment getEquipment() {
		return new EntityEquipment() {
			@Override
			public ItemStack getItemInHand() {
				return Player.this.getItemInHand();
			}
			
			@Override
			public void setItemInHand(ItemStack item) {
				Player.this.setItemInHand(item);
			}
		};
	}
	
	public GameMode getGameMode() {
		return gameMode;
	}
	
	public void setGameMode(GameMode mode) {
		gameMode = mode;
	}
	
	public void playSound(Location location, Sound sound, float volume, float pitch) {
	}
	
	public void updateInventory() {
	}
	
	public float getExhaustion() {
		return exhaustion;
	}
	
	public void setExhaustion(float value) {
		exhaustion = value;
	}
	
	public boolean isSprinting() {
		return sprinting;
	}
	
	public void setSprinting(boolean sprinting) {
		this.sprinting = sprinting;
	}
	
	public int getLevel() {
		return level;
	}
	
	public void setLevel(int level) {
		this.level = level;
	}
	
	public float getExp() {
		return exp;
	}
	
	public void setExp(float exp) {
		this.exp = exp;
	}
	
	public void setBedSpawnLocation(Location location) {
		bedSpawn = location;
	}
	
	public Scoreboard getScoreboard() {
		return scoreboard;
	}
	
	public void setScoreboard(Scoreboard scoreboard) {
		this.scoreboard = scoreboard;
	}
}
