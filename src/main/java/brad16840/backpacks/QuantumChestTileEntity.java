/*
 * Tile entity holding a single stack and acting as a one-slot inventory, where every index reads
 * and writes that stack. It saves the stack under the key "backpack" and reads it back, or gives
 * null when the key is absent. openPreparedContainer wraps a held Backpack in an
 * ItemStackInventory and a QuantumContainer. forceLoadedPlayers holds weak references, so a listed
 * player is not kept reachable by the chest.
 */
package brad16840.backpacks;

import brad16840.common.ItemStackInventory;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import unnamed.asp;
import unnamed.by;
import unnamed.jv;
import unnamed.mo;
import unnamed.uf;
import unnamed.ye;

/**
 * Holds one backpack, saved with the tile entity.
 */
public class QuantumChestTileEntity extends asp implements mo
{
	private ye backpack;
	public ArrayList<WeakReference> forceLoadedPlayers = new ArrayList<WeakReference>();

	public ye getBackpack()
	{
		return backpack;
	}

	public void setBackpack(uf player, ye backpack)
	{
		this.backpack = backpack;
		e();
	}

	/**
	 * A QuantumContainer over the given inventory, or over the held backpack when it is null;
	 * null when the chest holds no backpack.
	 */
	public QuantumContainer openPreparedContainer(uf player, ItemStackInventory inventory)
	{
		// Only a Backpack gets wrapped. An empty chest, or one holding another item, gives null
		// unless an inventory is passed in.
		if (inventory == null && backpack != null && backpack.b() instanceof Backpack)
			inventory = new ItemStackInventory(player, this, backpack);
		return inventory == null ? null : new QuantumContainer(this, inventory);
	}

	// Loads the chest's chunk and sends it to the player now, so their client has the chest
	public void loadChunkForPlayer(jv player)
	{
		// Counting down lets entries be removed without skipping the next one; only cleared
		// references are dropped.
		for (int i = forceLoadedPlayers.size() - 1; i >= 0; i--)
			if (forceLoadedPlayers.get(i).get() == null)
				forceLoadedPlayers.remove(i);
		player.a(k.e(l >> 4, n >> 4));
	}

	@Override
	public void a(by tag)
	{
		super.a(tag);
		// An absent key means the chest is empty.
		backpack = tag.b("backpack") ? ye.a(tag.l("backpack")) : null;
	}

	@Override
	public void b(by tag)
	{
		super.b(tag);
		// An empty chest writes no key, which reads back as null.
		if (backpack != null)
			tag.a("backpack", backpack.b(new by()));
	}

	@Override
	public int j_()
	{
		return 1;
	}

	@Override
	public ye a(int slot)
	{
		// The slot argument is ignored, since every index maps to the one stack.
		return backpack;
	}

	@Override
	public void a(int slot, ye stack)
	{
		backpack = stack;
	}

	@Override
	public String b()
	{
		return "Quantum Chest";
	}

	@Override
	public boolean c()
	{
		return true;
	}
}
