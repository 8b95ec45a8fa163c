// Bukkit stand-in.
package org.bukkit.inventory;

import java.util.*;

import org.bukkit.Material;

public class ShapelessRecipe implements Recipe {
	private final ItemStack result;
	private final List<ItemStack> ingredients = new ArrayList<>();

	public ShapelessRecipe(ItemStack result) {
		this.result = result;
	}

	public ShapelessRecipe addIngredient(int count, Material ingredient) {
		// There is no limit here; Bukkit refuses more than nine ingredients in all.
		for (int i = 0; i < count; i++) {
			ingredients.add(new ItemStack(ingredient));
		}
		return this;
	}

	public List<ItemStack> getIngredientList() {
		List<ItemStack> copy = new ArrayList<>();
		ingredients.forEach(stack -> copy.add(stack.clone()));
		return copy;
	}

	public ItemStack getResult() {
		return result.clone();
	}
}
