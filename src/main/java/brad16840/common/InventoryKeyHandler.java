/*
 * Handles the inventory key on the client by sending one packet over Common.channel that asks the
 * server to open something. It acts only at the end of a tick, only while a player exists, and
 * only while no screen is open. It tries three targets in a fixed order and stops at the first
 * that applies: the block under the cursor, then the held openable item, then the player's own
 * inventory.
 */
package brad16840.common;

import cpw.mods.fml.client.registry.KeyBindingRegistry;
import cpw.mods.fml.common.TickType;

import java.util.EnumSet;

import unnamed.ats;
import unnamed.atv;
import unnamed.uf;
import unnamed.ye;

/**
 * With no screen open: opens the aimed-at block, else the held openable item, else the
 * player's inventory.
 */
public class InventoryKeyHandler extends KeyBindingRegistry.KeyHandler
{
	public InventoryKeyHandler(ats[] keyBindings, boolean[] repeatings)
	{
		super(keyBindings, repeatings);
	}

	@Override
	public void keyDown(EnumSet<TickType> types, ats keyBinding, boolean tickEnd, boolean isRepeat)
	{
		atv minecraft = atv.w();
		uf player = minecraft.h;
		// The start-of-tick call is ignored, so only the end-of-tick call can send a request. When
		// a screen is already open, the key is left to that screen.
		if (!tickEnd || player == null || minecraft.n != null) return;

		if (minecraft.y != null)
		{
			PacketHandler.sendOpenChestContainerPacket(Common.channel, new BlockPos(minecraft.y.b, minecraft.y.c, minecraft.y.d));
			return;
		}
		ye held = player.by();
		if (held != null && held.b() instanceof UniqueItem.OpenableItem)
		{
			// ensureInventoryIdentifiers must succeed before the request is sent, because the
			// request names the item by its identifier. When it returns false, nothing is sent and
			// the player's inventory is not opened either.
			if (Common.ensureInventoryIdentifiers(player, player.bn, held, -1)) PacketHandler.sendOpenFromClientRequest(Common.channel, UniqueItem.getIdentifier(held));
			return;
		}
		PacketHandler.sendOpenFromClientRequest(Common.channel, "inventory");
	}
}
