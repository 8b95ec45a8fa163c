import java.io.File;
import java.nio.file.Files;

import org.bukkit.Material;
import org.bukkit.StandInServer;
import org.bukkit.block.Chest;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockDispenseEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

/** Does the server's part for the plug-in, on the Bukkit stand-in in stubs/. */
public class Example {
	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer();
		StandInServer.WorldImpl world = server.addWorld("world");
		server.addRecipe(new ShapedRecipe(new ItemStack(Material.FURNACE)).shape("ccc", "c c", "ccc")
				.setIngredient('c', Material.COBBLESTONE));
		server.addRecipe(new ShapelessRecipe(new ItemStack(Material.WOOD, 4)).addIngredient(1, Material.LOG));

		JavaPlugin plugin = JavaPlugin.load(new File("plugins"));
		plugin.onEnable();

		// The input chest lies west of the crafter and the output chest east; data 0xD faces it east.
		world.getBlockAt(0, 64, 0).setType(Material.CHEST);
		world.getBlockAt(2, 64, 0).setType(Material.CHEST);
		Inventory input = ((Chest) world.getBlockAt(0, 64, 0).getState()).getBlockInventory();
		Inventory output = ((Chest) world.getBlockAt(2, 64, 0).getState()).getBlockInventory();
		ItemStack item = new ItemStack(Material.DISPENSER);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName("AutoCrafter");
		meta.addEnchant(Enchantment.DIG_SPEED, 1, true);
		meta.addEnchant(Enchantment.ARROW_INFINITE, 1, true);
		item.setItemMeta(meta);
		StandInServer.BlockImpl crafter = world.getBlockAt(1, 64, 0);
		crafter.setType(Material.DISPENSER);
		crafter.setData((byte) 0xD);
		crafter.setCustomName(meta.getDisplayName());
		server.callEvent(new BlockPlaceEvent(crafter, item));

		input.addItem(new ItemStack(Material.COBBLESTONE, 64), new ItemStack(Material.LOG, 4));
		server.callEvent(new BlockDispenseEvent(crafter, new ItemStack(Material.FURNACE)));
		System.out.println("After dispensing a furnace: input " + input + ", output " + output);

		crafter.getInventory().addItem(new ItemStack(Material.WOOD));
		crafter.powered = true;
		server.tick(20);
		System.out.println("After 20 ticks, powered with planks inside: input " + input + ", output " + output);

		server.callEvent(new BlockBreakEvent(crafter));
		System.out.println("Dropped on breaking the crafter: " + world.drops);

		plugin.onDisable();
		System.out.println("plugins/AutoCrafters/data.yml:\n" + Files.readString(new File(plugin.getDataFolder(), "data.yml").toPath()));
	}
}
