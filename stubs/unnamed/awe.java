// Stand-in for Minecraft 1.6.4's GuiScreen (awe). Nothing is rendered: what the screen draws is recorded in `drawn`.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class awe
{
	public static boolean shift;
	public atv f;
	public int g = 427, h = 240;
	public List<aut> i = new ArrayList<aut>();
	public List<String> drawn = new ArrayList<String>();

	public void a(atv minecraft) { f = minecraft; i.clear(); A(); }
	public void A() {}
	public void g() {}
	public static boolean m() { return shift; }
	public void b(String text, int x, int y, int colour) { drawn.add("text \"" + text + "\" at " + x + "," + y); }
	public void b(int x, int y, int u, int v, int w, int h) { drawn.add("texture " + w + "x" + h + " at " + x + "," + y + " from " + u + "," + v); }
	public void a(aut button) {}

	public void a(int mouseX, int mouseY, float partialTicks)
	{
		for (aut button : i) drawn.add("button [" + button.f + "] at " + button.c + "," + button.d);
	}

	public void a(char c, int key)
	{
		if (key == 1) f.h.i();
	}

	public void a(int mouseX, int mouseY, int button)
	{
		for (aut b : new ArrayList<aut>(i))
		{
			// No click sound plays, and disabled or hidden buttons are not skipped as in
			// Minecraft.
			if (button == 0 && mouseX >= b.c && mouseY >= b.d && mouseX < b.c + b.a && mouseY < b.d + b.b) a(b);
		}
	}
}
