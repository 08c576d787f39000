/*
 * Base for the game tests. Before each test it clears the Logger, resets the static settings a
 * restart may have changed, and starts a Game in a fresh temporary folder. Tests drive the game
 * with launcher command lines through run and the helpers built on it. assertInSync compares the
 * server's and the client's open container and inventory slot by slot.
 */
package brad16840.common;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import brad16840.backpacks.Backpack;
import brad16840.backpacks.Backpacks;

import host.Game;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import unnamed.ye;

/** Starts a game in a new folder and drives it with the launcher's commands. */
public abstract class GameTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	protected Game game;

	@Before
	public void start() throws Exception
	{
		Logger.messages.clear();
		Logger.times.clear();
		// One program runs every test: the settings a restart read are put back as a new game finds them
		Common.shiftOpensInSameStack = Backpack.forceDefaults = Backpacks.preventQuantumChestCreation = false;
		Backpack.defaultWidth = 9;
		Backpack.defaultHeight = 3;
		game = new Game(folder.getRoot());
	}

	/** Starts again after replacing, in a config file, each first text with the one after it. */
	protected void restartWith(String modid, String... edits) throws Exception
	{
		File file = new File(folder.getRoot(), "config/" + modid + ".cfg");
		String config = new String(Files.readAllBytes(file.toPath()));
		// Edits come in pairs, old text then new, and every occurrence is replaced. An old text
		// that is not found changes nothing, and an odd count throws on the last edit.
		for (int i = 0; i < edits.length; i += 2) config = config.replace(edits[i], edits[i + 1]);
		Files.write(file.toPath(), config.getBytes());
		// start() resets the statics and makes a new Game in the same folder, so the edited file
		// is read at start-up.
		start();
	}

	protected String run(String... lines)
	{
		String out = "";
		// Joins each command's output in order, so tests can search the result for text.
		for (String line : lines) out += game.run(line);
		return out;
	}

	/** Gives an item and selects the hotbar slot it went to. */
	protected void hold(String item)
	{
		run("give " + item);
		// Every match from slot 8 down to 0 is selected, so the lowest matching hotbar slot ends
		// up selected.
		for (int i = 8; i >= 0; i--) if (game.player.bn.a[i] != null && item.equals(game.player.bn.a[i].b().cy)) run("select " + i);
	}

	protected void place(String block, int x, int z)
	{
		hold(block);
		// Clicks at y 3 with side 1, and the tests then expect the block at y 4.
		run("click " + x + " 3 " + z + " 1");
	}

	protected ContainerStack open(boolean client)
	{
		// true gives the client player's open container, false the server player's.
		return (ContainerStack)(client ? game.client.bp : game.player.bp);
	}

	protected void assertInSync()
	{
		// Slot counts must match before the slots are compared pairwise; a failure message names
		// the index.
		assertEquals(game.player.bp.c.size(), game.client.bp.c.size());
		for (int i = 0; i < game.client.bp.c.size(); i++) assertTrue("slot " + i, ye.b(game.player.bp.a(i).d(), game.client.bp.a(i).d()));
		// Also compares the first 40 inventory indices of both players.
		for (int i = 0; i < 40; i++) assertTrue("inventory " + i, ye.b(game.player.bn.a(i), game.client.bn.a(i)));
	}
}
