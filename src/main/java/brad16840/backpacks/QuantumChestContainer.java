/*
 * Single-slot container over a quantum chest's tile entity. The slot accepts only a Backpack or a
 * QuantumBackpack. Any QuantumBackpack put in is stamped with this chest's position and dimension
 * before it is stored, which ties it to this chest. The panel is a fixed 176 by 64 pixels, that is
 * 22 + 18 + 24.
 */
package brad16840.backpacks;

import brad16840.common.BlockPos;
import brad16840.common.ContainerStack;
import brad16840.common.StackableContainer;
import brad16840.common.UniqueItem;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import unnamed.bjo;
import unnamed.mo;
import unnamed.uf;
import unnamed.ye;

/**
 * The quantum chest's slot: a quantum backpack put in it is linked to this chest.
 */
public class QuantumChestContainer extends StackableContainer implements UniqueItem.BaseInventoryProvider
{
	private static final bjo texture = new bjo("brad16840", "textures/gui/quantum.png");
	private QuantumChestTileEntity tileEntity;
	/**
	 * The position and dimension given at construction are what get written into quantum
	 * backpacks.
	 */
	private BlockPos pos;
	private int dimension;

	public QuantumChestContainer(QuantumChestTileEntity tileEntity, BlockPos pos, int dimension)
	{
		super(176, 22 + 18 + 24);
		this.tileEntity = tileEntity;
		this.pos = pos;
		this.dimension = dimension;
		UniqueItem.registerBaseInventoryProvider(this);
	}

	@Override
	public boolean initContainer(uf player)
	{
		addSlotToContainer(ContainerStack.ContainerSection.CHEST, new ContainerSlot(tileEntity, 0, 80, 18 + getOffset())
		{
			@Override
			public int a()
			{
				return 1;
			}

			@Override
			public boolean a(ye stack)
			{
				// A stack whose item is neither class is refused, so no other item can sit in the
				// chest.
				return stack.b() instanceof Backpack || stack.b() instanceof QuantumBackpack;
			}

			@Override
			public void c(ye stack)
			{
				// The link is written before super.c stores the stack, so the stored stack already
				// carries it. A plain Backpack goes in unchanged.
				if (stack != null && stack.b() instanceof QuantumBackpack)
				{
					QuantumBackpack.setChestPosition(stack, pos);
					QuantumBackpack.setChestDimension(stack, dimension);
				}
				super.c(stack);
			}
		});
		return true;
	}

	@Override
	@SideOnly(Side.CLIENT)
	public void drawForeground(int mouseX, int mouseY)
	{
		// The title comes from the tile entity's b(), which returns "Quantum Chest".
		gui.text(this, tileEntity.b()).drawString(8, 6 + getOffset(), 0xFF404040);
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
		return 1;
	}

	@Override
	public int getRowSize()
	{
		return 1;
	}

	@Override
	public mo getInventory(uf player)
	{
		return tileEntity;
	}
}
