/*
 * Manages AutoCrafter dispensers through block events: placing a dispenser named "AutoCrafter"
 * registers a crafter, breaking one drops it back as a named, enchanted item, and dispensing from
 * one crafts instead. It shares Main's crafters list, settings and data store, saving the store
 * after each change.
 */
package minecraft16.autocrafters;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Dispenser;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockDispenseEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Events implements Listener {
	Main main;

	public Events(Main plugin) {
		this.main = plugin;
	}

	@EventHandler
	public void onPlace(BlockPlaceEvent event) {
		if (event.getBlock().getType().equals(Material.DISPENSER)) {
			String customName = ((Dispenser) event.getBlock().getState()).getCustomName();
			if (customName == null || !customName.equals("AutoCrafter")) {
				return;
			} else {
				ItemStack item = event.getItemInHand();
				Location loc = event.getBlock().getLocation();
				// The held item's Efficiency level becomes the speed and its Infinity level the
				// automatic mode, so an unenchanted item gives 0 and 0; onBreak writes them back
				// the same way.
				AutoCrafter t = new AutoCrafter(loc, item.getEnchantmentLevel(Enchantment.DIG_SPEED),
						item.getEnchantmentLevel(Enchantment.ARROW_INFINITE));
				if (main.nerf) {
					t.nerf();
				}
				t.setBlacklist(main.blacklist);
				t.save(main.special);
				main.crafters.add(t);
				main.saveSpecial();
			}
		}
	}

	@EventHandler
	public void onBreak(BlockBreakEvent event) {
		if (event.getBlock().getType().equals(Material.DISPENSER)) {
			Block block = event.getBlock();
			Location loc = block.getLocation();
			AutoCrafter t = getCrafter(loc);
			if (t == null) {
				return;
			} else {
				main.crafters.remove(t);
				// The block is replaced by drops only when the data store held the entry;
				// otherwise the break proceeds normally.
				if (t.remove(main.special)) {
					ItemStack item = new ItemStack(block.getType());
					ItemMeta meta = item.getItemMeta();
					meta.setDisplayName("AutoCrafter");
					meta.addEnchant(Enchantment.DIG_SPEED, t.efficiency, false);
					meta.addEnchant(Enchantment.ARROW_INFINITE, t.Auto, false);
					item.setItemMeta(meta);
					// Vanilla drops other than the plain dispenser are dropped; cancelling the
					// event and setting AIR stops the normal drop, so only the named copy carrying
					// the levels comes back.
					for (ItemStack y : block.getDrops()) {
						if (!(y.getType() == Material.DISPENSER)) {
							block.getLocation().getWorld().dropItemNaturally(loc, y);
						}
					}
					block.getLocation().getWorld().dropItemNaturally(loc, item);
					event.setCancelled(true);
					block.setType(Material.AIR);
					main.saveSpecial();
				}
			}
		}
	}

	@EventHandler
	public void onDispense(BlockDispenseEvent event) {
		Block block = event.getBlock();
		Location loc = block.getLocation();
		if (block.getType().equals(Material.DISPENSER)) {
			String customName = ((Dispenser) event.getBlock().getState()).getCustomName();
			if (customName == null || !customName.equals("AutoCrafter")) {
				return;
			} else {
				try {
					// The item the dispenser was about to eject names what to craft; a named
					// dispenser with no registered crafter yields null here and nothing is
					// crafted.
					getCrafter(loc).Craft(event.getItem());
				} catch (NullPointerException e) {
				}
			}
			// Cancelling keeps the item in the dispenser.
			event.setCancelled(true);
		}
	}

	/**
	 * Linear search by Location equality, which compares world and coordinates.
	 */
	private AutoCrafter getCrafter(Location loc) {
		for (AutoCrafter crafter : main.crafters) {
			if (crafter.location.equals(loc)) {
				return crafter;
			}
		}
		return null;
	}
}
