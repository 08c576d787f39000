// Stand-in for Minecraft 1.6.4's TileEntity (asp), written from its callers: position, NBT and the id registry.
package unnamed;

import java.util.HashMap;

public class asp
{
	private static HashMap<String, Class<?>> a = new HashMap<String, Class<?>>();
	private static HashMap<Class<?>, String> b = new HashMap<Class<?>, String>();
	public abw k;
	public int l, m, n;

	static
	{
		a(ary.class, "Chest");
		a(asf.class, "EnderChest");
	}

	public static void a(Class<?> type, String id) { a.put(id, type); b.put(type, id); }
	public void a(by tag) { l = tag.e("x"); m = tag.e("y"); n = tag.e("z"); }
	public void b(by tag) { tag.a("id", b.get(getClass())); tag.a("x", l); tag.a("y", m); tag.a("z", n); }
	public void e() {}

	public static asp c(by tag)
	{
		try
		{
			// An unknown id throws here; Minecraft logs it and returns null instead.
			asp entity = (asp)a.get(tag.i("id")).newInstance();
			entity.a(tag);
			return entity;
		}
		catch (Exception e) { throw new RuntimeException(e); }
	}
}
