// Bukkit stand-in.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

public class BlockPlaceEvent extends BlockEvent {
	private final ItemStack itemInHand;

	/**
	 * Bukkit also requires player and more.
	 */
	public BlockPlaceEvent(Block placed, ItemStack itemInHand) {
		super(placed);
		this.itemInHand = itemInHand;
	}

	public ItemStack getItemInHand() {
		return itemInHand;
	}
}
