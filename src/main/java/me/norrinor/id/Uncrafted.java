/*
 * Boots the plugin and keeps its global state: static maps of per-player and per-block data, which
 * the listeners and repeating tasks read through the static helpers at the bottom. onEnable loads
 * both maps from disk, creates scoreboards, sets up config and recipes, and then starts the tasks
 * and listeners. onDisable writes the maps back. The /uc command moves a player between playing
 * and the spawn room, and isPlaying is true only while a player has data and no saved exit
 * location.
 */
package me.norrinor.id;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import me.norrinor.id.build.BuildingListener;
import me.norrinor.id.health.Ailments;
import me.norrinor.id.health.AilmentsApplier;
import me.norrinor.id.health.DamageListener;
import me.norrinor.id.health.DrinkHandler;
import me.norrinor.id.health.TemperatureChecker;
import me.norrinor.id.health.ThirstChecker;
import me.norrinor.id.io.BlockData;
import me.norrinor.id.io.ConfigData;
import me.norrinor.id.io.PlayerData;
import me.norrinor.id.io.SLAPI;
import me.norrinor.id.io.SerialLoc;
import me.norrinor.id.item.ItemUseHandler;
import me.norrinor.id.item.ItemUtil;
import me.norrinor.id.loot.LootChecker;
import me.norrinor.id.loot.LootListener;
import me.norrinor.id.misc.ChatHandler;
import me.norrinor.id.misc.FireworkEffectPlayer;
import me.norrinor.id.misc.MiscHandler;
import me.norrinor.id.misc.SpawnHandler;
import me.norrinor.id.mob.DragonListener;
import me.norrinor.id.mob.MobEffectApplier;
import me.norrinor.id.mob.MobKillListener;
import me.norrinor.id.mob.MobPowerListener;
import me.norrinor.id.mob.SpawnChecker;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.Scoreboard;

public class Uncrafted extends JavaPlugin {
	
	/**
	 * Player and Block data maps. All data for plugin is stored in these.
	 */
	public static HashMap<String, PlayerData> playerDataMap = new HashMap<String, PlayerData>();
	/**
	 * Keys are block locations. On disk they are held as SerialLoc keys, converted in onDisable
	 * and converted back into this same map in onEnable.
	 */
	public static HashMap<Location, BlockData> blockDataMap = new HashMap<Location, BlockData>();
	
	/**
	 * Map of all scoreboards in plugin.
	 */
	public static HashMap<String, Scoreboard> scoreboardMap = new HashMap<String, Scoreboard>();
	
	/**
	 * Instance of plugin.
	 */
	public static Uncrafted instance;
	
	/**
	 * Random instance
	 */
	public static Random rand = new Random();
	
	/**
	 * FireworkEffectPlayer for firework effects.
	 */
	public static FireworkEffectPlayer fireworkEffectPlayer = new FireworkEffectPlayer();
	
	
	
	@Override
	public void onEnable(){
		// Set first so that code run later in onEnable, and by the listeners, can reach the plugin
		// through this static field.
		instance = this;
		//Save default config if doesn't already exist
		File configFile = new File(this.getDataFolder() + "/config.yml");
		// The bundled default is written only when no config.yml exists, so an edited config
		// survives restarts.
		if(!(configFile.exists())){
			saveDefaultConfig();
		}
		
		//Load up player data
		try{
			// Any load failure, including a missing file on first run, leaves the empty map
			// created at class load, so the plugin starts with no player data.
			playerDataMap = (HashMap<String, PlayerData>) SLAPI.load(getDataFolder() + "/playerdata.dat");
		}catch(Exception e){
			Bukkit.getLogger().warning("Cannot find PlayerData file.");
		}
		
		//Load up block data
		try{
			HashMap<SerialLoc, BlockData> sBlockDataMap = (HashMap<SerialLoc, BlockData>) SLAPI.load(getDataFolder() + "/blockdata.dat");
			for(Map.Entry<SerialLoc, BlockData> entry : sBlockDataMap.entrySet()){
				blockDataMap.put(entry.getKey().getLocation(), entry.getValue());
			}
			
		}catch(Exception e){
			Bukkit.getLogger().warning("Cannot find BlockData file.");
		}
		
		//Create scoreboards for previously online players
		for(Player p : Bukkit.getOnlinePlayers()){
			// This runs after the player data load because isPlaying reads playerDataMap. It
			// covers players already online when the plugin is enabled.
			if(isPlaying(p))
				SpawnHandler.createScoreboard(p);
		}
		//Setup Configuration
		ConfigData.createConfigData();
		//Add recipes
		ItemUtil.addRecipes();
		ItemUtil.removeRecipes();
		//Start runnables
		registerRunnables();
		//Register listeners
		registerListeners();
		
	}
	
	/**
	 * Times are in server ticks, 20 per second. Temperature, thirst and ailments run every second.
	 * Loot checks start after 30 s and repeat every 60 s, spawn checks start after 15 s and repeat
	 * every 30 s, and mob effects run every 10 s.
	 */
	private void registerRunnables(){
		Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new TemperatureChecker(), 20L, 20L);
		Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new ThirstChecker(), 20L, 20L);
		Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new AilmentsApplier(), 20L, 20L);
		Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new LootChecker(), 600L, 1200L);
		Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new SpawnChecker(), 300L, 600L);
		Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new MobEffectApplier(), 200L, 200L);
	}
	
	private void registerListeners(){
		getServer().getPluginManager().registerEvents(new DrinkHandler(), this);
		getServer().getPluginManager().registerEvents(new DamageListener(), this);
		getServer().getPluginManager().registerEvents(new SpawnHandler(), this);
		getServer().getPluginManager().registerEvents(new BuildingListener(), this);
		getServer().getPluginManager().registerEvents(new ItemUseHandler(), this);
		getServer().getPluginManager().registerEvents(new MiscHandler(), this);
		getServer().getPluginManager().registerEvents(new ChatHandler(), this);
		getServer().getPluginManager().registerEvents(new LootListener(), this);
		getServer().getPluginManager().registerEvents(new MobPowerListener(), this);
		getServer().getPluginManager().registerEvents(new DragonListener(), this);
		getServer().getPluginManager().registerEvents(new MobKillListener(), this);
		
	}
	
	@Override
	public void onDisable(){
		// Both saves share one try, so a failure writing player data also skips the block data
		// save. The erase calls below run either way.
		try{
			
			//Save player data
			SLAPI.save(playerDataMap, getDataFolder() + "/playerdata.dat");
			
			//Block data
			HashMap<SerialLoc, BlockData> sBlockDataMap = new HashMap<SerialLoc, BlockData>();
			for(Map.Entry<Location, BlockData> entry : blockDataMap.entrySet()){
				sBlockDataMap.put(new SerialLoc(entry.getKey()), entry.getValue());
			}
			
			SLAPI.save(sBlockDataMap, getDataFolder() + "/blockdata.dat");
			
		}catch(Exception e){
			e.printStackTrace();
		}
		
		ConfigData.eraseLoot();
		ConfigData.eraseMobs();
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		
		// Returning false for any other command, no arguments, a non-player sender or an unknown
		// subcommand makes Bukkit show the command's usage text.
		if(cmd.getName().equalsIgnoreCase("uc") && (args.length > 0)){
			if(sender instanceof Player){
				if(sender instanceof Player){
					Player p = (Player) sender;
					if(args[0].equalsIgnoreCase("spawn")){
						// On first spawn, creating the PlayerData entry by itself makes isPlaying
						// true. The player is then sent to the configured spawn and equipped.
						if(!playerDataMap.containsKey(p.getName())){
							playerDataMap.put(p.getName(), new PlayerData(p.getName()));
							
							p.teleport(ConfigData.getSpawn());
							SpawnHandler.equipPlayer(p);
							p.sendMessage(ChatColor.GOLD + "Stay safe out there.");
						}else{
							// A player with data but no saved location is already playing. One
							// with a saved location left through exit and is returned there with
							// the stored inventory.
							if(getData(p).savedLocation == null){
								p.sendMessage(ChatColor.GOLD + "You have already spawned.");
							}else{
								p.teleport(getData(p).savedLocation.getLocation());
								
								getData(p).savedLocation = null;
								
								getData(p).giveInventory(p);
								
								p.sendMessage(ChatColor.GOLD + "Stay safe out there.");
							}
						}
						return true;
					}
					
					if(args[0].equalsIgnoreCase("exit")){
						// Exit needs a playing player. It stores the position and inventory,
						// clears the inventory and sends the player to the world spawn. The saved
						// location makes isPlaying false until /uc spawn.
						if(playerDataMap.containsKey(p.getName()) && getData(p).savedLocation == null){
							getData(p).savedLocation = new SerialLoc(p.getLocation());
							getData(p).saveInventory(p);
							
							p.getInventory().clear();
							p.teleport(p.getWorld().getSpawnLocation());
							p.sendMessage(ChatColor.GOLD + "You have been sent back to" + " the spawn room.");
							
						}else{
							p.sendMessage(ChatColor.GOLD + "You aren't playing." + " Use /uc spawn to begin!");
						}
						return true;
					}
				}
			}
		}
		return false;
	}
	
	/////////////////////////
	//Contains Player Utils//
	/////////////////////////
	
	public static boolean isPlaying(Player p){
		// Example: a player who ran /uc exit still has an entry, but savedLocation is set, so this
		// returns false.
		if(Uncrafted.playerDataMap.containsKey(p.getName()) && Uncrafted.getData(p).savedLocation == null){
			return true;
		}
		return false;
	}
	
	public static PlayerData getData(Player p){
		// Returns null for a player with no entry, so callers such as hasAilment need isPlaying or
		// a containsKey check first.
		return playerDataMap.get(p.getName());
	}
	
	public static boolean hasAilment(Player p, Ailments ail){
		return getData(p).ailments.contains(ail);
	}
	
	public static boolean dataExists(Location l){
		return Uncrafted.blockDataMap.containsKey(l);
	}
	
	public static BlockData getData(Location l){
		return blockDataMap.get(l);
	}
	
	
}
