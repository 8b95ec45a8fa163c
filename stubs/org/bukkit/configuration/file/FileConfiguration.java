// Bukkit stand-in.
package org.bukkit.configuration.file;

import java.io.*;
import java.util.*;

import org.bukkit.configuration.*;
import org.yaml.snakeyaml.*;
import org.yaml.snakeyaml.error.YAMLException;

public abstract class FileConfiguration extends MemorySection {
	protected FileConfiguration() {
		super(new LinkedHashMap<>());
	}

	public void load(File file) throws IOException, InvalidConfigurationException {
		try (Reader reader = new FileReader(file)) {
			load(reader);
		}
	}

	public void load(Reader reader) throws IOException, InvalidConfigurationException {
		map.clear();
		try {
			map.putAll(withStringKeys((Map<?, ?>) new Yaml().load(reader)));
		} catch (YAMLException | ClassCastException e) {
			throw new InvalidConfigurationException(e);
		}
	}

	// YAML reads a key such as 64 as a number.
	private static Map<String, Object> withStringKeys(Map<?, ?> values) {
		Map<String, Object> map = new LinkedHashMap<>();
		if (values != null) {
			values.forEach((key, value) -> map.put(String.valueOf(key),
					value instanceof Map<?, ?> section ? withStringKeys(section) : value));
		}
		return map;
	}

	public void save(File file) throws IOException {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		// The parent folder must already exist here; Bukkit's save creates missing parent folders
		// first.
		try (Writer writer = new FileWriter(file)) {
			new Yaml(options).dump(map, writer);
		}
	}
}
