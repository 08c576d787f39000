// Stand-in for Minecraft 1.6.4's InventoryBasic (tq): a named row of slots.
package unnamed;

public class tq implements mo
{
	private String a;
	private boolean b;
	private ye[] c;

	public tq(String name, boolean localized, int size) { a = name; b = localized; c = new ye[size]; }
	public int j_() { return c.length; }
	public ye a(int slot) { return c[slot]; }
	/**
	 * Unlike Minecraft, oversized stacks are not cut to the limit.
	 */
	public void a(int slot, ye stack) { c[slot] = stack; e(); }
	public String b() { return a; }
	public boolean c() { return b; }
}
