// Stand-in for Minecraft 1.6.4's InventoryLargeChest (mn): two chests as one inventory.
package unnamed;

public class mn implements mo
{
	private String a;
	private mo b, c;

	public mn(String name, mo first, mo second) { a = name; b = first; c = second; }
	public int j_() { return b.j_() + c.j_(); }
	public ye a(int slot) { return slot < b.j_() ? b.a(slot) : c.a(slot - b.j_()); }
	public void a(int slot, ye stack) { if (slot < b.j_()) b.a(slot, stack); else c.a(slot - b.j_(), stack); }
	public String b() { return a; }
	public void k_() { b.k_(); c.k_(); }
	public void g() { b.g(); c.g(); }
}
