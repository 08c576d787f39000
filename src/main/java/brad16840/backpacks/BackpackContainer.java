/*
 * Container for one backpack's slots, built over the ItemStackInventory that openContainer finds
 * by identifier. initContainer sizes the panel from the backpack's width and height and lays the
 * slots out row by row. When the size changed, it asks ContainerStack for another layout round.
 * Saving and refreshing go through the static_ methods, which ContainerStack calls once with every
 * open backpack container of this class. On the client, a text field shows the name and lets it be
 * edited, and Enter sends it.
 */
package brad16840.backpacks;

import brad16840.common.Common;
import brad16840.common.ContainerStack;
import brad16840.common.ItemStackInventory;
import brad16840.common.StackableContainer;
import brad16840.common.UniqueItem;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.ArrayList;

import unnamed.aui;
import unnamed.bjo;
import unnamed.mo;
import unnamed.uf;
import unnamed.ye;

/**
 * The slots of a backpack, width by height, with its name in the header.
 */
public class BackpackContainer extends StackableContainer implements UniqueItem.BaseInventoryProvider
{
	private static final bjo texture = new bjo("brad16840", "textures/gui/backpack.png");
	/**
	 * This field is protected so that QuantumContainer can replace it when the chest's backpack
	 * changes.
	 */
	protected ItemStackInventory inventory;
	private aui nameField;

	public static BackpackContainer openContainer(uf player, String id)
	{
		if (id == null)
			return null;
		ItemStackInventory inventory = ItemStackInventory.findAndCreateInventory(player, id);
		// Returns null when no inventory matches the identifier, and the caller then opens
		// nothing.
		return inventory == null ? null : new BackpackContainer(inventory);
	}

	public BackpackContainer(ItemStackInventory inventory)
	{
		super(176, 0);
		this.inventory = inventory;
		UniqueItem.registerBaseInventoryProvider(this);
	}

	@Override
	public boolean initContainer(uf player)
	{
		ye backpack = inventory.getItemStack();
		int width = Backpack.getWidth(backpack);
		int height = Backpack.getHeight(backpack);
		// Panel width is 16 plus 18 per column, but never below 176. Height is 22 plus 18 per row
		// plus 24. Example for 12x4: width is max(176, 232) = 232 and height is 22 + 72 + 24 =
		// 118.
		if (guiWidth != Math.max(176, 16 + 18 * width) || guiHeight != 22 + 18 * height + 24)
		{
			guiWidth = Math.max(176, 16 + 18 * width);
			guiHeight = 22 + 18 * height + 24;
			// The layout for this pass was computed with the old size, so updateContainers loops
			// again and rebuilds every slot.
			container.reupdateContainers = true;
		}
		for (int y = 0; y < height; y++)
		{
			for (int x = 0; x < width; x++)
			{
				// Index x + y*width matches the row-major keys that setBackpackSize keeps, with 18
				// pixels between slots.
				addSlotToContainer(ContainerStack.ContainerSection.CHEST, new ContainerSlot(inventory, x + y * width, 8 + x * 18, 18 + y * 18 + getOffset())
				{
					@Override
					public boolean a(ye stack)
					{
						// A backpack cannot be placed into its own slots, because the stack's
						// identifier must differ from this container's.
						return !getId().equals(UniqueItem.getIdentifier(stack));
					}
				});
			}
		}
		Common.ensureInventoryIdentifiers(player, inventory, null, -1);
		return true;
	}

	@Override
	public boolean static_refreshInventories(uf player, ArrayList<StackableContainer> containers)
	{
		// This cast holds because ContainerStack groups containers by their exact class before
		// calling this method.
		for (StackableContainer c : containers)
			((BackpackContainer)c).inventory.refresh();
		return true;
	}

	@Override
	public void static_saveInventories(uf player, ArrayList<StackableContainer> containers)
	{
		for (StackableContainer c : containers)
			((BackpackContainer)c).inventory.saveInventory();
	}

	@Override
	public void onClosed(uf player)
	{
		// Every UpdatableItem inside is updated with no player, so nested backpacks also pick up
		// forced sizes.
		for (int i = 0; i < inventory.j_(); i++)
		{
			ye stack = inventory.a(i);
			if (stack != null && stack.b() instanceof UniqueItem.UpdatableItem)
				((UniqueItem.UpdatableItem)stack.b()).updateItemStack(null, stack);
		}
	}

	/**
	 * A Backpack Resizer in one of this backpack's slots gives it another row (with shift,
	 * another column) and is used up; it does nothing while sizes are forced.
	 */
	@Override
	public boolean customRightClick(uf player, int slot, boolean holdingShift)
	{
		ContainerSlot clicked = (ContainerSlot)container.a(slot);
		ye stack = clicked.d();
		// Anything other than a resizer in one of this container's own slots gets the default
		// handling.
		if (stack == null || !(stack.b() instanceof Backpack.BackpackResizer) || clicked.owner != this)
			return super.customRightClick(player, slot, holdingShift);
		if (Backpack.forceDefaults)
			return false;
		// The resizer is used up before the resize. When the count reaches zero, the slot is
		// emptied.
		clicked.c(--stack.b == 0 ? null : stack);
		ye backpack = inventory.getItemStack();
		// Shift adds a column, otherwise a row is added: 9x3 becomes 10x3 or 9x4.
		Backpack.setBackpackSize(backpack, Backpack.getWidth(backpack) + (holdingShift ? 1 : 0), Backpack.getHeight(backpack) + (holdingShift ? 0 : 1));
		// The inventory is reloaded from the rewritten stack. The rebuild then resizes the panel
		// in initContainer and lays out the new slots.
		inventory.loadInventory();
		container.updateContainers();
		return true;
	}

	@Override
	@SideOnly(Side.CLIENT)
	public void initButtons()
	{
		super.initButtons();
		// The field spans the panel width minus 8 pixels on each side.
		nameField = new aui(8, 4 + getOffset(), guiWidth - 16, 12);
		nameField.a(inventory.b());
	}

	@Override
	@SideOnly(Side.CLIENT)
	public void mouseClicked(int x, int y)
	{
		nameField.a(x, y, 0);
	}

	/**
	 * Enter renames the backpack on the server, which closes this container; the client closes
	 * it too.
	 */
	@Override
	@SideOnly(Side.CLIENT)
	public boolean keyTyped(char c, int key)
	{
		if (!nameField.l())
			return false;
		if (key != 28)
			return nameField.a(c, key);
		PacketHandler.sendNameChangePacket(Backpacks.channel, getId(), nameField.b(), stackId);
		container.closeContainer(container.player, stackId);
		return true;
	}

	@Override
	@SideOnly(Side.CLIENT)
	public void drawForeground(int mouseX, int mouseY)
	{
		// The name is shown in brackets, with an underscore cursor while the field reports l()
		// true, and cut to the panel width.
		gui.text(this, "[" + nameField.b() + (nameField.l() ? "_]" : "]")).truncateString(guiWidth - 16).drawString(8, 6 + getOffset(), 0xFF404040);
	}

	@Override
	@SideOnly(Side.CLIENT)
	public void drawBackground(int x, int y)
	{
		drawBackground(texture);
	}

	@Override
	public String getId()
	{
		String id = inventory.getIdentifier();
		// "none" stands in for no identifier. ContainerStack.addContainer never treats "none" as a
		// duplicate.
		return id == null ? "none" : id;
	}

	@Override
	public int getSlotCount()
	{
		return inventory.j_();
	}

	@Override
	public int getRowSize()
	{
		// The row size is the backpack's width.
		return Backpack.getWidth(inventory.getItemStack());
	}

	@Override
	public mo getInventory(uf player)
	{
		return inventory;
	}
}
