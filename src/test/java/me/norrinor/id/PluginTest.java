/*
 * Runs the plugin on the Bukkit stand-in for each test: a new server with the world "world", the
 * plugin loaded from its plugin.yml and enabled with a fresh data folder. What the server prints,
 * such as the messages sent to players, is kept for the test to read.
 */
package me.norrinor.id;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.Random;

import me.norrinor.id.io.ConfigData;
import me.norrinor.id.io.PlaceData;
import me.norrinor.id.io.PlayerData;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

public abstract class PluginTest {
	
	/**
	 * For rollAlways: every roll gives the highest value that its bound allows.
	 */
	public static final int HIGHEST = Integer.MAX_VALUE;
	
	@TempDir
	public File pluginsFolder;
	
	public Server server;
	public World world;
	
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private final PrintStream stdout = System.out;
	
	@BeforeEach
	public void startServer() throws Exception {
		System.setOut(new PrintStream(printed, true));
		startServer(true);
	}
	
	@AfterEach
	public void restoreOutput() {
		System.setOut(stdout);
	}
	
	/**
	 * A new server, and the plugin's static state as a fresh JVM would have it.
	 */
	public void startServer(boolean enable) throws Exception {
		Uncrafted.playerDataMap.clear();
		Uncrafted.blockDataMap.clear();
		Uncrafted.scoreboardMap.clear();
		ConfigData.placeList.clear();
		ConfigData.lootList.clear();
		ConfigData.spawnPoints.clear();
		PlaceData.spawnedMobs.clear();
		rollAlways(HIGHEST);
		server = new Server();
		Bukkit.setServer(server);
		world = server.createWorld("world");
		if(enable) enablePlugin();
	}
	
	public void enablePlugin() throws Exception {
		server.getPluginManager().enablePlugin(server.getPluginManager().loadPlugin(pluginsFolder));
	}
	
	/**
	 * Every roll of Uncrafted.rand gives the value, or the highest that its bound allows.
	 */
	public static void rollAlways(int value) {
		Uncrafted.rand = new Random() {
			@Override
			public int nextInt(int bound) {
				return Math.min(value, bound - 1);
			}
		};
	}
	
	public static PlayerData data(Player p) {
		return Uncrafted.getData(p);
	}
	
	public Player spawnedPlayer(String name) {
		Player p = server.joinPlayer(name);
		p.chat("/uc spawn");
		return p;
	}
	
	public <T extends Event> T fire(T event) {
		server.getPluginManager().callEvent(event);
		return event;
	}
	
	/**
	 * What the server printed since the last call.
	 */
	public String printed() {
		String s = printed.toString();
		printed.reset();
		return s;
	}
}
