// Bukkit API stand-in (see README).
package org.bukkit.block;

import java.util.Collection;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public interface Block {
	Material getType();

	void setType(Material type);

	byte getData();

	void setData(byte data);

	Location getLocation();

	Block getRelative(BlockFace face);

	BlockState getState();

	Collection<ItemStack> getDrops();

	boolean isBlockIndirectlyPowered();
}
