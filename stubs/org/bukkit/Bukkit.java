// Bukkit stand-in.
package org.bukkit;

import org.bukkit.inventory.*;

public final class Bukkit {
	private static Server server;

	public static Server getServer() {
		return server;
	}

	public static void setServer(Server server) {
		Bukkit.server = server;
	}

	public static Inventory createInventory(InventoryHolder owner, int size) {
		// There is no size check here; Bukkit requires a multiple of 9.
		return new StandInServer.InventoryImpl(size);
	}
}
