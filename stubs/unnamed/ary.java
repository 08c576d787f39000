// Stand-in for Minecraft 1.6.4's TileEntityChest (ary): 27 slots saved with the tile entity.
package unnamed;

public class ary extends asp implements mo
{
	private ye[] i = new ye[27];
	public int h;

	public int j_() { return i.length; }
	public ye a(int slot) { return i[slot]; }
	public void a(int slot, ye stack) { i[slot] = stack; }
	public String b() { return "container.chest"; }
	public void k_() { h++; }
	public void g() { h--; }

	public void a(by tag)
	{
		super.a(tag);
		for (int n = 0; n < i.length; n++) i[n] = tag.b("" + n) ? ye.a(tag.l("" + n)) : null;
	}

	/**
	 * Slots are saved under their own numbers, not in Minecraft's Items list with a Slot byte on
	 * each entry.
	 */
	public void b(by tag)
	{
		super.b(tag);
		for (int n = 0; n < i.length; n++) if (i[n] != null) tag.a("" + n, i[n].b(new by()));
	}
}
