// Bukkit stand-in.
package org.bukkit;

import java.util.List;

import org.bukkit.inventory.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {
	World getWorld(String name);

	BukkitScheduler getScheduler();

	PluginManager getPluginManager();

	List<Recipe> getRecipesFor(ItemStack result);
}
