/*
 * Plugin entry point: onEnable loads config.yml and data.yml, registers the event listener, and
 * reads the nerf flag, auto period and blacklist. It then rebuilds the crafters list from the data
 * store before optionally starting the automatic task. The crafters list, data store and settings
 * are fields that Events reads and changes, and onDisable saves the store again. createConfig must
 * run before the store is read, since it assigns special.
 */
package minecraft16.autocrafters;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.logging.Logger;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Dispenser;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Main extends JavaPlugin {
	public static HashMap<String, String[]> savedAutoCrafter = new HashMap<String, String[]>();
	Logger logger = this.getLogger();
	public FileConfiguration config = this.getConfig();
	public YamlConfiguration special;
	public List<Material> blacklist = new ArrayList<Material>();
	private File specialf;
	BukkitScheduler scheduler = this.getServer().getScheduler();
	public boolean nerf;
	public int autoSpeed;
	public List<AutoCrafter> crafters;

	@SuppressWarnings("deprecation")
	public void onEnable() {
		crafters = new ArrayList<AutoCrafter>();
		logger.info("AutoCrafters are now enabled!");
		createConfig();
		this.getServer().getPluginManager().registerEvents(new Events(this), this);
		nerf = config.getBoolean("Nerf");
		autoSpeed = config.getInt("Auto");
		// Each name must match a Material constant exactly; unknown names are logged and skipped.
		Iterator<String> temp = config.getStringList("Blacklist").iterator();
		while (temp.hasNext()) {
			String t = temp.next();
			try {
				blacklist.add(Material.valueOf(t));
				logger.info(t + " added to blacklist!");
			} catch (IllegalArgumentException e) {
				logger.warning(t + " Is not a vaild item to blacklist!");
			}

		}
		// getKeys(true) lists paths at every depth, so only the leaf SpeedLevel paths are used:
		// "w.64.10.-3.SpeedLevel" splits into world w, y 64, x 10, z -3, matching the order save
		// writes.
		Iterator<String> keys = this.special.getKeys(true).iterator();
		while (keys.hasNext()) {
			String key = keys.next();
			if (key.contains("Speed")) {
				String[] parts = key.split("\\.");
				Location loc = new Location(this.getServer().getWorld(parts[0]), Integer.parseInt(parts[2]),
						Integer.parseInt(parts[1]), Integer.parseInt(parts[3]));
				int speed = this.special.getInt(key);
				// A missing Auto entry defaults to 0.
				int Auto = 0;
				if (this.special.contains(
						parts[0] + "." + parts[1] + "." + parts[2] + "." + parts[3] + ".Auto")) {
					Auto = this.special
							.getInt(parts[0] + "." + parts[1] + "." + parts[2] + "." + parts[3] + ".Auto");
				}
				AutoCrafter t = new AutoCrafter(loc, speed, Auto);
				crafters.add(t);
				if (nerf) {
					t.nerf();
				}
				t.setBlacklist(blacklist);
			}
		}
		// Auto is the task period in ticks; 0 disables the automatic task.
		if (autoSpeed != 0) {
			StartAuto();
		}
	}

	public void onDisable() {
		// Cancelling first stops the repeating task from running while the store is saved.
		scheduler.cancelTasks(this);
		this.saveSpecial();
		logger.info("AutoCrafters are now disabled! :(");
	}

	public void saveSpecial() {
		try {
			this.special.save(this.specialf);
		} catch (IOException e) {
			logger.warning("Did you make the plugins folder read only???");
			e.printStackTrace();
		}
	}

	private void createConfig() {
		try {
			if (!this.getDataFolder().exists()) {
				this.getDataFolder().mkdirs();
			}
			File file = new File(this.getDataFolder(), "config.yml");
			if (!file.exists()) {
				this.getLogger().info("Config.yml not found, creating!");
				this.saveDefaultConfig();
			} else {
				this.getLogger().info("Config.yml found, loading!");
			}
		} catch (Exception e) {
			logger.warning("Did you make the plugins folder read only???");
			e.printStackTrace();
		}
		specialf = new File(this.getDataFolder(), "data.yml");
		if (!specialf.exists()) {
			specialf.getParentFile().mkdirs();
			this.saveResource("data.yml", false);
		}
		special = new YamlConfiguration();
		try {
			special.load(specialf);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (InvalidConfigurationException e) {
			logger.severe("Please report this to the plugin author at https://tracker.example/issues");
			e.printStackTrace();
		}
	}

	private void StartAuto() {
		// Runs on the server's main thread every autoSpeed ticks, starting at once.
		scheduler.scheduleSyncRepeatingTask(this, new Runnable() {
			public void run() {
				Iterator<AutoCrafter> Icrafter = crafters.iterator();
				while (Icrafter.hasNext()) {
					AutoCrafter crafter = Icrafter.next();
					// Shifting by 4 turns a block coordinate into a chunk coordinate, e.g. x=-3
					// gives -1; crafters in unloaded chunks are skipped.
					if (crafter.location.getWorld().isChunkLoaded(crafter.location.getBlockX() >> 4,
							crafter.location.getBlockZ() >> 4)) {
						// Only mode 1 runs automatically, and only while the block is still a
						// powered dispenser.
						if (crafter.Auto == 1) {
							if (!crafter.location.getBlock().isBlockIndirectlyPowered()
									|| crafter.location.getBlock().getType() != Material.DISPENSER) {
								continue;
							}
							int speed = nerf ? 0 : crafter.efficiency;
							ItemStack item = null;
							// The first non-null slot is the target item; if every slot is empty,
							// item stays null and Craft crafts nothing.
							ListIterator<ItemStack> i = ((Dispenser) crafter.location.getBlock().getState()).getInventory()
									.iterator();
							while (i.hasNext()) {
								item = i.next();
								if (item != null) {
									break;
								}
							}
							// Craft itself loops efficiency+1 times, so efficiency 2 gives 3 calls
							// of 3 attempts, 9 attempts per run.
							for (int x = 0; x <= speed; x++) {
								crafter.Craft(item);
							}
						}
					}
				}
			}
		}, 0, autoSpeed);
	}
}
