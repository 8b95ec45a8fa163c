// Bukkit stand-in.
package org.bukkit;

public enum Material {
	AIR, CHEST, TRAPPED_CHEST, DISPENSER, COBBLESTONE, FURNACE, LOG, WOOD, MILK_BUCKET;

	public int getMaxStackSize() {
		return this == MILK_BUCKET ? 1 : 64;
	}
}
