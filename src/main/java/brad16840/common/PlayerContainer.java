/*
 * Shows the player's own inventory as one panel of a stacked container: 27 main slots and 9 hotbar
 * slots drawn over a 176x100 texture. It keeps no separate storage, so refresh and save do nothing
 * and `getId` returns "none", the same parent id `PacketHandler` resolves to the player's own
 * inventory. Right-clicking an openable item adds its container to the `ContainerStack`.
 * Right-clicking a `zh` item whose `g()` equals `aqz.aD.cF` adds a `CraftingContainer`. Holding
 * shift picks the next stack.
 */
package brad16840.common;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.ArrayList;

import org.lwjgl.opengl.GL11;

import unnamed.aqz;
import unnamed.bjo;
import unnamed.bkb;
import unnamed.kp;
import unnamed.ud;
import unnamed.uf;
import unnamed.ye;
import unnamed.zh;

public class PlayerContainer extends StackableContainer {
	
	private ud inventory;
	private static final bjo texture = new bjo("brad16840", "textures/gui/player.png");
	
	public PlayerContainer(ud inventory) {
		super(176, 100);
		this.inventory = inventory;
		inventory.d.a(kp.f, 1);
	}

	@Override
	public boolean initContainer(uf player) {
		for (int y = 0; y < 3; y++) {
            for(int x = 0; x < 9; x++) {
                // `x + y*9 + 9` maps row 0 column 0 to slot 9 and row 2 column 8 to slot 35, at
                // 18-pixel spacing from (8,18); hotbar slots 0 to 8 sit in one row at y 76.
                addSlotToContainer(ContainerStack.ContainerSection.INVENTORY_NOT_HOTBAR, new StackableContainer.ContainerSlot(inventory, x + y*9 + 9, 8 + x*18, 18 + y*18));
            }
        }
		for (int x = 0; x < 9; x++) {
			addSlotToContainer(ContainerStack.ContainerSection.INVENTORY_HOTBAR, new StackableContainer.ContainerSlot(inventory, x, 8 + x*18, 76));
		}
		return true;
	}
	
	@Override
	public boolean static_refreshInventories(uf player, ArrayList<StackableContainer> containers) {
		return true;
	}
	
	@Override
	public void onClosed(uf player) {
		for (int i = 0; i < inventory.j_(); i++) {
			ye stack = inventory.a(i);
			// On close, every `UpdatableItem` stack in the inventory gets `updateItemStack(null,
			// stack)`.
			if (stack != null && stack.b() instanceof UniqueItem.UpdatableItem) ((UniqueItem.UpdatableItem)stack.b()).updateItemStack(null, stack);
		}
	}

	@Override
	public ye transferStackInSlot(uf player, StackableContainer.ContainerSlot slot) {
		ye itemstack = null;

        if (slot != null && slot.e()) {
        	
            ye itemstack1 = slot.d();
            itemstack = itemstack1.m();

            // Shift-transfer merges into container indices 0 to 36; a failed merge returns null
            // and leaves the slot untouched.
            if (!container.mergeItemStack(this, itemstack1, 0, 36, false)) return null;

            slot.a(itemstack1, itemstack);

            if (itemstack1.b == 0) slot.c(null);
            else slot.f();

            // When the stack size did not change, null is returned instead of the copy.
            if (itemstack1.b == itemstack.b) return null;

            slot.a(player, itemstack);
        }

        return itemstack;
	}

	@Override
	@SideOnly(Side.CLIENT)
	public void drawForeground(int x, int y) {
		// The title is `inventory.b()` as is when `inventory.c()` is true, otherwise passed
		// through `bkb.a`, then truncated to `guiWidth-16`.
		gui.text(this, inventory.c() ? inventory.b() : bkb.a(inventory.b())).truncateString(guiWidth-16).drawString(8, 6, 0xFF404040);
	}

	@Override
	@SideOnly(Side.CLIENT)
	public void drawBackground(int x, int y) {
		GL11.glColor4f(1F,1F,1F,1F);
		gui.bindTexture(texture);
		gui.drawTexture(this, 0, 0, guiWidth, guiHeight, 0, 0);
	}

	@Override
	public void static_saveInventories(uf player,
			ArrayList<StackableContainer> containers) {
		
	}

	@Override
	public String getId() {
		return "none";
	}

	@Override
	public int getSlotCount() {
		return 36;
	}

	@Override
	public boolean customRightClick(uf player, int slot, boolean holdingShift) {
		
		ye stack = container.a(slot).d();
		
        int openStackId = stackId;
		
		if (holdingShift) {
			openStackId++;
			// Shift moves to the next stack and wraps. E.g. with 3 stacks, stack 2 moves to 0.
			if (openStackId >= container.stacks.length) openStackId = 0;
		}
		
		if (stack != null) {
			// Inventories are saved whenever the slot holds a stack, before the item type is
			// checked.
			container.saveInventories(player);
    		if (stack.b() instanceof UniqueItem.OpenableItem) {
        		UniqueItem.OpenableItem item = (UniqueItem.OpenableItem)stack.b();
    			StackableContainer c = item.openContainer(player, player.bn, stack, openStackId);
    			if (c != null) container.addContainer(player, item.getPreferredStack(container, openStackId), c);
    			else if (isClient()) gui.overrideFailed = true;
    			return true;
    		}
    		else if (stack.b() instanceof zh && ((zh)stack.b()).g() == aqz.aD.cF) {
    			container.addContainer(player, openStackId, new CraftingContainer(player));
    			return true;
    		}
		}
		
		// An empty slot or any other item returns false.
		return false;
		
	}

	@Override
	public int getRowSize() {
		return 9;
	}

}
