/*
 * Stand-in for the Bukkit server API: a plugin's config.yml, read with SnakeYAML.
 */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	
	private final Map<String, Object> values = new HashMap<>();
	
	/**
	 * A missing file gives an empty configuration.
	 */
	public FileConfiguration(File file) throws IOException {
		if(!file.exists()) return;
		try(InputStream in = new FileInputStream(file)) {
			Map<String, Object> loaded = new Yaml().load(in);
			if(loaded != null) values.putAll(loaded);
		}
	}
	
	/**
	 * The list at the path as strings, or an empty list where the path holds none.
	 */
	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		if(values.get(path) instanceof List) {
			for(Object o : (List<?>) values.get(path)) {
				list.add(String.valueOf(o));
			}
		}
		return list;
	}
}
