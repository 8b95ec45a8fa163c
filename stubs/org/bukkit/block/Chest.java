// Bukkit API stand-in (see README).
package org.bukkit.block;

import org.bukkit.inventory.Inventory;

public interface Chest extends BlockState {
	Inventory getBlockInventory();
}
