// Bukkit API stand-in (see README).
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;

public class ShapelessRecipe implements Recipe {
	private final ItemStack result;
	private final List<ItemStack> ingredients = new ArrayList<ItemStack>();

	public ShapelessRecipe(ItemStack result) {
		this.result = result.clone();
	}

	public ShapelessRecipe addIngredient(int count, Material ingredient) {
		for (int i = 0; i < count; i++) {
			ingredients.add(new ItemStack(ingredient));
		}
		return this;
	}

	public List<ItemStack> getIngredientList() {
		List<ItemStack> copy = new ArrayList<ItemStack>();
		ingredients.forEach(stack -> copy.add(stack.clone()));
		return copy;
	}

	public ItemStack getResult() {
		return result.clone();
	}
}
