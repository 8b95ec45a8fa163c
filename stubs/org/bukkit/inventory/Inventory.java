// Bukkit API stand-in (see README).
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.ListIterator;

public interface Inventory extends Iterable<ItemStack> {
	int getSize();

	int getMaxStackSize();

	ItemStack getItem(int index);

	void setItem(int index, ItemStack item);

	HashMap<Integer, ItemStack> addItem(ItemStack... items);

	@Override
	ListIterator<ItemStack> iterator();
}
