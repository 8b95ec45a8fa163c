// Bukkit stand-in.
package org.bukkit.event.block;

import org.bukkit.block.Block;

public class BlockBreakEvent extends BlockEvent {
	/**
	 * Lacks player argument.
	 */
	public BlockBreakEvent(Block block) {
		super(block);
	}
}
