// Bukkit stand-in.
package org.bukkit;

import org.bukkit.block.Block;

/**
 * Unlike Bukkit, immutable and without yaw, pitch.
 */
public record Location(World world, double x, double y, double z) {
	public World getWorld() {
		return world;
	}

	public int getBlockX() {
		return (int) Math.floor(x);
	}

	public int getBlockY() {
		return (int) Math.floor(y);
	}

	public int getBlockZ() {
		return (int) Math.floor(z);
	}

	public Block getBlock() {
		return world.getBlockAt(getBlockX(), getBlockY(), getBlockZ());
	}
}
