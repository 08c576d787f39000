// Stand-in for Minecraft 1.6.4's Item (yc), written from its callers, with the vanilla items the code names.
package unnamed;

public class yc
{
	public static yc[] g = new yc[32000];
	public static yc p = new yc(8).b("diamond");
	public static yc aH = new yc(78).b("leather");
	public static yc ab = new wh(50, 0).b("helmetIron");
	public final int cv;
	public int cw = 64;
	public String cy;
	public ms cz;

	public yc(int id) { cv = 256 + id; g[cv] = this; }
	public yc d(int size) { cw = size; return this; }
	/**
	 * Ignores the tab; Minecraft records it for the creative menu.
	 */
	public yc a(ww tab) { return this; }
	public yc b(String name) { cy = name; return this; }
	public void a(mt register) {}
	public ye a(ye stack, abw world, uf player) { return stack; }
	public boolean a(ye stack, uf player, abw world, int x, int y, int z, int side, float hx, float hy, float hz) { return false; }
	public boolean hasCustomEntity(ye stack) { return false; }
	public nn createEntity(abw world, nn entity, ye stack) { return null; }
}
