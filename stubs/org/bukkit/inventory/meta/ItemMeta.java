// Bukkit stand-in.
package org.bukkit.inventory.meta;

import org.bukkit.enchantments.Enchantment;

public interface ItemMeta {
	void setDisplayName(String name);

	int getEnchantLevel(Enchantment enchantment);

	boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction);

	ItemMeta clone();
}
