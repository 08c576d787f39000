/*
 * Backpack item whose grid size is stored per stack: width and height are read from the stack's
 * tag, and static defaults apply when a key is absent. setBackpackSize rewrites the Items entries
 * to fit a new size. Opening from the world and opening inside another container both pass through
 * Common.ensureInventoryIdentifiers and then updateItemStack, which restores the defaults when
 * forceDefaults is set. Only after that is the GUI or BackpackContainer built, from the stack's
 * identifier.
 */
package brad16840.backpacks;

import brad16840.common.Common;
import brad16840.common.ContainerStack;
import brad16840.common.StackableContainer;
import brad16840.common.UniqueItem;

import unnamed.abw;
import unnamed.by;
import unnamed.mo;
import unnamed.mt;
import unnamed.uf;
import unnamed.ww;
import unnamed.yc;
import unnamed.ye;

public class Backpack extends UniqueItem implements UniqueItem.OpenableItem, UniqueItem.UpdatableItem
{
	public static int defaultWidth = 9;
	public static int defaultHeight = 3;
	public static boolean forceDefaults = false;

	@Override
	public void a(mt iconRegister)
	{
		cz = iconRegister.a("backpacks:backpack");
	}

	public Backpack(int id)
	{
		super(id);
		this.d(1);
		this.a(ww.f);
		this.b("backpack");
	}

	public static int getWidth(ye itemstack)
	{
		by tag = itemstack.q();
		// A missing tag or missing key falls back to the static default, so a fresh stack reports
		// 9 wide unless defaultWidth was changed.
		return tag == null || !tag.b("width") ? defaultWidth : tag.e("width");
	}

	public static int getHeight(ye itemstack)
	{
		by tag = itemstack.q();
		return tag == null || !tag.b("height") ? defaultHeight : tag.e("height");
	}

	/**
	 * No item is lost: the backpack keeps as many slots as it holds stacks, and stacks past the
	 * new end move into free slots.
	 */
	public static void setBackpackSize(ye itemstack, int width, int height)
	{
		by tag = itemstack.q();
		// The tag is created and attached to the stack here so that the Items, width and height
		// keys have somewhere to go.
		if (tag == null)
		{
			tag = new by();
			itemstack.d(tag);
		}
		by items = tag.l("Items");
		while (width * height < items.c().size()) height++;
		by packed = new by();
		// free is the next candidate key for displaced entries. It only grows, so each search
		// resumes where the previous one stopped.
		int free = 0;
		for (String key : items.c())
		{
			// Keys are slot indices written as decimal strings, row-major. Entries still below
			// width*height keep their key; shrinking 9x3 to 9x2 keeps keys 0 to 17.
			if (Integer.parseInt(key) < width * height) packed.a(key, items.l(key));
		}
		for (String key : items.c())
		{
			// The height loop above made width*height at least the entry count, so a free key
			// below the limit always exists. Example: width 2, height 1 with keys 0 and 5 keeps 0
			// and moves 5 to 1.
			if (Integer.parseInt(key) < width * height) continue;
			while (packed.b("" + free)) free++;
			packed.a("" + free, items.l(key));
		}
		tag.a("Items", packed);
		tag.a("width", width);
		tag.a("height", height);
	}

	@Override
	public int getInventorySize(ye itemstack)
	{
		// Example: a default 9x3 backpack has 27 slots.
		return getWidth(itemstack) * getHeight(itemstack);
	}

	@Override
	public void updateItemStack(uf player, ye itemstack)
	{
		// The stack is rewritten only when a dimension differs, so a backpack that already has the
		// default size is left untouched.
		if (forceDefaults && (getWidth(itemstack) != defaultWidth || getHeight(itemstack) != defaultHeight)) setBackpackSize(itemstack, defaultWidth, defaultHeight);
	}

	@Override
	public ye a(ye itemstack, abw world, uf player)
	{
		// The same stack is returned unchanged; all the work happens in open.
		open(player, itemstack, world);
		return itemstack;
	}

	@Override
	public void open(uf player, ye itemstack, abw world)
	{
		// When identifiers cannot be ensured, nothing opens. The player's bn is passed as the
		// parent, with -1 as the stack id.
		if (!Common.ensureInventoryIdentifiers(player, player.bn, itemstack, -1))
			return;
		// Forced sizes are applied before the GUI is built, so the container reads the final width
		// and height.
		updateItemStack(player, itemstack);
		if (!world.I)
			player.openGui(Backpacks.instance, 1, world, 0, 0, 0);
	}

	@Override
	public StackableContainer openContainer(uf player, mo parent, ye itemstack, int stackToOpenIn)
	{
		if (!Common.ensureInventoryIdentifiers(player, parent, itemstack, stackToOpenIn))
			return null;
		updateItemStack(player, itemstack);
		// This gives null when no inventory can be found for the identifier, so no container is
		// opened.
		return BackpackContainer.openContainer(player, getIdentifier(itemstack));
	}

	@Override
	public Integer getPreferredStack(ContainerStack stack, int currentStackId)
	{
		// The backpack always stays in the stack it was opened from.
		return currentStackId;
	}

	/**
	 * Right-clicked in a slot of an open backpack, it gives that backpack another row (with
	 * shift, another column); see BackpackContainer.customRightClick.
	 */
	public static class BackpackResizer extends yc
	{
		public BackpackResizer(int id)
		{
			super(id);
			this.a(ww.f);
			this.b("backpackresizer");
		}

		@Override
		public void a(mt iconRegister)
		{
			cz = iconRegister.a("backpacks:resizer");
		}
	}
}
