// Bukkit API stand-in (see README).
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.MemorySection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public abstract class FileConfiguration extends MemorySection {

	public void load(File file) throws IOException, InvalidConfigurationException {
		try (Reader reader = new FileReader(file)) {
			load(reader);
		}
	}

	public void load(Reader reader) throws IOException, InvalidConfigurationException {
		Object root;
		try {
			root = new Yaml().load(reader);
		} catch (YAMLException e) {
			throw new InvalidConfigurationException(e);
		}
		if (root != null && !(root instanceof Map)) {
			throw new InvalidConfigurationException(new YAMLException("not a map: " + root));
		}
		map.clear();
		fill(this, (Map<?, ?>) root);
	}

	private static void fill(MemorySection section, Map<?, ?> values) {
		for (Map.Entry<?, ?> entry : values == null ? Map.of().entrySet() : values.entrySet()) {
			Object value = entry.getValue();
			if (value instanceof Map<?, ?> child) {
				value = new MemorySection();
				fill((MemorySection) value, child);
			}
			section.set(String.valueOf(entry.getKey()), value);
		}
	}

	public void save(File file) throws IOException {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer writer = new FileWriter(file)) {
			new Yaml(options).dump(toMap(this), writer);
		}
	}

	private static Map<String, Object> toMap(MemorySection section) {
		Map<String, Object> values = new LinkedHashMap<String, Object>();
		for (String key : section.getKeys(false)) {
			Object value = section.get(key);
			values.put(key, value instanceof MemorySection child ? toMap(child) : value);
		}
		return values;
	}
}
