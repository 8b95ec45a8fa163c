// Bukkit stand-in.
package org.bukkit.inventory;

import java.util.*;

import org.bukkit.Material;

public class ShapedRecipe implements Recipe {
	private final ItemStack result;
	private final Map<Character, ItemStack> ingredients = new HashMap<>();
	private String[] shape;

	public ShapedRecipe(ItemStack result) {
		this.result = result;
	}

	public ShapedRecipe shape(String... shape) {
		this.shape = shape;
		return this;
	}

	public ShapedRecipe setIngredient(char key, Material ingredient) {
		ingredients.put(key, new ItemStack(ingredient));
		return this;
	}

	public String[] getShape() {
		return shape.clone();
	}

	public Map<Character, ItemStack> getIngredientMap() {
		// Unset shape letters such as the space are absent here; Bukkit maps them to null.
		Map<Character, ItemStack> copy = new HashMap<>();
		ingredients.forEach((key, stack) -> copy.put(key, stack.clone()));
		return copy;
	}

	public ItemStack getResult() {
		return result.clone();
	}
}
