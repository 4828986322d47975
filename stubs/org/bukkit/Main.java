/*
 * Stand-in for the Bukkit server API: the start. It runs a server with one world,
 * "world", loads the plugin from its plugin.yml with its data folder under ./plugins, and joins
 * one player, named by the first argument. Each line of standard input is that player's command
 * when it begins with "/", else their chat; one second of ticks follows every line. At the end of
 * input the plugin is disabled.
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public class Main {
	
	public static void main(String[] args) throws Exception {
		Server server = new Server();
		Bukkit.setServer(server);
		server.createWorld("world");
		PluginManager pm = server.getPluginManager();
		pm.enablePlugin(pm.loadPlugin(new File("plugins")));
		Player p = server.joinPlayer(args.length > 0 ? args[0] : "Steve");
		
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for(String line = in.readLine(); line != null; line = in.readLine()) {
			if(!line.isEmpty()) p.chat(line);
			server.tick(20);
		}
		server.shutdown();
	}
}
