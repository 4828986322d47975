/*
 * Stand-in for the Bukkit server API: the static entry point, which hands every call to the one
 * running Server.
 */
package org.bukkit;

import java.util.Collection;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Recipe;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public final class Bukkit {
	
	private static Server server;
	
	/**
	 * Replaces any earlier server in this stub, unlike Bukkit, which throws once a server is set.
	 */
	public static void setServer(Server s) {
		server = s;
	}
	
	public static Server getServer() {
		return server;
	}
	
	public static Collection<Player> getOnlinePlayers() {
		return server.getOnlinePlayers();
	}
	
	public static BukkitScheduler getScheduler() {
		return server.getScheduler();
	}
	
	public static Logger getLogger() {
		return server.getLogger();
	}
	
	public static World getWorld(String name) {
		return server.getWorld(name);
	}
	
	public static Player getPlayer(String name) {
		return server.getPlayer(name);
	}
	
	public static OfflinePlayer getOfflinePlayer(String name) {
		return server.getOfflinePlayer(name);
	}
	
	public static ConsoleCommandSender getConsoleSender() {
		return server.getConsoleSender();
	}
	
	public static boolean dispatchCommand(CommandSender sender, String commandLine) {
		return server.dispatchCommand(sender, commandLine);
	}
	
	public static ScoreboardManager getScoreboardManager() {
		return server.getScoreboardManager();
	}
	
	public static boolean addRecipe(Recipe recipe) {
		return server.addRecipe(recipe);
	}
}
