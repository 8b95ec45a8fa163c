/*
 * Copies an inventory stack by stack, and takes a counted number of items out of an inventory by
 * type and legacy data value.
 */
package minecraft16.autocrafters;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryInterface {

	/**
	 * A separate inventory of the same size that holds copies of the stacks.
	 */
	public static Inventory cloneInventory(Inventory inv) {
		// Only the size carries over, and Bukkit requires it to be a multiple of 9; the copy has
		// no holder.
		Inventory clone = Bukkit.createInventory(null, inv.getSize());
		for (int i = 0; i < inv.getSize(); i++) {
			if (inv.getItem(i) != null) {
				// Cloning each stack keeps amount changes on the copy away from the source.
				clone.setItem(i, inv.getItem(i).clone());
			}
		}
		return clone;
	}

	/**
	 * Takes amount items of the type and data value, across stacks; data -1 matches any data.
	 * Returns whether the full amount was there.
	 */
	@SuppressWarnings("deprecation")
	public static boolean removeItem(Inventory inv, Material type, byte data, int amount) {
		for (int i = 0; i < inv.getSize() && amount > 0; i++) {
			ItemStack item = inv.getItem(i);
			if (item == null || item.getType() != type || (data != -1 && item.getData().getData() != data)) {
				continue;
			}
			int take = Math.min(amount, item.getAmount());
			amount -= take;
			item.setAmount(item.getAmount() - take);
			inv.setItem(i, item.getAmount() > 0 ? item : null);
		}
		// Items taken stay taken on failure: with 5 matching and amount 8, all 5 go and this
		// returns false. An amount of 0 returns true at once.
		return amount == 0;
	}
}
