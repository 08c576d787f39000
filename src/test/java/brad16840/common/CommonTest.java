/*
 * Tests the shared mod code through the test game. It covers start-up order and written configs,
 * config edits read at restart, and the inventory key on armour, chests, ender chests, workbenches
 * and held items. It also covers crafting, right-click stacking with Back buttons, the inverted
 * stack setting, the log overlay and the BlockPos helpers. Each test runs on a new game in a fresh
 * temporary folder made by GameTest.
 */
package brad16840.common;

import static org.junit.Assert.*;

import brad16840.backpacks.Backpack;
import brad16840.backpacks.BackpackContainer;
import brad16840.backpacks.Backpacks;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import host.Game;

import org.junit.Test;

import unnamed.abw;
import unnamed.by;
import unnamed.ye;

public class CommonTest extends GameTest
{
	@Test
	public void startLoadsBothModsInOrderWritesTheirConfigsAndLogsIn() throws Exception
	{
		// Each phase runs for both mods before the next phase starts, with BCMod first every time.
		assertEquals(Arrays.asList("BCMod preInit", "Backpack16840 preInit", "BCMod load", "Backpack16840 load", "BCMod postInit", "Backpack16840 postInit"), game.log.subList(0, 6));
		assertTrue(game.log.contains("client got backpackChannel"));
		String backpacks = new String(Files.readAllBytes(new File(folder.getRoot(), "config/Backpack16840.cfg").toPath()));
		// Each default must appear with its type prefix as Forge writes config files: I: for
		// integers, B: for booleans.
		for (String key : new String[] { "I:Backpack=5008", "I:QuantumBackpack=5009", "I:BackpackResizer=5010", "I:QuantumChest=503", "I:backpackWidth=9", "I:backpackHeight=3", "B:forceBackpackSize=false", "B:preventQuantumChestCreation=false" }) assertTrue(key, backpacks.contains(key));
		String common = new String(Files.readAllBytes(new File(folder.getRoot(), "config/BCMod.cfg").toPath()));
		assertTrue(common.contains("B:invertContainerStackBehaviour=false") && common.contains("I:defaultInventoryKey=44"));
		run("give diamond 3");
		assertTrue(run("print").contains("inventory 0: diamond x3"));
	}

	@Test
	public void configEditsTakeEffectAtTheNextStart() throws Exception
	{
		restartWith("Backpack16840", "backpackWidth=9", "backpackWidth=1", "Backpack=5008", "Backpack=6000");
		// The width 1 written to the file is read back as 2.
		assertEquals(2, Backpack.defaultWidth);
		// 6256 is 6000 plus the 256 the game adds to every configured item id.
		assertEquals(6256, Backpacks.backpack.cv);
		// Puts the original id back in the config file.
		restartWith("Backpack16840", "Backpack=6000", "Backpack=5008");
	}

	@Test
	public void inventoryKeyOpensTheArmourSlots()
	{
		run("give helmetIron", "select 5", "key 44");
		assertTrue(open(true).top(0) instanceof ArmorContainer && open(false).top(0) instanceof ArmorContainer);
		run("slot 31 shift", "give diamond", "slot 31 shift");
		assertInSync();
		run("close");
		assertEquals("helmetIron", game.player.bn.b[3].b().cy);
		assertEquals("diamond", game.player.bn.a[0].b().cy);
		assertInSync();
	}

	@Test
	public void chestsOpenWithTheKeyAndKeepWhatIsMoved()
	{
		place("chest", 2, 2);
		place("chest", 3, 2);
		run("give diamond 3", "aim 3 4 2", "key 44", "slot 81 shift");
		// The two chests open as one double chest; the 90 slots include its 54.
		assertEquals(90, game.client.bp.c.size());
		assertInSync();
		run("close", "aim 2 4 2", "key 44");
		// The diamonds shift-moved into the double chest landed in the half at 2 4 2, so both
		// halves share one inventory.
		assertEquals(3, game.client.bp.a(0).d().b);
		run("slot 0 shift", "close");
		assertEquals(3, game.player.bn.a[9].b);
		place("enderChest", 5, 5);
		// The second key press reopens the ender chest while it is still aimed at, showing the
		// leather was kept.
		run("give leather", "aim 5 4 5", "key 44", "slot 54 shift", "close", "key 44");
		assertEquals("leather", game.client.bp.a(0).d().b().cy);
		assertInSync();
		run("close");
		place("workbench", 0, 3);
		run("aim 0 4 3", "key 44");
		assertTrue(open(false).top(0) instanceof CraftingContainer);
	}

	@Test
	public void chestsCoveredOrFarAwayDoNotOpen()
	{
		place("chest", 2, 2);
		hold("stone");
		// Side 1 places the stone on top of the chest, and a covered chest must not open.
		run("click 2 4 2 1", "aim 2 4 2", "key 44");
		assertNull(game.mc.n);
		place("chest", 6, 6);
		run("tp 20 4 20", "aim 6 4 6", "key 44");
		assertNull(game.mc.n);
		// From 20 4 20 the chest is out of reach; from 6 4 9 it opens.
		run("tp 6 4 9", "key 44");
		assertNotNull(game.mc.n);
	}

	@Test
	public void craftingUsesTheRecipesAndGivesTheGridBack() throws Exception
	{
		// A 4 by 2 default size makes the crafted backpack hold 8 slots.
		restartWith("Backpack16840", "backpackWidth=9", "backpackWidth=4", "backpackHeight=3", "backpackHeight=2");
		place("workbench", 2, 2);
		run("give leather 9", "give cloth", "aim 2 4 2", "key 44", "slot 37");
		for (int i : new int[] { 0, 1, 2, 3, 5, 6, 8, 0 }) run("slot " + i + " right");
		run("slot 37", "slot 38", "slot 7", "slot 9 shift");
		assertInSync();
		ye backpack = game.player.bn.a[9];
		assertTrue(backpack.b() instanceof Backpack);
		// 4 wide times 2 high gives 8.
		assertEquals(8, ((Backpack)backpack.b()).getInventorySize(backpack));
		run("close");
		assertEquals(2, game.player.bn.a[0].b);
		assertInSync();
		// With nothing aimed at, the key opens the player's inventory. Right-clicking the
		// workbench item then opens crafting on stack 1 of both sides.
		run("give workbench", "select 8", "aim none", "key 44", "slot 32 right");
		assertTrue(open(true).top(1) instanceof CraftingContainer && open(false).top(1) instanceof CraftingContainer);
	}

	@Test
	public void rightClickOpensOnTheStackBackClosesAndNothingOpensTwice()
	{
		run("give backpack", "give diamond 4", "select 5", "key 44", "slot 31 right");
		assertTrue(open(false).top(1) instanceof BackpackContainer);
		assertTrue(run("print").contains("button [Back: 2]"));
		run("button Back: 2", "slot 31 right shift", "slot 54 right shift");
		// Stack 1 keeps only one container and stack 0 gains one, because shift opens in the other
		// stack.
		assertEquals(1, open(false).stacks[1].size());
		assertEquals(2, open(true).stacks[0].size());
		run("slot 55 right");
		assertEquals(2, game.client.bn.o().b);
		assertInSync();
	}

	@Test
	public void invertedConfigOpensInTheOtherStackWithoutShift() throws Exception
	{
		// Flips invertContainerStackBehaviour in BCMod.cfg.
		restartWith("BCMod", "Behaviour=false", "Behaviour=true");
		run("give backpack", "select 5", "key 44", "slot 31 right");
		assertTrue(open(false).top(0) instanceof BackpackContainer && open(true).top(0) instanceof BackpackContainer);
	}

	@Test
	public void heldOpenableItemOpensWithTheKeyAfterGettingAnIdentifier()
	{
		hold("backpack");
		// A freshly given backpack has no identifier until the key handler calls
		// ensureInventoryIdentifiers.
		assertNull(UniqueItem.getIdentifier(game.client.bn.a[0]));
		run("key 44");
		assertNotNull(UniqueItem.getIdentifier(game.client.bn.a[0]));
		assertTrue(open(false).top(0) instanceof BackpackContainer && open(true).top(0) instanceof BackpackContainer);
		assertInSync();
	}

	@Test
	public void loggedMessagesShowHighlightedRepeatsAndGo()
	{
		run("tick 20");
		Logger.sendLogToPlayer(game.player, "hello");
		assertTrue(run("print").contains("overlay: hello"));
		Logger.sendLogToPlayer(game.player, "hello");
		String out = run("print");
		// A repeated message shows once, prefixed with Minecraft's yellow format code, rather than
		// twice.
		assertTrue(out.contains("overlay: \u00a7ehello") && out.split("hello").length == 2);
		for (int i = 0; i < 12; i++) run("print");
		run("tick 150");
		// After 150 more ticks the message is no longer shown, and key 61 brings it back.
		assertFalse(run("print").contains("hello"));
		run("key 61");
		assertTrue(run("print").contains("hello"));
		for (int i = 0; i < 7; i++) Logger.sendLogToPlayer(game.player, "m" + i);
		out = run("print");
		// Seven new messages push the older ones out: m0 and hello no longer show, but m6 does.
		assertTrue(!out.contains("m0") && out.contains("m6") && !out.contains("hello"));
	}

	@Test
	public void blockPositionsWalkTheWorld()
	{
		abw world = game.world(0);
		// Sets the same block at x 0, 1 and 2 on y 10, forming a row of three.
		for (int x = 0; x < 3; x++) world.f(x, 10, 0, 57, 0, 3);
		// getChain follows connected blocks up to the limit: 64 finds all 3, a limit of 2 stops at
		// 2, and an empty spot still gives a chain of 1.
		assertEquals(3, new BlockPos(0, 10, 0).getChain(world, 64).size());
		assertEquals(2, new BlockPos(0, 10, 0).getChain(world, 2).size());
		assertEquals(1, new BlockPos(5, 20, 5).getChain(world, 1).size());
		BlockPos pos = new BlockPos(1, 2, 3);
		// Side 3 moves +1 in z, from 1 2 3 to 1 2 4. Side 2 reads z, giving 3.
		assertEquals(new BlockPos(1, 2, 4), pos.getNeighbour(3));
		assertEquals(3, pos.getPositionOfSide(2));
		pos.setPositionOfSide(5, 9);
		assertTrue(pos.withinArea(new int[] { 2, 2, 3, 3, 9, 9 }) && !pos.withinArea(new int[] { 3, 4, 0, 9, 0, 9 }));
		by tag = new by();
		pos.writeToNBT(tag);
		assertEquals(pos, BlockPos.readFromNBT(tag));
	}
}
