// Bukkit stand-in.
package org.bukkit;

import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.block.*;
import org.bukkit.entity.Item;
import org.bukkit.event.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.*;
import org.bukkit.scheduler.BukkitScheduler;

public class StandInServer implements Server, PluginManager, BukkitScheduler {
	private final Map<String, WorldImpl> worlds = new HashMap<>();
	private final List<Recipe> recipes = new ArrayList<>();
	private final List<Map.Entry<Method, Listener>> handlers = new ArrayList<>();
	private final List<Task> tasks = new ArrayList<>();
	private long now;

	private record Task(Plugin plugin, Runnable task, long start, long period) {
	}

	public StandInServer() {
		Bukkit.setServer(this);
	}

	public WorldImpl addWorld(String name) {
		return worlds.computeIfAbsent(name, WorldImpl::new);
	}

	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++, now++) {
			for (Task t : List.copyOf(tasks)) {
				if (now >= t.start && (now - t.start) % t.period == 0) {
					t.task.run();
				}
			}
		}
	}

	public WorldImpl getWorld(String name) {
		return worlds.get(name);
	}

	public BukkitScheduler getScheduler() {
		return this;
	}

	public PluginManager getPluginManager() {
		return this;
	}

	public boolean addRecipe(Recipe recipe) {
		return recipes.add(recipe);
	}

	public List<Recipe> getRecipesFor(ItemStack result) {
		return recipes.stream().filter(r -> r.getResult().isSimilar(result)).toList();
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method m : listener.getClass().getMethods()) {
			if (m.isAnnotationPresent(EventHandler.class)) {
				handlers.add(Map.entry(m, listener));
			}
		}
	}

	public void callEvent(Event event) {
		// Handlers here run in registration order, whether or not the event is cancelled. Bukkit
		// orders them by EventPriority and skips cancelled events for ignoreCancelled handlers.
		for (Map.Entry<Method, Listener> h : handlers) {
			if (h.getKey().getParameterTypes()[0].isInstance(event)) {
				try {
					h.getKey().invoke(h.getValue(), event);
				} catch (ReflectiveOperationException e) {
					// A handler's exception reaches the caller here; Bukkit logs it and goes on
					// with the other handlers.
					throw new IllegalStateException(e);
				}
			}
		}
	}

	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		tasks.add(new Task(plugin, task, now + delay, period));
		return tasks.size();
	}

	public void cancelTasks(Plugin plugin) {
		tasks.removeIf(t -> t.plugin == plugin);
	}

	public static class WorldImpl implements World {
		private final String name;
		private final Map<Location, BlockImpl> blocks = new HashMap<>();
		public final List<ItemStack> drops = new ArrayList<>();

		WorldImpl(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}

		public BlockImpl getBlockAt(int x, int y, int z) {
			return blocks.computeIfAbsent(new Location(this, x, y, z), BlockImpl::new);
		}

		public Item dropItemNaturally(Location location, ItemStack item) {
			drops.add(item);
			return () -> item;
		}

		// The stand-in keeps every block of its worlds in memory.
		public boolean isChunkLoaded(int x, int z) {
			return true;
		}
	}

	public static class BlockImpl implements Block, Chest, Dispenser {
		private final Location location;
		private Material type = Material.AIR;
		private byte data;
		private String customName;
		private Inventory inventory = new InventoryImpl(0);
		public boolean powered;

		BlockImpl(Location location) {
			this.location = location;
		}

		public Material getType() {
			return type;
		}

		public void setType(Material type) {
			this.type = type;
			boolean chest = type == Material.CHEST || type == Material.TRAPPED_CHEST;
			inventory = new InventoryImpl(chest ? 27 : type == Material.DISPENSER ? 9 : 0);
		}

		public byte getData() {
			return data;
		}

		public void setData(byte data) {
			this.data = data;
		}

		public Location getLocation() {
			return location;
		}

		public Block getRelative(BlockFace face) {
			return location.getWorld().getBlockAt(location.getBlockX() + face.getModX(),
					location.getBlockY() + face.getModY(), location.getBlockZ() + face.getModZ());
		}

		public BlockState getState() {
			// The block is its own live state here, both Chest and Dispenser, so update() is not
			// needed. Bukkit's states are snapshots that update() writes back.
			return inventory.getSize() > 0 ? this : () -> true;
		}

		public Collection<ItemStack> getDrops() {
			List<ItemStack> drops = new ArrayList<>(List.of(new ItemStack(type)));
			inventory.forEach(stack -> {
				if (stack != null) {
					drops.add(stack);
				}
			});
			return drops;
		}

		public boolean isBlockIndirectlyPowered() {
			return powered;
		}

		public boolean update() {
			return true;
		}

		public Inventory getBlockInventory() {
			return inventory;
		}

		public Inventory getInventory() {
			return inventory;
		}

		public String getCustomName() {
			return customName;
		}

		public void setCustomName(String name) {
			customName = name;
		}
	}

	public static class InventoryImpl implements Inventory {
		private final ItemStack[] slots;

		InventoryImpl(int size) {
			slots = new ItemStack[size];
		}

		public int getSize() {
			return slots.length;
		}

		public int getMaxStackSize() {
			return 64;
		}

		public ItemStack getItem(int index) {
			return slots[index];
		}

		public void setItem(int index, ItemStack item) {
			slots[index] = item;
		}

		public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
			HashMap<Integer, ItemStack> left = new HashMap<>();
			for (int i = 0; i < items.length; i++) {
				int rest = items[i].getAmount();
				// Slots fill in order here, so an empty slot can fill before a later partial
				// stack; Bukkit tops up partial stacks first.
				for (int s = 0; s < slots.length && rest > 0; s++) {
					if (slots[s] == null) {
						slots[s] = items[i].clone();
						slots[s].setAmount(0);
					}
					if (items[i].isSimilar(slots[s])) {
						int add = Math.min(rest, items[i].getType().getMaxStackSize() - slots[s].getAmount());
						slots[s].setAmount(slots[s].getAmount() + add);
						rest -= add;
					}
				}
				if (rest > 0) {
					left.put(i, items[i].clone());
					left.get(i).setAmount(rest);
				}
			}
			return left;
		}

		public ListIterator<ItemStack> iterator() {
			return Arrays.asList(slots).listIterator();
		}

		public String toString() {
			return Arrays.stream(slots).filter(s -> s != null).toList().toString();
		}
	}
}
