// Bukkit API stand-in (see README).
package org.bukkit.inventory.meta;

import org.bukkit.enchantments.Enchantment;

public interface ItemMeta extends Cloneable {
	String getDisplayName();

	void setDisplayName(String name);

	int getEnchantLevel(Enchantment enchantment);

	boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction);

	ItemMeta clone();
}
