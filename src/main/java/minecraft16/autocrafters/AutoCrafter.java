/*
 * Crafts items from an input chest into an output chest for a dispenser block, and records the
 * crafter in a YAML data store. Craft finds the chests behind and in front of the dispenser
 * through getFacing and expands each matching recipe with getIngredients. It then trial-removes
 * the ingredients from a clone of the input inventory, and only after that takes them from the
 * real chest and adds the result. save and remove keep one entry per crafter under a world.y.x.z
 * path, which Main parses back on startup.
 */
package minecraft16.autocrafters;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.Chest;
import org.bukkit.configuration.MemorySection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.ShapelessRecipe;

/**
 * One crafter at a dispenser location. efficiency is its speed level and Auto its automatic-mode
 * level. nerf and blacklist are static, so they are shared by every instance.
 */
public class AutoCrafter {
	public Location location;
	public int efficiency = 0;
	public int Auto = 0;
	private static boolean nerf = false;
	private static List<Material> blacklist = new ArrayList<Material>();

	public AutoCrafter(Location loc, int eff, int Auto) {
		this.location = loc;
		this.efficiency = eff;
		this.Auto = Auto;
	}

	public void nerf() {
		AutoCrafter.nerf = true;
	}

	/**
	 * Stores the given list itself, not a copy, so later changes to Main's blacklist are seen
	 * here.
	 */
	public void setBlacklist(List<Material> t) {
		AutoCrafter.blacklist = t;
	}

	public void save(YamlConfiguration db) {
		// The key puts Y before X: world "w" at x=10, y=64, z=-3 gives "w.64.10.-3", and Main's
		// loader relies on this order.
		String key = location.getWorld().getName() + "." + location.getBlockY() + "." + location.getBlockX() + "."
				+ location.getBlockZ();
		db.set(key + ".SpeedLevel", efficiency);
		db.set(key + ".Auto", Auto);
	}

	/**
	 * Returns true only when an entry existed; false means nothing was stored for this location.
	 */
	public boolean remove(YamlConfiguration db) {
		String key = location.getWorld().getName() + "." + location.getBlockY() + "." + location.getBlockX() + "."
				+ location.getBlockZ();
		if (db.contains(key)) {
			db.set(key, null);
			// After deleting the crafter, prunes the x section and then the y section if they are
			// left with no children, so "w.64" disappears once its last crafter goes; the world
			// section itself is kept.
			if (((MemorySection) db.get(location.getWorld().getName() + "." + location.getBlockY() + "."
					+ location.getBlockX())).getKeys(false).isEmpty()) {
				db.set(location.getWorld().getName() + "." + location.getBlockY() + "." + location.getBlockX(), null);
				if (((MemorySection) db.get(location.getWorld().getName() + "." + location.getBlockY()))
						.getKeys(false).isEmpty()) {
					db.set(location.getWorld().getName() + "." + location.getBlockY(), null);
				}
			}
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Returns {front, back}: data values 8 to 13 each map to a face and its opposite, while any
	 * other value leaves both as SELF, so both lookups hit the dispenser itself and the chest test
	 * in Craft fails.
	 */
	public BlockFace[] getFacing(Block block) {
		BlockFace facing = BlockFace.SELF;
		BlockFace opposite = BlockFace.SELF;
		switch (block.getData()) {
		case 0x8:
			facing = BlockFace.DOWN;
			opposite = BlockFace.UP;
			break;
		case 0x9:
			facing = BlockFace.UP;
			opposite = BlockFace.DOWN;
			break;
		case 0xA:
			facing = BlockFace.NORTH;
			opposite = BlockFace.SOUTH;
			break;
		case 0xB:
			facing = BlockFace.SOUTH;
			opposite = BlockFace.NORTH;
			break;
		case 0xC:
			facing = BlockFace.WEST;
			opposite = BlockFace.EAST;
			break;
		case 0xD:
			facing = BlockFace.EAST;
			opposite = BlockFace.WEST;
			break;
		}
		return new BlockFace[] { facing, opposite };
	}

	public void Craft(ItemStack Craftable) {
		try {
			Block block = location.getBlock();
			// Crafting needs a chest or trapped chest on both sides: the front one receives
			// results and the back one supplies ingredients.
			if ((block.getRelative(getFacing(block)[0]).getType() == Material.TRAPPED_CHEST
					|| block.getRelative(getFacing(block)[0]).getType() == Material.CHEST)
					&& (block.getRelative(getFacing(block)[1]).getType() == Material.TRAPPED_CHEST
							|| block.getRelative(getFacing(block)[1]).getType() == Material.CHEST)) {
				Chest output = (Chest) block.getRelative(getFacing(block)[0]).getState();
				Chest input = (Chest) block.getRelative(getFacing(block)[1]).getState();
				Inventory out = output.getBlockInventory();
				Inventory in = input.getBlockInventory();
				// Nerf forces exactly one attempt per call; otherwise efficiency 2 gives three
				// attempts (x = 0, 1, 2).
				int speed = nerf ? 0 : this.efficiency;
				for (int x = 0; x <= speed; x++) {
					if (!blacklist.contains(Craftable.getType()) && Craftable != null) {
						boolean canCraft = true;
						boolean hasRoom = false;
						// Room means an empty slot or any stack below the inventory's max stack
						// size; it does not check that the result would fit that stack.
						for (int x1 = 0; x1 < out.getSize(); x1++) {
							if (out.getItem(x1) == null) {
								hasRoom = true;
								break;
							}
							if (out.getItem(x1).getAmount() < out.getMaxStackSize()) {
								hasRoom = true;
							}
						}
						if (hasRoom) {
							// Every recipe for the target is tried in turn within one attempt, so
							// an item with two satisfiable recipes can be crafted twice per
							// attempt.
							for (Recipe r : Bukkit.getServer().getRecipesFor(Craftable)) {
								canCraft = false;
								if ((r instanceof ShapedRecipe) || (r instanceof ShapelessRecipe)) {
									List<ItemStack> ingredients = getIngredients(r);
									// Ingredients are first removed from a copy, so a recipe that
									// fails partway leaves the real chest untouched.
									Inventory cloneInv = InventoryInterface.cloneInventory(in);
									canCraft = true;
									for (ItemStack stack : ingredients) {
										if (!InventoryInterface.removeItem(cloneInv, stack.getType(),
												stack.getData().getData(), stack.getAmount())) {
											canCraft = false;
											break;
										}
									}
								}
								if (canCraft) {
									for (ItemStack stack : getIngredients(r)) {
										InventoryInterface.removeItem(in, stack.getType(), stack.getData().getData(),
												stack.getAmount());
									}
									out.addItem(r.getResult());
									output.update();
									input.update();
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {
		}
	}

	@SuppressWarnings("deprecation")
	public static List<ItemStack> getIngredients(Recipe recipe) {
		List<ItemStack> ingredients = new ArrayList<ItemStack>();
		if (recipe instanceof ShapedRecipe) {
			ShapedRecipe sr = (ShapedRecipe) recipe;
			String shape[] = sr.getShape();
			for (String row : shape) {
				for (int i = 0; i < row.length(); i++) {
					ItemStack stack = sr.getIngredientMap().get(row.charAt(i));
					for (ItemStack ing : ingredients) {
						int mss = ing.getType().getMaxStackSize();
						if (ing.isSimilar(stack)) {
							if (ing.getAmount() < mss) {
								int canAdd = mss - ing.getAmount();
								int add = Math.min(canAdd, stack.getAmount());
								ing.setAmount(ing.getAmount() + add);
								int remaining = stack.getAmount() - add;
								// Whatever part of the cell did not fit into the existing stack
								// stays on stack, and may merge into a later similar stack or be
								// added as a new entry.
								if (remaining < 1) {
									stack = null;
									break;
								} else
									stack.setAmount(remaining);
							}
						}
					}
					if ((stack != null) && (stack.getAmount() > 0))
						ingredients.add(stack);
				}
			}
		} else if (recipe instanceof ShapelessRecipe) {
			for (ItemStack i : ((ShapelessRecipe) recipe).getIngredientList()) {
				for (ItemStack ing : ingredients) {
					int mss = ing.getType().getMaxStackSize();
					if (ing.isSimilar(i)) {
						if (ing.getAmount() < mss) {
							int canAdd = mss - ing.getAmount();
							ing.setAmount(ing.getAmount() + Math.min(canAdd, i.getAmount()));
							int remaining = i.getAmount() - Math.min(canAdd, i.getAmount());
							i.setAmount(remaining);
							if (remaining < 1)
								break;
						}
					}
				}
				if (i.getAmount() > 0)
					ingredients.add(i);
			}
		}
		return ingredients;
	}
}
