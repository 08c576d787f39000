/*
 * Shows the inventory saved in a unique item's NBT as an ordinary inventory. The constructor reads
 * the "Items" tag into an array, and slot reads and writes touch only that array. e() writes the
 * array back into the stack and then calls e() on the parent inventory that holds the stack.
 * findAndCreateInventory reuses an instance that an open container already has, and refresh points
 * an instance at the stack again after the item has moved.
 */
package brad16840.common;

import unnamed.by;
import unnamed.mo;
import unnamed.uf;
import unnamed.ye;

/**
 * The inventory kept in a unique item's NBT. Every change is saved into the item at once, and
 * then into the inventory the item lies in.
 */
public class ItemStackInventory implements mo
{
	private uf player;
	private mo parent;
	private ye stack;
	/**
	 * Its length comes from the item's getInventorySize and changes only when loadInventory runs
	 * again.
	 */
	private ye[] items;

	public ItemStackInventory(uf player, mo parent, ye stack)
	{
		this.player = player;
		this.parent = parent;
		this.stack = stack;
		loadInventory();
	}

	/**
	 * Returns the open inventory of this item when there is one, so that two never hold it.
	 */
	public static ItemStackInventory findAndCreateInventory(uf player, String id)
	{
		for (mo inventory : UniqueItem.getBaseInventories(player))
		{
			if (inventory instanceof ItemStackInventory && id.equals(((ItemStackInventory)inventory).getIdentifier())) return (ItemStackInventory)inventory;
		}
		mo parent = UniqueItem.findInventoryContaining(player, id);
		// getSlot cannot give -1 here, because findInventoryContaining returned the inventory
		// whose slot matched this same id.
		return parent == null ? null : new ItemStackInventory(player, parent, parent.a(UniqueItem.getSlot(parent, id)));
	}

	public String getIdentifier()
	{
		return UniqueItem.getIdentifier(stack);
	}

	public ye getItemStack()
	{
		return stack;
	}

	/**
	 * Follows the item when it was moved (a move may copy the stack). False when it can't be found.
	 */
	public boolean refresh()
	{
		mo found = UniqueItem.findInventoryContaining(player, getIdentifier());
		if (found == null) return false;
		stack = found.a(UniqueItem.getSlot(found, getIdentifier()));
		parent = found;
		return true;
	}

	public void loadInventory()
	{
		items = new ye[((UniqueItem)stack.b()).getInventorySize(stack)];
		by list = stack.q() == null ? new by() : stack.q().l("Items");
		for (String key : list.c())
		{
			int slot = Integer.parseInt(key);
			// Entries at or beyond the current size are not loaded into the array.
			if (slot < items.length) items[slot] = ye.a(list.l(key));
		}
	}

	public void saveInventory()
	{
		by list = new by();
		for (int i = 0; i < items.length; i++)
		{
			// Empty slots are skipped, so the list holds only filled slots, each under its index.
			if (items[i] != null) list.a("" + i, items[i].b(new by()));
		}
		if (stack.q() == null) stack.d(new by());
		stack.q().a("Items", list);
		// Saving the parent carries the change outward. When the parent is itself an
		// ItemStackInventory, the same step repeats up to the outermost inventory.
		if (parent != null) parent.e();
	}

	@Override
	public int j_()
	{
		return items.length;
	}

	@Override
	public ye a(int slot)
	{
		return items[slot];
	}

	@Override
	public void a(int slot, ye stack)
	{
		items[slot] = stack;
	}

	@Override
	public String b()
	{
		return stack.s();
	}

	@Override
	public boolean c()
	{
		return true;
	}

	@Override
	public void e()
	{
		saveInventory();
	}
}
