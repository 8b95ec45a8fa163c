// Bukkit API stand-in (see README).
package org.bukkit;

public enum Material {
	AIR, CHEST, TRAPPED_CHEST, DISPENSER, COBBLESTONE, FURNACE, LOG, WOOD, MILK_BUCKET(1);

	private final int maxStackSize;

	Material() {
		this(64);
	}

	Material(int maxStackSize) {
		this.maxStackSize = maxStackSize;
	}

	public int getMaxStackSize() {
		return maxStackSize;
	}
}
