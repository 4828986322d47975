/*
 * Stand-in for the Bukkit server API: loads a plugin from the plugin.yml on the class
 * path, enables and disables it, keeps its commands, and calls the listeners' event handlers.
 */
package org.bukkit.plugin;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class PluginManager {
	
	private static class Handler {
		Listener listener;
		Method method;
		EventHandler annotation;
	}
	
	private final List<Handler> handlers = new ArrayList<>();
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final Map<String, Command> commands = new HashMap<>();
	
	/**
	 * Creates the main class that plugin.yml names, with the data folder pluginsFolder/name, and
	 * registers the commands that it lists.
	 */
	@SuppressWarnings("unchecked")
	public JavaPlugin loadPlugin(File pluginsFolder) throws Exception {
		Map<String, Object> description;
		try(InputStream in = getClass().getClassLoader().getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(Bukkit.getServer(), new File(pluginsFolder, (String) description.get("name")));
		Map<String, Map<String, Object>> cmds = (Map<String, Map<String, Object>>) description.get("commands");
		if(cmds != null) {
			for(Map.Entry<String, Map<String, Object>> c : cmds.entrySet()) {
				commands.put(c.getKey().toLowerCase(), new Command(c.getKey(), (String) c.getValue().get("usage"), plugin));
			}
		}
		return plugin;
	}
	
	public void enablePlugin(JavaPlugin plugin) {
		plugins.add(plugin);
		plugin.onEnable();
	}
	
	public void disablePlugins() {
		for(JavaPlugin plugin : plugins) {
			plugin.onDisable();
		}
		plugins.clear();
		handlers.clear();
	}
	
	public Command getCommand(String name) {
		return commands.get(name.toLowerCase());
	}
	
	/**
	 * Finds the listener's @EventHandler methods; handlers stay sorted by priority, and in the
	 * order registered within one priority.
	 */
	public void registerEvents(Listener listener, Plugin plugin) {
		for(Method m : listener.getClass().getMethods()) {
			if(m.getAnnotation(EventHandler.class) == null || m.getParameterCount() != 1) continue;
			Handler h = new Handler();
			h.listener = listener;
			h.method = m;
			h.annotation = m.getAnnotation(EventHandler.class);
			handlers.add(h);
		}
		handlers.sort(Comparator.comparing(h -> h.annotation.priority()));
	}
	
	/**
	 * Calls every handler whose parameter type takes the event. A handler's failure is logged, and
	 * the rest still run.
	 */
	public void callEvent(Event event) {
		for(Handler h : new ArrayList<>(handlers)) {
			if(!h.method.getParameterTypes()[0].isInstance(event)) continue;
			try {
				h.method.invoke(h.listener, event);
			} catch(InvocationTargetException e) {
				Bukkit.getLogger().log(Level.SEVERE, "Could not pass " + event.getClass().getSimpleName() + " to " + h.method, e.getCause());
			} catch(IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
