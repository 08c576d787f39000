/*
 * Gives items an identity that survives moves and copies: a string stored under "identifier" in
 * the stack's NBT. The identifier reads as null for stacks that are not UniqueItems or that have
 * no tag. findInventoryContaining searches, in order, the player's inventory, then the inventories
 * of registered BaseInventoryProviders that belong to the player's open container, then, level by
 * level, the inventories kept inside unique items with slots. getSlot, findItem and modifyItem
 * build on that search. Providers are held weakly, so registering one does not keep it alive, and
 * cleared references are removed during the next scan.
 */
package brad16840.common;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import unnamed.abw;
import unnamed.by;
import unnamed.mo;
import unnamed.uf;
import unnamed.yc;
import unnamed.ye;

/**
 * An item told apart from every other by an identifier kept in its stack's NBT.
 */
public class UniqueItem extends yc
{
	private static ArrayList<WeakReference<BaseInventoryProvider>> providers = new ArrayList<WeakReference<BaseInventoryProvider>>();

	public UniqueItem(int id)
	{
		super(id);
	}

	/**
	 * How many slots the inventory kept in this stack has; 0 for items that hold none.
	 */
	public int getInventorySize(ye stack)
	{
		return 0;
	}

	public static String getIdentifier(ye stack)
	{
		// Only UniqueItem stacks count, so the same tag on another item gives null.
		if (stack == null || !(stack.b() instanceof UniqueItem) || stack.q() == null || !stack.q().b("identifier")) return null;
		return stack.q().i("identifier");
	}

	public static boolean hasIdentifier(ye stack)
	{
		return getIdentifier(stack) != null;
	}

	public static void setIdentifier(ye stack, String id)
	{
		// Creates the tag when the stack has none, then writes or overwrites the identifier.
		if (stack.q() == null) stack.d(new by());
		stack.q().a("identifier", id);
	}

	public static void registerBaseInventoryProvider(BaseInventoryProvider provider)
	{
		providers.add(new WeakReference<BaseInventoryProvider>(provider));
	}

	/**
	 * The inventories of the containers the player has open, from the registered providers.
	 */
	public static ArrayList<mo> getBaseInventories(uf player)
	{
		ArrayList<mo> inventories = new ArrayList<mo>();
		// The list is walked backwards, so removing a cleared entry does not shift the entries
		// still to be visited.
		for (int i = providers.size() - 1; i >= 0; i--)
		{
			BaseInventoryProvider provider = providers.get(i).get();
			if (provider == null) providers.remove(i);
			else if (provider instanceof StackableContainer && ((StackableContainer)provider).container == player.bp && provider.getInventory(player) != null) inventories.add(provider.getInventory(player));
		}
		return inventories;
	}

	/**
	 * Searches the player's inventory, then the open containers, then the items inside those, for
	 * the item with this identifier, and returns the inventory it lies in.
	 */
	public static mo findInventoryContaining(uf player, String id)
	{
		if (id == null) return null;
		ArrayList<mo> inventories = getBaseInventories(player);
		// The player's own inventory is searched first, so a match there wins over matches in open
		// containers.
		inventories.add(0, player.bn);
		for (int n = 0; n < inventories.size(); n++)
		{
			mo inventory = inventories.get(n);
			for (int i = 0; i < inventory.j_(); i++)
			{
				ye stack = inventory.a(i);
				if (id.equals(getIdentifier(stack))) return inventory;
				// Inventories of unique items that have slots are appended to the list being
				// walked, and size() is read on every pass, so nested items are searched after
				// everything at the current level. For example, a backpack in the player's
				// inventory is searched after all open containers. Each append builds a new
				// ItemStackInventory from the stack's NBT.
				if (hasIdentifier(stack) && ((UniqueItem)stack.b()).getInventorySize(stack) > 0) inventories.add(new ItemStackInventory(player, inventory, stack));
			}
		}
		return null;
	}

	public static ye findItem(uf player, String id)
	{
		mo inventory = findInventoryContaining(player, id);
		return inventory == null ? null : inventory.a(getSlot(inventory, id));
	}

	/**
	 * The first slot of the inventory holding the item with this identifier, or -1.
	 */
	public static int getSlot(mo inventory, String id)
	{
		for (int i = 0; i < inventory.j_(); i++)
		{
			if (id.equals(getIdentifier(inventory.a(i)))) return i;
		}
		return -1;
	}

	/**
	 * Changes the item with this identifier and saves the inventory it lies in.
	 */
	public static void modifyItem(uf player, String id, ItemStackCallback callback)
	{
		mo inventory = findInventoryContaining(player, id);
		if (inventory == null) return;
		// The callback runs for every slot carrying the identifier, not only the first. The
		// inventory is saved once, after the loop. When no inventory is found, the callback never
		// runs.
		for (int i = 0; i < inventory.j_(); i++)
		{
			if (id.equals(getIdentifier(inventory.a(i)))) callback.callback(inventory.a(i));
		}
		inventory.e();
	}

	/**
	 * customRightClick treats a null result from openContainer as a failed open.
	 */
	public interface OpenableItem
	{
		public void open(uf player, ye stack, abw world);

		public StackableContainer openContainer(uf player, mo parent, ye stack, int stackToOpenIn);

		/**
		 * Its result is passed to ContainerStack.addContainer as the stack to open in.
		 */
		public Integer getPreferredStack(ContainerStack container, int currentStackId);
	}

	public interface UpdatableItem
	{
		public void updateItemStack(uf player, ye stack);
	}

	public interface BaseInventoryProvider
	{
		public mo getInventory(uf player);
	}

	public interface ItemStackCallback
	{
		public void callback(ye stack);
	}
}
