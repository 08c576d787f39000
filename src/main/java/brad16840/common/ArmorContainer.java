/*
 * One-row container over four slots of the given inventory, each holding one item. A slot accepts
 * only a stack whose item is a wh with b equal to that slot's position in the row.
 */
package brad16840.common;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import unnamed.bjo;
import unnamed.ud;
import unnamed.uf;
import unnamed.wh;
import unnamed.ye;

/**
 * The four armour slots of the player's inventory, helmet first.
 */
public class ArmorContainer extends StackableContainer
{
	private static final bjo texture = new bjo("brad16840", "textures/gui/armor.png");
	private ud inventory;

	public ArmorContainer(ud inventory)
	{
		super(176, 22 + 18 + 24);
		this.inventory = inventory;
	}

	@Override
	public boolean initContainer(uf player)
	{
		for (int i = 0; i < 4; i++)
		{
			// The loop index is copied into a final local so that the anonymous slot can capture
			// it.
			final int type = i;
			// Inventory index 39 - i maps position 0 to 39 and position 3 to 36, so indices run
			// downward across the row.
			addSlotToContainer(ContainerStack.ContainerSection.ARMOR, new ContainerSlot(inventory, 39 - i, 8 + i * 18, 18 + getOffset())
			{
				@Override
				public int a()
				{
					return 1;
				}

				@Override
				public boolean a(ye stack)
				{
					return stack.b() instanceof wh && ((wh)stack.b()).b == type;
				}
			});
		}
		return true;
	}

	@Override
	@SideOnly(Side.CLIENT)
	public void drawForeground(int mouseX, int mouseY)
	{
		gui.text(this, "Armor").drawString(8, 6 + getOffset(), 0xFF404040);
	}

	@Override
	@SideOnly(Side.CLIENT)
	public void drawBackground(int x, int y)
	{
		drawBackground(texture);
	}

	@Override
	public int getSlotCount()
	{
		return 4;
	}

	@Override
	public int getRowSize()
	{
		return 4;
	}
}
