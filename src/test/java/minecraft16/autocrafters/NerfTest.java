/*
 * Starts with Nerf on and FURNACE blacklisted, places an Efficiency 2 crafter, and checks two
 * dispenses. The furnace dispense uses no cobblestone. The planks dispense crafts once: one LOG
 * gone and 4 WOOD out, against the three crafts the speed-plus-one count would give.
 */
package minecraft16.autocrafters;

import static org.bukkit.Material.*;
import static org.junit.Assert.assertEquals;

import org.bukkit.inventory.ItemStack;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

/** A JVM of its own (see pom.xml): AutoCrafter's nerf is static and cannot be unset. */
public class NerfTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void firstStartHandsNerfAndBlacklistToAPlacedCrafter() throws Exception {
		Example host = new Example(tmp.getRoot(), "Nerf: true\nAuto: 0\nBlacklist: [FURNACE]\n");
		host.place(1, 0xD, 2, 0);
		host.chest(0).addItem(new ItemStack(COBBLESTONE, 64), new ItemStack(LOG, 8));
		host.dispense(1, FURNACE);
		host.dispense(1, WOOD);
		assertEquals("[4 WOOD]", host.chest(2).toString());
		assertEquals("[64 COBBLESTONE, 7 LOG]", host.chest(0).toString());
	}
}
