/*
 * Container made of several stacks of StackableContainers, each stack one horizontal band of the
 * screen. Only the top of each stack has slots. updateContainers clears all slots, recomputes the
 * layout from the tops' sizes, and lets each top add its slots through addSlot, which offsets them
 * by the layout. It repeats while any container sets reupdateContainers. Every slot click
 * refreshes all inventories grouped by exact class, and closing a container or the screen saves
 * them first.
 */
package brad16840.common;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import unnamed.uf;
import unnamed.uy;
import unnamed.we;
import unnamed.ye;

/**
 * Stacks of containers, drawn one above the other: only the top container of each stack has
 * slots. The client and the server build the same stacks.
 */
public class ContainerStack extends uy
{
	public enum ContainerSection
	{
		CHEST, INVENTORY_NOT_HOTBAR, INVENTORY_HOTBAR, ARMOR, CRAFTING
	}

	public interface Callback
	{
		public void call();
	}

	/**
	 * The index is the stackId. Each list runs from bottom to top, and closeContainer never
	 * empties one.
	 */
	public ArrayList<StackableContainer>[] stacks;
	public Layout layout = new Layout();
	/**
	 * A container sets this during initContainer or a refresh to ask for another layout pass.
	 */
	public boolean reupdateContainers = false;
	public uf player;
	/**
	 * Only ContainerStackGui sets this. While it is null, updateContainers skips the button
	 * rebuild.
	 */
	public ContainerStackGui gui;

	@SuppressWarnings("unchecked")
	public ContainerStack(uf player, StackableContainer[] containers)
	{
		this.player = player;
		stacks = new ArrayList[containers.length];
		for (int i = 0; i < containers.length; i++)
		{
			stacks[i] = new ArrayList<StackableContainer>();
			stacks[i].add(containers[i]);
		}
		// Slots exist as soon as the object is constructed.
		updateContainers();
	}

	public StackableContainer top(int stackId)
	{
		return stacks[stackId].get(stacks[stackId].size() - 1);
	}

	/**
	 * Builds the slots of the top containers again; a container that changes its size asks for
	 * another round.
	 */
	public boolean updateContainers()
	{
		do
		{
			reupdateContainers = false;
			// All slots are dropped before each pass, so a repeated pass does not leave
			// duplicates.
			c.clear();
			b.clear();
			layout.update();
			for (int i = 0; i < stacks.length; i++)
			{
				StackableContainer top = top(i);
				// These are set before initContainer, because addSlot reads stackId to place the
				// container's slots.
				top.container = this;
				top.stackId = i;
				// One failing container aborts the whole rebuild, and addContainer reacts by
				// closing it.
				if (!top.initContainer(player)) return false;
			}
		}
		while (reupdateContainers);
		if (gui != null) gui.initButtons();
		return true;
	}

	public void addSlot(StackableContainer owner, ContainerSection section, StackableContainer.ContainerSlot slot)
	{
		slot.owner = owner;
		slot.section = section;
		// The layout offsets are added to the coordinates the container gave the slot. Containers
		// are centred horizontally and placed at the top of their stack's band.
		slot.h += layout.left(owner);
		slot.i += layout.top[owner.stackId];
		a(slot);
	}

	/**
	 * Opens a container on top of a stack, unless the same item is open already.
	 */
	public void addContainer(uf player, int stackId, StackableContainer container)
	{
		if (container == null || stackId < 0 || stackId >= stacks.length) return;
		for (ArrayList<StackableContainer> stack : stacks)
		{
			// A container reporting "none" is never a duplicate. Any other identifier that is
			// already open anywhere blocks a second copy.
			for (StackableContainer open : stack) if (!open.getId().equals("none") && open.getId().equals(container.getId())) return;
		}
		stacks[stackId].add(container);
		// When the new top fails initContainer it is closed again, so the previous top returns.
		if (!updateContainers()) closeContainer(player, stackId);
	}

	/**
	 * Closes the top container of a stack; closing the last one closes the screen.
	 */
	public void closeContainer(uf player, int stackId)
	{
		if (stackId < 0 || stackId >= stacks.length) return;
		// Inventories are saved before anything is removed.
		saveInventories(player);
		if (stacks[stackId].size() < 2)
		{
			player.i();
			return;
		}
		// onClosed runs on the removed container, and the rebuild then shows the one beneath it.
		stacks[stackId].remove(stacks[stackId].size() - 1).onClosed(player);
		updateContainers();
	}

	private ArrayList<ArrayList<StackableContainer>> groups()
	{
		// LinkedHashMap keeps the groups in first-seen order. Because grouping is by exact class,
		// a QuantumContainer and a BackpackContainer fall in separate groups.
		LinkedHashMap<Class<?>, ArrayList<StackableContainer>> groups = new LinkedHashMap<Class<?>, ArrayList<StackableContainer>>();
		for (ArrayList<StackableContainer> stack : stacks)
		{
			for (StackableContainer container : stack)
			{
				if (!groups.containsKey(container.getClass())) groups.put(container.getClass(), new ArrayList<StackableContainer>());
				groups.get(container.getClass()).add(container);
			}
		}
		return new ArrayList<ArrayList<StackableContainer>>(groups.values());
	}

	public void saveInventories(uf player)
	{
		// The first container's static_ method handles its whole group.
		for (ArrayList<StackableContainer> group : groups()) group.get(0).static_saveInventories(player, group);
	}

	public boolean refreshInventories(uf player)
	{
		for (ArrayList<StackableContainer> group : groups())
		{
			// One failing group stops the refresh, and the rest are not refreshed.
			if (!group.get(0).static_refreshInventories(player, group)) return false;
		}
		// Rebuilds only when a refresh asked for one, and returns that rebuild's result.
		return !reupdateContainers || updateContainers();
	}

	/**
	 * Takes the slots as they are as already sent, for changes the client makes itself.
	 */
	public void detectAndIgnoreChanges()
	{
		for (int i = 0; i < c.size(); i++)
		{
			ye stack = a(i).d();
			b.set(i, stack == null ? null : stack.m());
		}
	}

	public boolean overrideRightClick(int slot, int mouseClick, boolean holdingShift, uf player)
	{
		// Only button 1 on an existing slot goes to the container that owns it.
		if (slot < 0 || slot >= c.size() || mouseClick != 1) return false;
		return ((StackableContainer.ContainerSlot)a(slot)).owner.customRightClick(player, slot, holdingShift);
	}

	@Override
	public ye a(int slot, int button, int mode, uf player)
	{
		ye result = super.a(slot, button, mode, player);
		// A refresh follows every click, so containers see the slot changes it made.
		refreshInventories(player);
		return result;
	}

	/**
	 * A shift-click moves the item to the top container of the next stack.
	 */
	@Override
	public ye b(uf player, int slot)
	{
		StackableContainer.ContainerSlot from = (StackableContainer.ContainerSlot)a(slot);
		// The target wraps around: with stacks 0, 1 and 2, a shift-click in stack 2 goes to stack
		// 0. With a single stack, it goes back into the same stack.
		return top((from.owner.stackId + 1) % stacks.length).transferStackInSlot(player, from);
	}

	/**
	 * Merges into the slots start to end of one container: first onto stacks of the same item,
	 * then into empty slots that take it.
	 */
	public boolean mergeItemStack(StackableContainer target, ye stack, int start, int end, boolean reverse)
	{
		ArrayList<we> slots = new ArrayList<we>();
		// Only the target's slots are collected, in order, so start and end index that container's
		// slots rather than the whole list.
		for (we slot : c) if (((StackableContainer.ContainerSlot)slot).owner == target) slots.add(slot);
		end = Math.min(end, slots.size());
		boolean merged = false;
		// Two passes ensure existing stacks fill before any empty slot is used. Both stop once
		// stack.b reaches zero.
		for (int pass = 0; pass < 2; pass++)
		{
			for (int n = start; n < end && stack.b > 0; n++)
			{
				// Reverse walks from end-1 down to start; start 0 and end 3 visit 2, 1, 0.
				we slot = slots.get(reverse ? end - 1 - n + start : n);
				ye inSlot = slot.d();
				if (pass == 0 && ye.a(inSlot, stack))
				{
					// The room left is the smaller of the two limits minus what the slot already
					// holds. A full slot gives count 0 or less and is skipped.
					int count = Math.min(stack.b, Math.min(inSlot.e(), slot.a()) - inSlot.b);
					if (count <= 0) continue;
					inSlot.b += count;
					stack.b -= count;
					slot.f();
					merged = true;
				}
				else if (pass == 1 && inSlot == null && slot.a(stack))
				{
					slot.c(stack.a(Math.min(stack.b, slot.a())));
					merged = true;
				}
			}
		}
		return merged;
	}

	@Override
	public void b(uf player)
	{
		// Everything is saved once, then each stack is closed from its top down.
		super.b(player);
		saveInventories(player);
		for (ArrayList<StackableContainer> stack : stacks)
		{
			for (int i = stack.size() - 1; i >= 0; i--) stack.get(i).onClosed(player);
		}
	}

	public class Layout
	{
		public int width, height;
		public int[] top = new int[0];

		public boolean isTop(int stackId)
		{
			return stackId == 0;
		}

		public void update()
		{
			width = height = 0;
			top = new int[stacks.length];
			for (int i = 0; i < stacks.length; i++)
			{
				// Bands are laid out top to bottom, each starting where the previous one ended.
				// Tops 64 and 76 high give top {0, 64} and height 140.
				top[i] = height;
				height += top(i).guiHeight;
				width = Math.max(width, top(i).guiWidth);
			}
		}

		public int left(StackableContainer container)
		{
			// Centring: a 176-wide container in a 232-wide layout starts at 28.
			return (width - container.guiWidth) / 2;
		}
	}
}
