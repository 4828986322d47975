/*
 * Stand-in for the Bukkit server API: the base of a plugin's main class. The plugin
 * manager creates it and gives it its server and data folder.
 */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
	
	private Server server;
	private File dataFolder;
	private FileConfiguration config;
	
	public final void init(Server server, File dataFolder) {
		this.server = server;
		this.dataFolder = dataFolder;
	}
	
	public void onEnable() {
	}
	
	public void onDisable() {
	}
	
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}
	
	public Server getServer() {
		return server;
	}
	
	public File getDataFolder() {
		return dataFolder;
	}
	
	/**
	 * Reads config.yml from the data folder on the first call.
	 */
	public FileConfiguration getConfig() {
		try {
			if(config == null) config = new FileConfiguration(new File(dataFolder, "config.yml"));
			return config;
		} catch(IOException e) {
			throw new UncheckedIOException(e);
		}
	}
	
	/**
	 * Copies the config.yml bundled with the plugin into the data folder, unless one is there.
	 */
	public void saveDefaultConfig() {
		File file = new File(dataFolder, "config.yml");
		if(file.exists()) return;
		try(InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
			dataFolder.mkdirs();
			Files.copy(in, file.toPath());
		} catch(IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
