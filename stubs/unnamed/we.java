// Stand-in for Minecraft 1.6.4's Slot (we), written from its callers.
package unnamed;

public class we
{
	public final mo f;
	private final int a;
	public int g, h, i;

	public we(mo inventory, int index, int x, int y) { f = inventory; a = index; h = x; i = y; }
	public ye d() { return f.a(a); }
	public boolean e() { return d() != null; }
	public void c(ye stack) { f.a(a, stack); f(); }
	public void f() { f.e(); }
	public boolean a(ye stack) { return true; }
	public int a() { return f.d(); }
	public ye a(int count) { return f.a(a, count); }
	/**
	 * Empty here, unlike Minecraft's, which reports crafted stack-size differences.
	 */
	public void a(ye stack, ye copy) {}
	public void a(uf player, ye stack) { f(); }
}
