// Stand-in for Minecraft 1.6.4's GuiIngame (avg): the overlay's tick counter.
package unnamed;

public class avg
{
	public int e;

	public int c() { return e; }
}
