// Stand-in for Minecraft 1.6.4's GuiButton (aut): size, position, label and id.
package unnamed;

public class aut
{
	public int a, b, c, d, g;
	public String f;

	public aut(int id, int x, int y, int width, int height, String label) { g = id; c = x; d = y; a = width; b = height; f = label; }
}
