/*
 * Stand-in for the Bukkit server API: a command that a plugin's plugin.yml names. When
 * the plugin's onCommand returns false, the sender is shown the usage line.
 */
package org.bukkit.command;

import org.bukkit.plugin.java.JavaPlugin;

public class Command {
	
	private final String name;
	private final String usage;
	private final JavaPlugin owner;
	
	public Command(String name, String usage, JavaPlugin owner) {
		this.name = name;
		this.usage = usage == null ? "/<command>" : usage;
		this.owner = owner;
	}
	
	public String getName() {
		return name;
	}
	
	public boolean execute(CommandSender sender, String label, String[] args) {
		boolean handled = owner.onCommand(sender, this, label, args);
		if(!handled) sender.sendMessage(usage.replace("<command>", label));
		return handled;
	}
}
