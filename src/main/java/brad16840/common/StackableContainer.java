/*
 * Base for one panel inside a ContainerStack. A subclass adds its slots in initContainer through
 * addSlotToContainer, reports its slot count and row size, and draws itself. This class places the
 * panel under a 22-pixel header when it is in the top stack, adds its Close or Back button, merges
 * shift-moved items and opens items on right-click. The static_ hooks run on one instance with
 * every open container of its class; by default refresh reports success and save does nothing.
 * container, stackId and, on the client, gui must be set before getOffset, initButtons or the
 * click methods run.
 */
package brad16840.common;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.ArrayList;

import org.lwjgl.opengl.GL11;

import unnamed.aqz;
import unnamed.aut;
import unnamed.bjo;
import unnamed.mo;
import unnamed.uf;
import unnamed.we;
import unnamed.ye;
import unnamed.zh;

/**
 * One container of a ContainerStack. The static_ methods are called on one container with every
 * open container of the same class.
 */
public abstract class StackableContainer
{
	/**
	 * guiHeight includes the header, and drawBackground(bjo) draws only guiHeight - 22 rows of
	 * texture.
	 */
	public int guiWidth, guiHeight;
	public ContainerStack container;
	@SideOnly(Side.CLIENT)
	public ContainerStackGui gui;
	/**
	 * Index into container.stacks of the stack this container sits in; isTop and the button label
	 * both read it.
	 */
	public int stackId;

	public StackableContainer(int guiWidth, int guiHeight)
	{
		this.guiWidth = guiWidth;
		this.guiHeight = guiHeight;
	}

	public abstract boolean initContainer(uf player);

	public boolean static_refreshInventories(uf player, ArrayList<StackableContainer> containers)
	{
		return true;
	}

	public void static_saveInventories(uf player, ArrayList<StackableContainer> containers) {}

	/**
	 * The identifier of the item this container shows, or "none".
	 */
	public String getId()
	{
		return "none";
	}

	public abstract int getSlotCount();

	public abstract int getRowSize();

	@SideOnly(Side.CLIENT)
	public abstract void drawBackground(int x, int y);

	@SideOnly(Side.CLIENT)
	public void drawForeground(int mouseX, int mouseY) {}

	/**
	 * Draws the texture below the header.
	 */
	@SideOnly(Side.CLIENT)
	protected void drawBackground(bjo texture)
	{
		GL11.glColor4f(1F, 1F, 1F, 1F);
		gui.bindTexture(texture);
		// The texture starts at y = getOffset(). For example, a top-stack container with guiHeight
		// 98 is drawn 76 rows high starting at y 22.
		gui.drawTexture(this, 0, getOffset(), guiWidth, guiHeight - 22, 0, 0);
	}

	public void onClosed(uf player) {}

	/**
	 * Takes a key while the container is open; true when it used it.
	 */
	@SideOnly(Side.CLIENT)
	public boolean keyTyped(char c, int key)
	{
		return false;
	}

	@SideOnly(Side.CLIENT)
	public void mouseClicked(int x, int y) {}

	/**
	 * Only the top stack gets a 22 pixel header.
	 */
	public int getOffset()
	{
		return container.layout.isTop(stackId) ? 22 : 0;
	}

	public boolean isClient()
	{
		return container.player.q.I;
	}

	protected void addSlotToContainer(ContainerStack.ContainerSection section, ContainerSlot slot)
	{
		container.addSlot(this, section, slot);
	}

	/**
	 * The Close or Back button: in the header of the top stack, at the bottom of the others.
	 */
	@SideOnly(Side.CLIENT)
	public void initButtons()
	{
		// The stack index is copied into a final local, so the anonymous callback closes the stack
		// the button was made for.
		final int cachedStackId = stackId;
		int size = container.stacks[stackId].size();
		// With fewer than 2 containers in the stack the label is Close, otherwise "Back: " plus
		// the count, for example "Back: 2". The button sits at y 0 in the top stack's header and
		// at guiHeight - 20 in other stacks. The last argument is stored as textureY.
		gui.addButton(new ContainerButton(0, 0, container.layout.isTop(stackId) ? 0 : guiHeight - 20, guiWidth, 20, size < 2 ? "Close" : "Back: " + size, new ContainerStack.Callback()
		{
			@Override
			public void call()
			{
				gui.closeContainer(cachedStackId);
			}
		}, 68));
	}

	/**
	 * Called on the container the item moves to: merges it into this container's slots.
	 */
	public ye transferStackInSlot(uf player, ContainerSlot slot)
	{
		if (slot == null || !slot.e()) return null;
		ye stack = slot.d();
		// The copy is taken before the merge changes the stack, so the two can be compared
		// afterwards and the copy can be handed to the caller.
		ye copy = stack.m();
		// Only slots 0 to getSlotCount() - 1 of this container are offered to the merge. A failed
		// merge returns null before the slot is touched.
		if (!container.mergeItemStack(this, stack, 0, getSlotCount(), false)) return null;
		slot.a(stack, copy);
		if (stack.b == 0) slot.c(null);
		else slot.f();
		// If stack.b is still equal to copy.b after the merge, null is returned and slot.a(player,
		// copy) is not called.
		if (stack.b == copy.b) return null;
		slot.a(player, copy);
		return copy;
	}

	/**
	 * Opens an openable item, or a crafting table, from its slot: in this stack, or with shift in
	 * the next one.
	 */
	public boolean customRightClick(uf player, int slot, boolean holdingShift)
	{
		ye stack = container.a(slot).d();
		// With shift the item opens in the next stack, wrapping round: with two stacks, stackId 1
		// gives 0. Without shift it opens in this stack.
		int openStackId = holdingShift ? (stackId + 1) % container.stacks.length : stackId;
		if (stack == null) return false;
		// Every open inventory is saved before the item's container is created from it.
		container.saveInventories(player);
		if (stack.b() instanceof UniqueItem.OpenableItem)
		{
			UniqueItem.OpenableItem item = (UniqueItem.OpenableItem)stack.b();
			StackableContainer c = item.openContainer(player, player.bn, stack, openStackId);
			// A null container means opening failed: on the client gui.overrideFailed is set. The
			// method still returns true, so the click counts as used.
			if (c != null) container.addContainer(player, item.getPreferredStack(container, openStackId), c);
			else if (isClient()) gui.overrideFailed = true;
			return true;
		}
		if (stack.b() instanceof zh && ((zh)stack.b()).g() == aqz.aD.cF)
		{
			container.addContainer(player, openStackId, new CraftingContainer(player));
			return true;
		}
		// False for an empty slot or any other item means the right-click was not used here.
		return false;
	}

	public static class ContainerSlot extends we
	{
		public StackableContainer owner;
		public ContainerStack.ContainerSection section;

		public ContainerSlot(mo inventory, int index, int x, int y)
		{
			super(inventory, index, x, y);
		}
	}

	public static class ContainerButton extends aut
	{
		public ContainerStack.Callback callback;
		/**
		 * initButtons passes 68 for this.
		 */
		public int textureY;

		public ContainerButton(int id, int x, int y, int width, int height, String text, ContainerStack.Callback callback, int textureY)
		{
			super(id, x, y, width, height, text);
			this.callback = callback;
			this.textureY = textureY;
		}
	}
}
