// Stand-in for Minecraft 1.6.4's GuiTextField (aui): a one-line text box that takes keys while focused.
package unnamed;

public class aui
{
	public int a, b, c, d;
	private String e = "";
	private boolean f;

	public aui(int x, int y, int width, int height) { a = x; b = y; c = width; d = height; }
	public void a(String text) { e = text; }
	public String b() { return e; }
	public boolean l() { return f; }
	public void a(int mouseX, int mouseY, int button) { f = mouseX >= a && mouseX < a + c && mouseY >= b && mouseY < b + d; }

	public boolean a(char c, int key)
	{
		if (!f) return false;
		// No cursor, clipboard or 32-character limit here, unlike Minecraft.
		if (key == 14 && e.length() > 0) e = e.substring(0, e.length() - 1);
		else if (c >= ' ') e += c;
		else return false;
		return true;
	}
}
