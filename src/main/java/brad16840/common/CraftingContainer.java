/*
 * Crafting panel with nine grid slots and one result slot, each backed by its own tq. Whenever the
 * grid's e() runs, the result is set from aaf.a().a for the grid and player.q. The result slot
 * refuses anything put into it, and its a(player, stack) hook calls grid.a(i, 1) on every occupied
 * cell. On close, the grid is emptied and its stacks go back to the player.
 */
package brad16840.common;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import unnamed.aaf;
import unnamed.bjo;
import unnamed.bkb;
import unnamed.tq;
import unnamed.uf;
import unnamed.ye;

/**
 * A 3x3 crafting grid and its result; what is left in the grid is given back on close.
 */
public class CraftingContainer extends StackableContainer
{
	private static final bjo texture = new bjo("brad16840", "textures/gui/crafting.png");
	/**
	 * The grid's override has no player argument, so it reads this field.
	 */
	private uf player;
	private tq result = new tq("Result", true, 1);
	private tq grid = new tq("container.crafting", false, 9)
	{
		@Override
		public void e()
		{
			result.a(0, aaf.a().a(this, player.q));
		}
	};

	public CraftingContainer(uf player)
	{
		// Panel height is 22 + 54 + 24 = 100, for three rows of 18.
		super(176, 22 + 54 + 24);
		this.player = player;
	}

	@Override
	public boolean initContainer(uf player)
	{
		for (int y = 0; y < 3; y++)
		{
			for (int x = 0; x < 3; x++)
			{
				// Grid indices run row-major from 0 to 8, starting at x 30 with 18 pixels between
				// cells.
				addSlotToContainer(ContainerStack.ContainerSection.CRAFTING, new ContainerSlot(grid, x + y * 3, 30 + x * 18, 18 + y * 18 + getOffset()));
			}
		}
		addSlotToContainer(ContainerStack.ContainerSection.CRAFTING, new ContainerSlot(result, 0, 124, 36 + getOffset())
		{
			@Override
			public boolean a(ye stack)
			{
				return false;
			}

			@Override
			public void a(uf player, ye stack)
			{
				for (int i = 0; i < 9; i++) if (grid.a(i) != null) grid.a(i, 1);
			}
		});
		return true;
	}

	@Override
	public void onClosed(uf player)
	{
		for (int i = 0; i < 9; i++)
		{
			ye stack = grid.a(i);
			if (stack == null) continue;
			// The cell is cleared before the stack is handed out, so the stack cannot also remain
			// in the grid.
			grid.a(i, null);
			if (!player.q.I && !player.bn.a(stack)) player.a(stack, false);
		}
	}

	@Override
	@SideOnly(Side.CLIENT)
	public void drawForeground(int mouseX, int mouseY)
	{
		gui.text(this, bkb.a(grid.b())).drawString(8, 6 + getOffset(), 0xFF404040);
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
		return 9;
	}

	@Override
	public int getRowSize()
	{
		return 3;
	}
}
