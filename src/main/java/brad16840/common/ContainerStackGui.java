/*
 * Client screen for a ContainerStack, sized from its layout, that hands drawing, mouse clicks,
 * keys and buttons to the top container of each stack. initButtons runs again after every slot
 * rebuild. While it runs, current names the container whose buttons are being added, so addButton
 * offsets them into that container's band. A right-click on a slot goes to its owner first and
 * reaches the server only if the owner took it.
 */
package brad16840.common;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import unnamed.atv;
import unnamed.aut;
import unnamed.awy;
import unnamed.bjo;
import unnamed.uf;
import unnamed.we;

/**
 * The screen of a ContainerStack: the top container of each stack, one above the other.
 */
@SideOnly(Side.CLIENT)
public class ContainerStackGui extends awy
{
	public ContainerStack container;
	/**
	 * This is reset before each right-click is offered and checked afterwards. While it is true,
	 * the right-click packet is not sent.
	 */
	public boolean overrideFailed = false;
	private uf player;
	private StackableContainer current;

	public ContainerStackGui(uf player, StackableContainer[] containers)
	{
		super(new ContainerStack(player, containers));
		this.player = player;
		container = (ContainerStack)e;
		// Lets ContainerStack.updateContainers call initButtons after each rebuild.
		container.gui = this;
	}

	@Override
	public void A()
	{
		initButtons();
	}

	public void initButtons()
	{
		c = container.layout.width;
		d = container.layout.height;
		super.A();
		// Earlier buttons are dropped so that a rebuild does not keep stale ones.
		i.clear();
		for (int n = 0; n < container.stacks.length; n++)
		{
			current = container.top(n);
			current.gui = this;
			current.initButtons();
		}
	}

	private int left(StackableContainer c)
	{
		return p + container.layout.left(c);
	}

	private int top(StackableContainer c)
	{
		return q + container.layout.top[c.stackId];
	}

	public void addButton(StackableContainer.ContainerButton button)
	{
		// Button coordinates are relative to current's band, because addButton is only called
		// while initButtons is iterating.
		button.c += left(current);
		button.d += top(current);
		i.add(button);
	}

	public void closeContainer(int stackId)
	{
		PacketHandler.sendCloseContainerPacket(Common.channel, stackId);
		// The server is told first, then the same stack is closed here, so both sides keep
		// matching stacks.
		container.closeContainer(player, stackId);
	}

	public Text text(StackableContainer container, String text)
	{
		return new Text(container, text);
	}

	public void bindTexture(bjo texture)
	{
		atv.a(texture);
	}

	public void drawTexture(StackableContainer container, int x, int y, int width, int height, int u, int v)
	{
		b(left(container) + x, top(container) + y, u, v, width, height);
	}

	@Override
	protected void a(float partialTicks, int mouseX, int mouseY)
	{
		for (int n = 0; n < container.stacks.length; n++) container.top(n).drawBackground(mouseX, mouseY);
	}

	@Override
	protected void b(int mouseX, int mouseY)
	{
		for (int n = 0; n < container.stacks.length; n++) container.top(n).drawForeground(mouseX, mouseY);
	}

	@Override
	public void a(aut button)
	{
		if (button instanceof StackableContainer.ContainerButton) ((StackableContainer.ContainerButton)button).callback.call();
	}

	@Override
	public void a(int mouseX, int mouseY, int button)
	{
		super.a(mouseX, mouseY, button);
		// Each container receives coordinates relative to its own top-left corner.
		for (int n = 0; n < container.stacks.length; n++) container.top(n).mouseClicked(mouseX - left(container.top(n)), mouseY - top(container.top(n)));
	}

	@Override
	public void a(char c, int key)
	{
		// The first container that takes the key stops it. Otherwise the inventory key binding
		// closes the screen.
		for (int n = 0; n < container.stacks.length; n++) if (container.top(n).keyTyped(c, key)) return;
		if (key == Common.inventoryKeyBinding.d) player.i();
		else super.a(c, key);
	}

	/**
	 * A right-click on a slot goes to its container first (shift inverted when
	 * shiftOpensInSameStack); when it took the click the server is told to do the same.
	 */
	@Override
	protected void a(we slot, int index, int button, int mode)
	{
		if (button == 1 && slot instanceof StackableContainer.ContainerSlot)
		{
			boolean holdingShift = m() != Common.shiftOpensInSameStack;
			overrideFailed = false;
			if (((StackableContainer.ContainerSlot)slot).owner.customRightClick(player, index, holdingShift))
			{
				// The packet carries the shift value after inversion, so the server gets the same
				// value.
				if (!overrideFailed) PacketHandler.sendRightClick(Common.channel, index, button, holdingShift);
				return;
			}
		}
		super.a(slot, index, button, mode);
	}

	public class Text
	{
		private StackableContainer container;
		private String text;

		public Text(StackableContainer container, String text)
		{
			this.container = container;
			this.text = text;
		}

		/**
		 * Cuts the text to fit the width, at 6 pixels a character.
		 */
		public Text truncateString(int width)
		{
			// Example: width 160 fits 26 characters, so a 30-character text becomes its first 23
			// characters plus "...".
			if (text.length() * 6 > width) text = text.substring(0, Math.max(0, width / 6 - 3)) + "...";
			return this;
		}

		public void drawString(int x, int y, int colour)
		{
			// The position is relative to the container's band.
			b(text, left(container) + x, top(container) + y, colour);
		}
	}
}
