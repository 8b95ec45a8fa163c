// Bukkit API stand-in (see README).
package org.bukkit.block;

public interface BlockState {
	boolean update();
}
