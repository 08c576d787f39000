/*
 * Tests the quantum chest and quantum backpack: placing and linking them, and opening the chest's
 * backpack from far away with the chest's chunk unloaded. It also checks the errors shown in the
 * overlay, a config that forbids placing the chest, and dropped quantum backpacks vanishing.
 * linkedChest builds the shared starting state the first tests rely on.
 */
package brad16840.backpacks;

import static org.junit.Assert.*;

import brad16840.common.GameTest;

import org.junit.Test;

import unnamed.ss;
import unnamed.ye;

public class QuantumTest extends GameTest
{
	/**
	 * The cast fails if anything other than a quantum chest's tile entity is at that spot.
	 */
	private QuantumChestTileEntity chest()
	{
		return (QuantumChestTileEntity)game.world(0).r(2, 4, 2);
	}

	/** A chest at 2 4 2 holding a backpack with a diamond, and the quantum backpack linked to it in hotbar slot 1. */
	private void linkedChest()
	{
		// place clicks at y 3, and the tests then find the block at y 4.
		place("quantumChest", 2, 2);
		run("give quantumbackpack", "click 2 4 2 1", "slot 28 shift", "slot 0", "slot 29", "close");
		hold("backpack");
		run("give diamond", "use", "slot 56 shift", "close", "click 2 4 2 1", "slot 28 shift", "close");
	}

	@Test
	public void chestIsPlacedOpenedAndDropsItsBackpackWhenBroken()
	{
		linkedChest();
		assertEquals(Backpacks.quantumChest.cF, game.world(0).a(2, 4, 2));
		assertEquals(2, QuantumBackpack.getChestPosition(game.player.bn.a[1]).x);
		run("click 2 4 2 1", "slot 0 right");
		assertEquals("diamond", game.client.bp.a(0).d().b().cy);
		assertEquals(2, open(false).stacks[0].size());
		run("close", "break 2 4 2");
		// Breaking the chest leaves its backpack as the first entity in the world.
		assertTrue(((ss)game.world(0).e.get(0)).d().b() instanceof Backpack);
	}

	@Test
	public void preventedChestsStayInTheHand() throws Exception
	{
		restartWith("Backpack16840", "preventQuantumChestCreation=false", "preventQuantumChestCreation=true");
		place("quantumChest", 2, 2);
		// The placement is refused: the id read at the spot is 0 rather than the chest's, and the
		// player still holds an item.
		assertEquals(0, game.world(0).a(2, 4, 2));
		assertNotNull(game.player.by());
	}

	@Test
	public void quantumBackpackOpensTheChestsBackpackFromAfar()
	{
		linkedChest();
		run("tp 1000 4 1000", "give leather", "select 1");
		// After the teleport the client holds no chunk under key 0L, which is where the chest
		// stands, so the open cannot rely on the client's copy of the chest.
		assertNull(game.client.q.chunks.get(0L));
		run("use");
		assertTrue(open(true).top(0) instanceof QuantumContainer && open(false).top(0) instanceof QuantumContainer);
		assertEquals("diamond", game.client.bp.a(0).d().b().cy);
		run("slot 54 shift", "close");
		// The diamond and the item shift-moved from slot 54 give two saved entries in the chest's
		// backpack.
		assertEquals(2, chest().getBackpack().q().l("Items").c().size());
		run("select 5", "key 44", "slot 32 right");
		assertTrue(open(true).top(1) instanceof QuantumContainer && open(false).top(1) instanceof QuantumContainer);
		assertInSync();
	}

	@Test
	public void errorsReachTheOverlay()
	{
		linkedChest();
		run("tp 0 4 0 -1", "select 1", "use");
		assertTrue(run("print").contains(QuantumBackpack.error_wrongDimension));
		// Taking the backpack out of the chest leaves the chest empty, which is what
		// error_chestEmpty reports.
		run("close", "tp 0 4 0 0", "click 2 4 2 1", "slot 0 shift", "close", "use");
		assertTrue(run("print").contains(QuantumBackpack.error_chestEmpty));
		run("close", "break 2 4 2", "use");
		assertTrue(run("print").contains(QuantumBackpack.error_chestNotFound));
	}

	@Test
	public void droppedQuantumBackpacksVanishAfter200Ticks()
	{
		hold("quantumbackpack");
		run("drop");
		hold("diamond");
		// Both drops must survive 199 ticks; the next tick removes only the quantum backpack.
		run("drop", "tick 199");
		assertEquals(2, game.world(0).e.size());
		run("tick");
		assertEquals(1, game.world(0).e.size());
		assertEquals("diamond", ((ss)game.world(0).e.get(0)).d().b().cy);
	}
}
