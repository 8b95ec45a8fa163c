// Bukkit stand-in.
package org.bukkit.inventory;

import java.util.*;

public interface Inventory extends Iterable<ItemStack> {
	int getSize();

	int getMaxStackSize();

	ItemStack getItem(int index);

	void setItem(int index, ItemStack item);

	HashMap<Integer, ItemStack> addItem(ItemStack... items);

	ListIterator<ItemStack> iterator();
}
