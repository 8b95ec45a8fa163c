// Bukkit stand-in.
package org.bukkit.block;

import org.bukkit.inventory.Inventory;

public interface Dispenser extends BlockState {
	Inventory getInventory();

	String getCustomName();

	void setCustomName(String name);
}
