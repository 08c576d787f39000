/*
 * Drives the backpack through the test game's launcher commands. It covers carrying contents into
 * other backpacks and chests, renaming, resizing with the resizer, forced config sizes, shrinking,
 * refusing to go into itself, and a client that stops when the host's item ids differ. Most tests
 * end with assertInSync, so the server and the client must agree.
 */
package brad16840.backpacks;

import static org.junit.Assert.*;

import brad16840.common.ContainerStack;
import brad16840.common.CustomPacket;
import brad16840.common.GameTest;
import brad16840.common.ItemStackInventory;

import org.junit.Test;

import unnamed.by;
import unnamed.ye;

public class BackpacksTest extends GameTest
{
	/**
	 * saveInventory writes entries only for filled slots, so this count is the number of filled
	 * slots.
	 */
	private int items(ye backpack)
	{
		return backpack.q().l("Items").c().size();
	}

	@Test
	public void backpackKeepsItsContentsWhereverItGoes()
	{
		hold("backpack");
		run("give diamond", "use", "slot 55 shift", "close");
		// The diamond was shift-moved into the backpack, so its saved list holds one entry.
		assertEquals(1, items(game.player.bn.a[0]));
		run("select 8", "key 44", "slot 31", "slot 34", "close", "select 3", "use");
		assertEquals("diamond", game.client.bp.a(0).d().b().cy);
		assertInSync();
		run("close");
		hold("backpack");
		run("use");
		assertNull(game.client.bp.a(0).d());
		run("slot 57 shift", "slot 0 right");
		assertEquals("diamond", game.client.bp.a(0).d().b().cy);
		// A right-click without shift opens in the same stack, so stack 0 now holds two
		// containers.
		assertEquals(2, open(false).stacks[0].size());
		run("close");
		place("chest", 2, 2);
		run("aim 2 4 2", "key 44", "slot 54 shift", "slot 0 right", "slot 0 right");
		assertEquals("diamond", game.client.bp.a(0).d().b().cy);
		// Each right-click on slot 0 opens the item there in the same stack, so the chest and two
		// backpacks give three.
		assertEquals(3, open(false).stacks[0].size());
		assertInSync();
	}

	@Test
	public void renamingClosesTheBackpackAndNamesIt()
	{
		hold("backpack");
		run("use", "mouse 140 50", "type Mine", "key 28");
		assertNull(game.mc.n);
		assertEquals("BackpackMine", game.player.bn.a[0].s());
		run("use");
		assertTrue(run("print").contains("[BackpackMine]"));
		assertInSync();
	}

	@Test
	public void resizerAddsARowOrWithShiftAColumn()
	{
		hold("backpack");
		run("give backpackresizer 2", "use", "slot 55 shift", "slot 0 right");
		assertEquals(36, open(false).top(0).getSlotCount());
		run("slot 0 right shift");
		assertEquals(40, open(true).top(0).getSlotCount());
		assertNull(game.player.bp.a(0).d());
		assertInSync();
	}

	@Test
	public void forcedSizesStopTheResizerAndResizeEveryBackpack() throws Exception
	{
		// Turns forced sizes on with height 2, so the 5 by 5 size set below must give way.
		restartWith("Backpack16840", "forceBackpackSize=false", "forceBackpackSize=true", "backpackHeight=3", "backpackHeight=2");
		hold("backpack");
		Backpack.setBackpackSize(game.player.bn.a[0], 5, 5);
		run("give backpackresizer", "use", "slot 46 shift", "slot 0 right");
		// 18 is the default width 9 times the forced height 2, whatever setBackpackSize stored.
		assertEquals(18, open(false).top(0).getSlotCount());
		assertEquals(1, game.player.bn.o().b);
	}

	@Test
	public void shrinkingLosesNoItem()
	{
		ye backpack = new ye(Backpacks.backpack);
		by items = new by();
		items.a("0", new by());
		items.a("20", new by());
		backpack.d(new by());
		backpack.q().a("Items", items);
		// With entries under "0" and "20", a 1 by 1 size is expected to grow to height 2. The
		// later entry is expected to move down to key "1" rather than be dropped.
		Backpack.setBackpackSize(backpack, 1, 1);
		assertEquals(2, Backpack.getHeight(backpack));
		assertTrue(backpack.q().l("Items").b("1"));
	}

	@Test
	public void backpackCannotGoIntoItself()
	{
		hold("backpack");
		run("use", "slot 54 shift", "slot 54", "slot 0");
		assertNotNull(game.player.bn.o());
		assertNull(game.player.bp.a(0).d());
		run("slot 54");
		assertInSync();
	}

	@Test
	public void differingIdsStopTheClient() throws Exception
	{
		// The error message shows the host requiring backpack id 7, which differs from this
		// client's id, so the next command must throw.
		new CustomPacket("initialize_client").write(3).write(9).write(false).write(false).write(503).write(7).write(0).write(0).sendToPlayer(Backpacks.channel, game.player);
		try
		{
			run("");
			// Reached only if run returns normally.
			fail();
		}
		catch (RuntimeException e)
		{
			assertTrue(e.getMessage().startsWith("The host requires backpack to have an id of 7"));
		}
	}
}
