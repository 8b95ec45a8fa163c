// Bukkit stand-in.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

/**
 * No velocity, no setItem.
 */
public class BlockDispenseEvent extends BlockEvent {
	private final ItemStack item;

	public BlockDispenseEvent(Block block, ItemStack dispensed) {
		super(block);
		this.item = dispensed;
	}

	public ItemStack getItem() {
		return item;
	}
}
