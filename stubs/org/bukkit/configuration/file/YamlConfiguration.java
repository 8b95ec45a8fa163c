// Bukkit API stand-in (see README).
package org.bukkit.configuration.file;

public class YamlConfiguration extends FileConfiguration {
}
