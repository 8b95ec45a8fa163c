// Bukkit API stand-in (see README).
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
	private static File loading;
	private final File dataFolder = loading;
	private final Logger logger = Logger.getLogger(dataFolder.getName());
	private FileConfiguration config;

	/** The server's side: reads plugin.yml and makes its main class, with plugins/<name> as data folder. */
	public static JavaPlugin load(File pluginsFolder) throws Exception {
		YamlConfiguration description = new YamlConfiguration();
		description.load(new InputStreamReader(JavaPlugin.class.getResourceAsStream("/plugin.yml")));
		loading = new File(pluginsFolder, (String) description.get("name"));
		return (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public Logger getLogger() {
		return logger;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			File file = new File(dataFolder, "config.yml");
			config = new YamlConfiguration();
			try (Reader reader = file.exists() ? new FileReader(file)
					: new InputStreamReader(getClass().getResourceAsStream("/config.yml"))) {
				config.load(reader);
			} catch (Exception e) {
				logger.severe("Cannot load config.yml: " + e);
			}
		}
		return config;
	}

	public void saveDefaultConfig() {
		saveResource("config.yml", false);
	}

	public void saveResource(String name, boolean replace) {
		File file = new File(dataFolder, name);
		if (replace || !file.exists()) {
			try (InputStream in = getClass().getResourceAsStream("/" + name)) {
				file.getParentFile().mkdirs();
				Files.copy(in, file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}
}
