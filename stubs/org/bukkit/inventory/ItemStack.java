// Bukkit stand-in.
package org.bukkit.inventory;

import java.util.*;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.material.MaterialData;

public class ItemStack {
	private final Material type;
	private int amount;
	private final short damage;
	private ItemMeta meta;

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this(type, amount, (short) 0);
	}

	public ItemStack(Material type, int amount, short damage) {
		this.type = type;
		this.amount = amount;
		this.damage = damage;
	}

	public Material getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public MaterialData getData() {
		return new MaterialData((byte) damage);
	}

	public boolean isSimilar(ItemStack stack) {
		// Meta is not compared here; Bukkit's isSimilar also requires equal item meta.
		return stack != null && stack.type == type && stack.damage == damage;
	}

	public int getEnchantmentLevel(Enchantment enchantment) {
		return meta == null ? 0 : meta.getEnchantLevel(enchantment);
	}

	public ItemMeta getItemMeta() {
		return meta == null ? new Meta() : meta.clone();
	}

	public boolean setItemMeta(ItemMeta meta) {
		this.meta = meta.clone();
		return true;
	}

	public ItemStack clone() {
		ItemStack copy = new ItemStack(type, amount, damage);
		copy.meta = meta;
		return copy;
	}

	public String toString() {
		// Test expectations rely on this amount-then-type form; Bukkit prints ItemStack{TYPE x
		// amount, meta}.
		return amount + " " + type + (meta == null ? "" : " " + meta);
	}

	private static class Meta implements ItemMeta {
		private String name;
		private Map<Enchantment, Integer> enchants = new LinkedHashMap<>();

		public void setDisplayName(String name) {
			this.name = name;
		}

		public int getEnchantLevel(Enchantment enchantment) {
			return enchants.getOrDefault(enchantment, 0);
		}

		public boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
			return enchants.put(enchantment, level) == null;
		}

		public Meta clone() {
			Meta copy = new Meta();
			copy.name = name;
			copy.enchants.putAll(enchants);
			return copy;
		}

		public String toString() {
			return "\"" + name + "\" " + enchants;
		}
	}
}
