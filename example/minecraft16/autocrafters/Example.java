/*
 * Runs the AutoCrafters plug-in on an in-memory server. The constructor registers two recipes, can
 * write a config.yml, then loads and enables Main. The helpers work on blocks at y 64, z 0 along
 * the x axis: they build a chest, dispenser, chest row, fire place, dispense and break events at
 * it, and read the chests on either side. Callers build or place a row, fill the input chest, then
 * dispense or tick.
 */
package minecraft16.autocrafters;

import static org.bukkit.Material.*;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.Material;
import org.bukkit.StandInServer;
import org.bukkit.block.Chest;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.block.*;
import org.bukkit.inventory.*;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

/** Does a server's part for the plug-in, on the Bukkit stand-in in stubs/; the tests use it too. */
public class Example {
	/**
	 * Constructing the server makes it the one Bukkit.getServer returns, so every new Example
	 * replaces the previous server for static Bukkit calls.
	 */
	final StandInServer server = new StandInServer();
	final StandInServer.WorldImpl world = server.addWorld("world");
	final File folder;
	final Main main;

	/** Adds two recipes, then loads the plug-in from plugin.yml into plugins/ and enables it. */
	Example(File plugins, String config) throws Exception {
		// Both recipes exist before the plug-in loads: the furnace takes eight cobblestone in a
		// ring, and one LOG makes 4 WOOD.
		server.addRecipe(new ShapedRecipe(new ItemStack(FURNACE)).shape("ccc", "c c", "ccc").setIngredient('c', COBBLESTONE));
		server.addRecipe(new ShapelessRecipe(new ItemStack(WOOD, 4)).addIngredient(1, LOG));
		folder = new File(plugins, "AutoCrafters");
		// With null no folder is made here, so the plug-in reads its bundled config.yml.
		if (config != null) {
			folder.mkdirs();
			Files.writeString(new File(folder, "config.yml").toPath(), config);
		}
		// plugin.yml comes from the classpath, and only the data folder depends on plugins.
		// config.yml must already be written, because the plug-in reads it while it is being
		// constructed.
		main = (Main) JavaPlugin.load(plugins);
		main.onEnable();
	}

	StandInServer.BlockImpl block(int x) {
		return world.getBlockAt(x, 64, 0);
	}

	/** Chests at x-1 and x+1 around a dispenser named "AutoCrafter" with this data value. */
	StandInServer.BlockImpl row(int x, int data) {
		// setType gives each block a fresh, empty inventory, so building a row where one already
		// stands empties its chests and dispenser. The data value and name are set after the type.
		block(x - 1).setType(CHEST);
		block(x + 1).setType(CHEST);
		block(x).setType(DISPENSER);
		block(x).setData((byte) data);
		block(x).setCustomName("AutoCrafter");
		return block(x);
	}

	/** The row, placed from an item with these Efficiency and Infinity levels. */
	StandInServer.BlockImpl place(int x, int data, int speed, int auto) {
		ItemStack item = new ItemStack(DISPENSER);
		ItemMeta meta = item.getItemMeta();
		meta.addEnchant(Enchantment.DIG_SPEED, speed, true);
		meta.addEnchant(Enchantment.ARROW_INFINITE, auto, true);
		item.setItemMeta(meta);
		// Handlers run synchronously inside callEvent, so whatever the plug-in records for the
		// placement is done before this returns.
		server.callEvent(new BlockPlaceEvent(row(x, data), item));
		return block(x);
	}

	BlockDispenseEvent dispense(int x, Material type) {
		// Callers read isCancelled on the returned event once every handler has run.
		BlockDispenseEvent event = new BlockDispenseEvent(block(x), new ItemStack(type));
		server.callEvent(event);
		return event;
	}

	Inventory chest(int x) {
		// Only blocks with an inventory give a Chest state; for any other block the cast throws
		// ClassCastException.
		return ((Chest) block(x).getState()).getBlockInventory();
	}

	void print(String what) {
		System.out.println(what + " Input " + chest(0) + ", output " + chest(2));
	}

	public static void main(String[] args) throws Exception {
		Example host = new Example(new File("plugins"), null);
		// Data 0xD faces the crafter east: input chest at x 0, output chest at x 2.
		host.place(1, 0xD, 1, 1);
		host.chest(0).addItem(new ItemStack(COBBLESTONE, 64), new ItemStack(LOG, 4));
		// As the dispense test shows, Efficiency 1 makes two furnaces here, using 16 of the 64
		// cobblestone.
		host.dispense(1, FURNACE);
		host.print("Dispensed a furnace.");
		// As in the powered test, the item inside the dispenser picks what is crafted while the
		// dispenser is powered over the ticks.
		host.block(1).getInventory().addItem(new ItemStack(WOOD));
		host.block(1).powered = true;
		host.server.tick(20);
		host.print("Planks inside, 20 ticks powered.");
		host.server.callEvent(new BlockBreakEvent(host.block(1)));
		System.out.println("Broken, it drops " + host.world.drops);
		host.main.onDisable();
		System.out.print("data.yml:\n" + Files.readString(new File(host.folder, "data.yml").toPath()));
	}
}
