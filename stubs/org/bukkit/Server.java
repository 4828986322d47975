/*
 * Stand-in for the Bukkit server API: the server holds the worlds, the online players, the
 * plugins, the scheduler and the recipes. Tests and the start drive it: createWorld, joinPlayer,
 * tick and shutdown do the host's part that a real server does on its own.
 */
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public class Server {
	
	private final Map<String, World> worlds = new LinkedHashMap<>();
	private final List<Player> players = new ArrayList<>();
	private final List<Recipe> recipes = new ArrayList<>();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final ScoreboardManager scoreboardManager = new ScoreboardManager();
	private final Logger logger = Logger.getLogger("Minecraft");
	private final ConsoleCommandSender console = new ConsoleCommandSender() {
		public void sendMessage(String message) {
			System.out.println(ChatColor.stripColor(message));
		}
		
		public String getName() {
			return "CONSOLE";
		}
	};
	
	public Server() {
		// The vanilla recipe for each shovel, axe and pickaxe.
		for(Material m : Material.values()) {
			if(m.name().matches(".*_(SPADE|AXE|PICKAXE)")) recipes.add(new ShapedRecipe(new ItemStack(m)));
		}
	}
	
	public World createWorld(String name) {
		World w = new World(name);
		worlds.put(name, w);
		return w;
	}
	
	public World getWorld(String name) {
		return worlds.get(name);
	}
	
	/**
	 * Puts a new player at the spawn of the first world and fires the join event.
	 */
	public Player joinPlayer(String name) {
		Player p = new Player(name);
		p.teleport(worlds.values().iterator().next().getSpawnLocation());
		players.add(p);
		pluginManager.callEvent(new PlayerJoinEvent(p));
		return p;
	}
	
	public Collection<Player> getOnlinePlayers() {
		return new ArrayList<>(players);
	}
	
	public Player getPlayer(String name) {
		for(Player p : players) {
			if(p.getName().equalsIgnoreCase(name)) return p;
		}
		return null;
	}
	
	public OfflinePlayer getOfflinePlayer(String name) {
		Player p = getPlayer(name);
		return p != null ? p : () -> name;
	}
	
	public PluginManager getPluginManager() {
		return pluginManager;
	}
	
	public BukkitScheduler getScheduler() {
		return scheduler;
	}
	
	public ScoreboardManager getScoreboardManager() {
		return scoreboardManager;
	}
	
	public Logger getLogger() {
		return logger;
	}
	
	public ConsoleCommandSender getConsoleSender() {
		return console;
	}
	
	public int broadcastMessage(String message) {
		for(Player p : players) {
			p.sendMessage(message);
		}
		console.sendMessage(message);
		return players.size();
	}
	
	public boolean addRecipe(Recipe recipe) {
		return recipes.add(recipe);
	}
	
	public Iterator<Recipe> recipeIterator() {
		return recipes.iterator();
	}
	
	/**
	 * Runs a command line without its slash for the sender; an unknown command is refused. Of the
	 * server's own commands only "spawnpoint <player> <x> <y> <z>" is here.
	 */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] split = commandLine.trim().split(" +");
		if(split[0].equals("spawnpoint")) {
			Player p = getPlayer(split[1]);
			Location spawn = new Location(p.getWorld(), Double.parseDouble(split[2]), Double.parseDouble(split[3]), Double.parseDouble(split[4]));
			p.setBedSpawnLocation(spawn);
			System.out.println("Set " + p.getName() + "'s spawn point to " + spawn);
			return true;
		}
		Command cmd = pluginManager.getCommand(split[0]);
		if(cmd == null) {
			sender.sendMessage("Unknown command.");
			return false;
		}
		return cmd.execute(sender, split[0], Arrays.copyOfRange(split, 1, split.length));
	}
	
	/**
	 * Runs the given number of server ticks, 20 to a second.
	 */
	public void tick(int ticks) {
		for(int i = 0; i < ticks; i++) {
			scheduler.tick();
			for(World w : worlds.values()) {
				w.tick();
			}
		}
	}
	
	public void shutdown() {
		pluginManager.disablePlugins();
	}
}
