// Bukkit stand-in.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.*;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.configuration.file.*;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
	private static File loading;
	private final File dataFolder = loading;
	private final Logger logger = Logger.getLogger(dataFolder.getName());
	private final FileConfiguration config = new YamlConfiguration();

	// The data folder's config.yml, or the bundled one while there is none.
	{
		File file = new File(dataFolder, "config.yml");
		// config.yml is read once here as the plug-in is built, without defaults. Bukkit loads it
		// on the first getConfig and takes the keys it lacks from the bundled file.
		try (Reader reader = file.exists() ? new FileReader(file) : resource("config.yml")) {
			config.load(reader);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	// The server's side: makes plugin.yml's main class, with plugins/<its name> as data folder.
	public static JavaPlugin load(File pluginsFolder) throws Exception {
		YamlConfiguration description = new YamlConfiguration();
		description.load(resource("plugin.yml"));
		loading = new File(pluginsFolder, (String) description.get("name"));
		return (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
	}

	private static Reader resource(String name) {
		return new InputStreamReader(JavaPlugin.class.getResourceAsStream("/" + name));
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
		return config;
	}

	public void saveDefaultConfig() {
		saveResource("config.yml", false);
	}

	public void saveResource(String name, boolean replace) {
		File file = new File(dataFolder, name);
		if (replace || !file.exists()) {
			try (InputStream in = JavaPlugin.class.getResourceAsStream("/" + name)) {
				file.getParentFile().mkdirs();
				Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
