/*
 * Drives the plug-in through Example on a fresh temporary plugins folder for each test. It checks
 * chests, drops, the blacklist, the registered crafters and data.yml. Chest contents are compared
 * as the printed list of their non-empty stacks.
 */
package minecraft16.autocrafters;

import static org.bukkit.Material.*;
import static org.junit.Assert.*;

import java.io.File;

import org.bukkit.*;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.block.*;
import org.bukkit.inventory.*;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class AutoCraftersTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	Example host;

	@Before
	public void enable() throws Exception {
		host = new Example(tmp.getRoot(), null);
	}

	static YamlConfiguration data(Example host) throws Exception {
		YamlConfiguration data = new YamlConfiguration();
		data.load(new File(host.folder, "data.yml"));
		return data;
	}

	@Test
	public void startMakesTheFilesThenRestoresACrafterAtANegativeX() throws Exception {
		assertTrue(new File(host.folder, "config.yml").isFile() && new File(host.folder, "data.yml").isFile());
		host.place(-5, 0xD, 1, 0);
		// A second start on the same folder reads the saved crafter and this config; the unknown
		// name NOPE is left out of the blacklist.
		host = new Example(tmp.getRoot(), "Auto: 0\nBlacklist: [NOPE, FURNACE]\n");
		assertEquals("[FURNACE]", host.main.blacklist.toString());
		host.row(-5, 0xD);
		host.chest(-6).addItem(new ItemStack(LOG, 3));
		// Efficiency 1 gives two crafts of 1 LOG to 4 WOOD, so 8 WOOD.
		host.dispense(-5, WOOD);
		assertEquals("[8 WOOD]", host.chest(-4).toString());
	}

	@Test
	public void placeSavesNamedDispensersWithTheirLevels() throws Exception {
		host.place(1, 0xD, 2, 1);
		// Keys run world, y, x, z: the crafter at x 1, y 64 is saved under world.64.1.0.
		assertEquals(2, data(host).getInt("world.64.1.0.SpeedLevel"));
		assertEquals(1, data(host).getInt("world.64.1.0.Auto"));
		host.block(5).setType(DISPENSER);
		host.server.callEvent(new BlockPlaceEvent(host.block(5), new ItemStack(DISPENSER)));
		assertEquals(1, host.main.crafters.size());
	}

	@Test
	public void dispenseCraftsSpeedPlusOneTimes() {
		host.place(1, 0xD, 1, 0);
		host.chest(0).addItem(new ItemStack(COBBLESTONE, 20));
		assertTrue(host.dispense(1, FURNACE).isCancelled());
		// Two crafts at Efficiency 1 use 16 of the 20 cobblestone, leaving 4.
		assertEquals("[2 FURNACE]", host.chest(2).toString());
		assertEquals("[4 COBBLESTONE]", host.chest(0).toString());
		// This recipe is neither shaped nor shapeless, and dispensing its LOG result crafts
		// nothing.
		host.server.addRecipe(() -> new ItemStack(LOG));
		host.dispense(1, LOG);
		assertEquals("[2 FURNACE]", host.chest(2).toString());
	}

	@Test
	public void nothingIsCraftedWithoutIngredientsRoomCrafterOrMappedFacing() {
		// Each crafter lacks one thing: one cobblestone short, data 0x5, a row never placed, and
		// an output chest with all 27 slots full.
		host.place(1, 0xD, 0, 0);
		host.place(5, 0x5, 0, 0);
		host.row(9, 0xD);
		host.place(13, 0xD, 0, 0);
		host.chest(14).addItem(new ItemStack(WOOD, 27 * 64));
		for (int x = 1; x <= 13; x += 4) {
			host.chest(x - 1).addItem(new ItemStack(COBBLESTONE, x == 1 ? 7 : 8));
			assertTrue(host.dispense(x, FURNACE).isCancelled());
			assertEquals(x == 1 ? "[7 COBBLESTONE]" : "[8 COBBLESTONE]", host.chest(x - 1).toString());
		}
	}

	@Test
	public void poweredCrafterWithInfinityOneCraftsOnTheTicks() {
		host.place(5, 0xD, 0, 1).powered = true;
		// The powered crafter at x 5 loses its dispenser before any tick runs.
		host.block(5).setType(AIR);
		host.place(1, 0xD, 0, 1).getInventory().addItem(new ItemStack(FURNACE));
		host.chest(0).addItem(new ItemStack(COBBLESTONE, 64));
		host.server.tick(1);
		host.block(1).powered = true;
		host.server.tick(20);
		assertEquals("[1 FURNACE]", host.chest(2).toString());
	}

	@Test
	public void breakDropsTheLeveledDispenserAndPrunesData() throws Exception {
		host.place(1, 0xD, 2, 1).getInventory().addItem(new ItemStack(FURNACE));
		host.place(5, 0xD, 0, 0);
		host.server.callEvent(new BlockBreakEvent(host.block(1)));
		assertEquals("[1 FURNACE, 1 DISPENSER \"AutoCrafter\" {DIG_SPEED=2, ARROW_INFINITE=1}]",
				host.world.drops.toString());
		assertFalse(data(host).contains("world.64.1"));
		assertTrue(data(host).contains("world.64.5.0"));
		// Once the last crafter is gone, no world.64 section remains.
		host.server.callEvent(new BlockBreakEvent(host.block(5)));
		assertFalse(data(host).contains("world.64"));
	}

	@Test
	public void stopCancelsTheTaskAndSavesData() throws Exception {
		host.place(1, 0xD, 0, 1).getInventory().addItem(new ItemStack(FURNACE));
		host.block(1).powered = true;
		// The value set in special is what onDisable writes into data.yml.
		host.main.special.set("world.1", 2);
		host.main.onDisable();
		host.chest(0).addItem(new ItemStack(COBBLESTONE, 64));
		host.server.tick(40);
		assertEquals("[]", host.chest(2).toString());
		assertEquals(2, data(host).getInt("world.1"));
	}

	@Test
	public void getIngredientsMergesUpToTheMaxStackSize() {
		// The furnace's eight 'c' slots merge into one stack of 8. Milk buckets stack only to 1,
		// so they stay two stacks of 1.
		assertEquals("[8 COBBLESTONE][2 LOG, 1 MILK_BUCKET, 1 MILK_BUCKET]",
				"" + AutoCrafter.getIngredients(host.server.getRecipesFor(new ItemStack(FURNACE)).get(0))
						+ AutoCrafter.getIngredients(new ShapelessRecipe(new ItemStack(WOOD)).addIngredient(2, LOG)
								.addIngredient(2, MILK_BUCKET)));
	}

	@Test
	public void removeItemTakesAcrossStacksOfTheDataValue() {
		Inventory inv = Bukkit.createInventory(null, 9);
		inv.addItem(new ItemStack(COBBLESTONE, 5, (short) 1), new ItemStack(COBBLESTONE, 69));
		// After the adds, slot 0 holds the data-1 stack and slots 1 and 2 hold 64 and 5. Data 0
		// takes 64 and then 2, leaving 3.
		assertTrue(InventoryInterface.removeItem(inv, COBBLESTONE, (byte) 0, 66));
		assertEquals("[5 COBBLESTONE, 3 COBBLESTONE]", inv.toString());
		// Data -1 matches both kinds: 5 plus 3 empties the inventory.
		assertTrue(InventoryInterface.removeItem(inv, COBBLESTONE, (byte) -1, 8));
		assertFalse(InventoryInterface.removeItem(inv, COBBLESTONE, (byte) -1, 1));
	}
}
