/*
 * Shows the inventory of a chest-type block at a fixed position as one pane of a ContainerStack,
 * in a grid nine slots wide. The inventory is resolved again through getInventory on each
 * initContainer and static_refreshInventories call, which return false once it can't be found.
 * wasClosed links onClosed and initContainer so the inventory's k_ hook runs at most once per
 * opening. getOffset shifts title, slots and background down 22 pixels when the pane is at the top
 * of the layout.
 */
package brad16840.common;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.ArrayList;

import net.minecraftforge.common.ForgeDirection;

import org.lwjgl.opengl.GL11;

import unnamed.abw;
import unnamed.ank;
import unnamed.aqz;
import unnamed.ary;
import unnamed.asf;
import unnamed.bjo;
import unnamed.bkb;
import unnamed.mn;
import unnamed.mo;
import unnamed.uf;
import unnamed.wb;
import unnamed.ye;
import unnamed.zh;

public class ChestContainer extends StackableContainer implements UniqueItem.BaseInventoryProvider {
    private mo inventory;
    private int x, y, z;
    private static final bjo texture = new bjo("brad16840", "textures/gui/chest.png");
    private boolean wasClosed = true;

    /**
     * For aqz.az blocks, returns null when the block above this or above any same-id horizontal
     * neighbour is solid on its down face, or ank.m holds there. Otherwise the first same-id
     * neighbour, checked in the order x-1, x+1, z-1, z+1, is joined into an mn named
     * "container.chestDouble" with the lower-coordinate half first: a neighbour at x+1 gives
     * mn(this, neighbour).
     */
    public static mo getInventory(uf player, abw world, int x, int y, int z) {
        int id = world.a(x,y,z);
        if (aqz.s[id] == aqz.az)
        {
            mo chest = (ary)world.r(x, y, z);
            if (chest == null) return null;
            if (world.isBlockSolidOnSide(x, y + 1, z, ForgeDirection.DOWN))
            {
                return null;
            }

            if (ank.m(world, x, y, z))
            {
                return null;
            }

            if (world.a(x - 1, y, z) == id && (world.isBlockSolidOnSide(x - 1, y + 1, z, ForgeDirection.DOWN) || ank.m(world, x - 1, y, z)))
            {
                return null;
            }

            if (world.a(x + 1, y, z) == id && (world.isBlockSolidOnSide(x + 1, y + 1, z, ForgeDirection.DOWN) || ank.m(world, x + 1, y, z)))
            {
                return null;
            }

            if (world.a(x, y, z - 1) == id && (world.isBlockSolidOnSide(x, y + 1, z - 1, ForgeDirection.DOWN) || ank.m(world, x, y, z - 1)))
            {
                return null;
            }

            if (world.a(x, y, z + 1) == id && (world.isBlockSolidOnSide(x, y + 1, z + 1, ForgeDirection.DOWN) || ank.m(world, x, y, z + 1)))
            {
                return null;
            }

            if (world.a(x - 1, y, z) == id)
            {
                chest = new mn("container.chestDouble", (ary)world.r(x - 1, y, z), chest);
            }
            else if (world.a(x + 1, y, z) == id)
            {
                chest = new mn("container.chestDouble", chest, (ary)world.r(x + 1, y, z));
            }
            else if (world.a(x, y, z - 1) == id)
            {
                chest = new mn("container.chestDouble", (ary)world.r(x, y, z - 1), chest);
            }
            else if (world.a(x, y, z + 1) == id)
            {
                chest = new mn("container.chestDouble", chest, (ary)world.r(x, y, z + 1));
            }
            return chest;
        } else
        if (aqz.s[id] == aqz.bX)
        {
            // The player's bK inventory is returned after a(enderChest) is called on it, unless
            // either is null or world.u holds one block above.
            wb enderInventory = player.bK();
            asf enderChest = (asf)world.r(x, y, z);
            if (enderInventory == null || enderChest == null) return null;
            if(world.u(x, y + 1, z)) return null;
            enderInventory.a(enderChest);
            return enderInventory;
        }

      return null;
    }

    public int getOffset() {
        if (this.container.layout.isTop(this.stackId)) return 22;
        return 0;
    }

    public ChestContainer(mo inventory, int x, int y, int z)
    {
        // Height is 22 + 18 per full row of nine + 24: 27 slots give 3 rows and 100 pixels, 54
        // slots 6 rows and 154; slots past a multiple of nine get no row.
        super(176, 22 + 18 * (inventory.j_() / 9) + 24);
        this.x = x;
        this.y = y;
        this.z = z;
        this.inventory = inventory;
        UniqueItem.registerBaseInventoryProvider(this);
    }

    @Override
    public boolean initContainer(uf player) {
        inventory = getInventory(player, player.q, this.x, this.y, this.z);
        if (inventory == null) return false;

        // k_ runs only on the first init after a close and only when player.q.I is false.
        if (wasClosed && !player.q.I) {
            wasClosed = false;
            inventory.k_();
        }

        int numRows = inventory.j_() / 9;
        for(int y = 0; y < numRows; ++y)
        {
            for(int x = 0; x < 9; ++x)
            {
                // Slot x + y*9 sits at (8 + 18x, 18 + 18y + offset); slot 10 is row 1, column 1 at
                // (26, 36 + offset).
                addSlotToContainer(ContainerStack.ContainerSection.CHEST, new StackableContainer.ContainerSlot(this.inventory, x + y * 9, 8 + x * 18, 18 + y * 18 + getOffset()));
            }
        }

        // If the inventory's size no longer matches the stored height, the height is recomputed
        // and container.reupdateContainers is set; the method returns true either way.
        if (this.guiHeight != (22 + 18 * (inventory.j_() / 9) + 24)) {
            this.guiHeight = 22 + 18 * (inventory.j_() / 9) + 24;
            container.reupdateContainers = true;
            return true;
        }
        return true;
    }

    @Override
    public boolean static_refreshInventories(uf player, ArrayList<StackableContainer> containers) {
        // Every entry is cast to ChestContainer, and the loop returns false at the first one
        // without an inventory, leaving later entries unrefreshed.
        for(int i = 0; i < containers.size(); i++) {
            ((ChestContainer)containers.get(i)).inventory = getInventory(player, player.q, ((ChestContainer)containers.get(i)).x, ((ChestContainer)containers.get(i)).y, ((ChestContainer)containers.get(i)).z);
            if (((ChestContainer)containers.get(i)).inventory == null) return false;
        }
        return true;
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void initButtons() {
        // The button sits at the top for the top pane and at guiHeight - 20 otherwise, reading
        // "Close" when the stack holds fewer than two containers; cachedStackId fixes which stack
        // the callback closes.
        boolean onlyOne = container.stacks[stackId].size() < 2;
        final int cachedStackId = stackId;
        this.gui.addButton(new StackableContainer.ContainerButton(0, 0, container.layout.isTop(stackId) ? 0 : guiHeight - 20, guiWidth, 20, onlyOne ? "Close" : "Back: " + container.stacks[stackId].size(), new ContainerStack.Callback() {
            @Override
            public void call() {
                ChestContainer.this.gui.closeContainer(cachedStackId);
            }
        }, 68));
    }

    @Override
    public void onClosed(uf player)
    {
        // Set before the null check so the next initContainer calls k_ even if the inventory was
        // lost.
        wasClosed = true;
        if (this.inventory == null) return;
        if (!player.q.I) this.inventory.g();

        for(int i = 0; i < this.inventory.j_(); ++i) {
            ye stack = this.inventory.a(i);
            if (stack != null && stack.b() instanceof UniqueItem.UpdatableItem) {
                ((UniqueItem.UpdatableItem)stack.b()).updateItemStack(null, stack);
            }
        }
    }

    @Override
    public ye transferStackInSlot(uf player, StackableContainer.ContainerSlot slot)
    {
        // Merges the slot's stack into this container's slots 0 to j_() through
        // container.mergeItemStack, comparing against an m() copy; returns null when nothing
        // merged or itemstack1.b is unchanged, otherwise the copy.
        ye itemstack = null;

        if (slot != null && slot.e())
        {
            ye itemstack1 = slot.d();
            itemstack = itemstack1.m();

            if (!container.mergeItemStack(this, itemstack1, 0, this.inventory.j_(), false))
            {
                return null;
            }

            slot.a(itemstack1, itemstack);

            if (itemstack1.b == 0)
            {
                slot.c(null);
            }
            else
            {
                slot.f();
            }

            if (itemstack1.b == itemstack.b)
            {
                return null;
            }

            slot.a(player, itemstack);
        }

        return itemstack;
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void drawForeground(int mouseX, int mouseY) {
        // Title is inventory.b(), passed through bkb.a unless c() is true, cut to guiWidth - 16.
        this.gui.text(this, this.inventory.c() ? this.inventory.b() : bkb.a(this.inventory.b())).truncateString(this.guiWidth - 16).drawString(8, 6 + getOffset(), 0xFF404040);
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void drawBackground(int x, int y) {
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        this.gui.bindTexture(texture);
        this.gui.drawTexture(this, 0, getOffset(), this.guiWidth, this.guiHeight - 22, 0, 0);

        int numRows = inventory.j_() / 9;
        // Above 3 rows, a 61-pixel strip from texture row 17 is drawn again at offset + 71 to
        // lengthen the background.
        if (numRows > 3) this.gui.drawTexture(this, 0, getOffset() + 54 + 17, this.guiWidth, 61, 0, 17);
    }

    @Override
    public String getId() {
        // Same "none" string Common.ensureInventoryIdentifiers uses as parent id for inventories
        // that aren't ItemStackInventory.
        return "none";
    }

    @Override
    public boolean customRightClick(uf player, int slot, boolean holdingShift) {
        ye stack = container.a(slot).d();
        int openStackId = this.stackId;

        // Shift targets the next stack, wrapping: with two stacks, stackId 1 becomes 2 and wraps
        // to 0.
        if (holdingShift) {
            openStackId++;
            if (openStackId >= this.container.stacks.length) openStackId = 0;
        }

        if (stack != null) {
            this.container.saveInventories(player);
            // An OpenableItem always consumes the click; when openContainer returns null only the
            // client GUI's overrideFailed flag is set.
            if (stack.b() instanceof UniqueItem.OpenableItem) {
                UniqueItem.OpenableItem item = (UniqueItem.OpenableItem)stack.b();
                StackableContainer nested = item.openContainer(player, player.bn, stack, openStackId);
                if (nested != null) this.container.addContainer(player, item.getPreferredStack(this.container, openStackId), nested);
                else {
                    if (this.isClient()) this.gui.overrideFailed = true;
                }

                return true;
            } else if (stack.b() instanceof zh && ((zh)stack.b()).g() == aqz.aD.cF) {
                this.container.addContainer(player, openStackId, new CraftingContainer(player));
                return true;
            }
        }

        return false;
    }

    @Override
    public int getSlotCount() {
        if (this.inventory == null) return 0;
        return inventory.j_();
    }

    @Override
    public void static_saveInventories(uf player, ArrayList<StackableContainer> containers) {
        return;
    }

    @Override
    public mo getInventory(uf player) {
        return this.inventory;
    }

    @Override
    public int getRowSize() {
        return 9;
    }
}
