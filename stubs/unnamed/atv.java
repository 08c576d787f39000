// Stand-in for Minecraft 1.6.4's Minecraft (atv): the client's player, world, screen, aim, overlay and settings.
package unnamed;

public class atv
{
	private static atv a;
	public uf h;
	public abw f;
	public awe n;
	public ata y;
	public avg r = new avg();
	public aul u = new aul();

	public atv() { a = this; }
	public static atv w() { return a; }

	public void a(awe screen)
	{
		awe old = n;
		n = screen;
		if (old != null) old.g();
		if (screen != null) screen.a(this);
	}

	/** Binds a texture: it must exist on the classpath. */
	public static void a(bjo texture)
	{
		// Throws on a missing texture; Minecraft draws its missing-texture placeholder instead.
		if (atv.class.getResource("/assets/" + texture.a + "/" + texture.b) == null) throw new RuntimeException("Missing texture " + texture.a + ":" + texture.b);
	}
}
