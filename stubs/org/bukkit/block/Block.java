// Bukkit stand-in.
package org.bukkit.block;

import java.util.Collection;

import org.bukkit.*;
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
