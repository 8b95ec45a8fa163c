// Bukkit stand-in.
package org.bukkit.configuration;

import java.util.*;

@SuppressWarnings("unchecked")
public class MemorySection {
	protected final Map<String, Object> map;

	protected MemorySection(Map<String, Object> map) {
		this.map = map;
	}

	/**
	 * Defaults are never consulted here; Bukkit's get falls back to the default section for an
	 * unset path.
	 */
	public Object get(String path) {
		Object value = map;
		for (String key : path.split("\\.")) {
			value = value instanceof Map<?, ?> section ? section.get(key) : null;
		}
		return value instanceof Map<?, ?> section ? new MemorySection((Map<String, Object>) section) : value;
	}

	public void set(String path, Object value) {
		int dot = path.lastIndexOf('.');
		String parent = path.substring(0, Math.max(dot, 0));
		if (dot > 0 && value != null && !(get(parent) instanceof MemorySection)) {
			set(parent, new LinkedHashMap<String, Object>());
		}
		if ((dot < 0 ? this : get(parent)) instanceof MemorySection section) {
			section.map.compute(path.substring(dot + 1), (key, old) -> value);
		}
	}

	public boolean contains(String path) {
		return get(path) != null;
	}

	public Set<String> getKeys(boolean deep) {
		Set<String> keys = new LinkedHashSet<>(map.keySet());
		for (String key : map.keySet()) {
			if (deep && get(key) instanceof MemorySection section) {
				section.getKeys(true).forEach(sub -> keys.add(key + "." + sub));
			}
		}
		return keys;
	}

	public int getInt(String path) {
		return get(path) instanceof Number number ? number.intValue() : 0;
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	public List<String> getStringList(String path) {
		return get(path) instanceof List<?> values ? values.stream().map(String::valueOf).toList() : List.of();
	}
}
