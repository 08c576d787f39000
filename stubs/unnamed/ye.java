// Stand-in for Minecraft 1.6.4's ItemStack (ye), written from its callers.
package unnamed;

import cpw.mods.fml.common.registry.LanguageRegistry;

public class ye
{
	public int b;
	public int d;
	private int f;
	public by e;

	public ye(yc item) { this(item.cv, 1, 0); }
	public ye(aqz block) { this(block.cF, 1, 0); }
	public ye(int id, int size, int damage) { d = id; b = size; f = damage; }
	public yc b() { return yc.g[d]; }
	public int k() { return f; }
	public int e() { return b().cw; }
	public by q() { return e; }
	public void d(by tag) { e = tag; }
	public ye m() { ye s = new ye(d, b, f); if (e != null) s.e = e.b(); return s; }
	public ye a(int n) { ye s = m(); s.b = n; b -= n; return s; }
	public ye a(abw world, uf player) { return b().a(this, world, player); }

	public void c(String name)
	{
		if (e == null) e = new by();
		by display = e.l("display");
		display.a("Name", name);
		e.a("display", display);
	}

	public String s()
	{
		if (e != null && e.l("display").b("Name")) return e.l("display").i("Name");
		return LanguageRegistry.name(b() instanceof zh ? aqz.s[d] : b());
	}

	public by b(by tag)
	{
		// Stored as ints; Minecraft writes id and Damage as shorts and Count as a byte, so sizes
		// over 127 wrap there but not here.
		tag.a("id", d);
		tag.a("Count", b);
		tag.a("Damage", f);
		if (e != null) tag.a("tag", e);
		return tag;
	}

	public static ye a(by tag)
	{
		ye s = new ye(tag.e("id"), tag.e("Count"), tag.e("Damage"));
		if (tag.b("tag")) s.e = tag.l("tag").b();
		return s;
	}

	/** Same item, damage and tag. */
	public static boolean a(ye a, ye b)
	{
		return a != null && b != null && a.d == b.d && a.f == b.f && (a.e == null ? b.e == null : a.e.equals(b.e));
	}

	/** Same item, damage, tag and size, or both null. */
	public static boolean b(ye a, ye b)
	{
		return a == null ? b == null : a(a, b) && a.b == b.b;
	}

	public String toString() { return s() + " x" + b; }
}
