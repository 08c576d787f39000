// Stand-in for Minecraft 1.6.4's GuiContainer (awy): a screen over a container; clicks go through the host to the server.
package unnamed;

import host.Game;

public class awy extends awe
{
	public uy e;
	public int c = 176, d = 166;
	protected int p, q;

	public awy(uy container) { e = container; }
	public void A() { p = (g - c) / 2; q = (h - d) / 2; }
	protected void a(float partialTicks, int mouseX, int mouseY) {}
	protected void b(int mouseX, int mouseY) {}
	public void g() { if (f.h != null) e.b(f.h); }
	protected void a(we slot, int index, int button, int mode) { Game.current.windowClick(e.d, index, button, mode); }

	public void a(int mouseX, int mouseY, float partialTicks)
	{
		drawn.clear();
		a(partialTicks, mouseX, mouseY);
		drawn.add(e.c.size() + " slots");
		for (we slot : e.c) if (slot.e()) drawn.add("slot " + slot.g + " at " + (p + slot.h) + "," + (q + slot.i) + ": " + slot.d());
		b(mouseX, mouseY);
		super.a(mouseX, mouseY, partialTicks);
	}

	public void a(char c, int key)
	{
		// Fixed to key 18, whereas Minecraft closes on the player's inventory key binding,
		// whatever it is rebound to.
		if (key == 1 || key == 18) f.h.i();
	}
}
