// Stand-in for Minecraft 1.6.4's Block (aqz) with Forge's hooks, written from its callers, with the vanilla blocks the code names.
package unnamed;

public class aqz
{
	public static aqz[] s = new aqz[4096];
	public static aqz y = new aqz(1).c("stone");
	public static aqz co = new aqz(35).c("cloth");
	public static aqz az = new aqz(54).a(ary.class).c("chest");
	public static aqz aC = new aqz(57).c("blockDiamond");
	public static aqz aD = new aqz(58).c("workbench");
	public static aqz bX = new aqz(130).a(asf.class).c("enderChest");
	public final int cF;
	private Class<? extends asp> a;

	public aqz(int id) { cF = id; s[id] = this; new zh(id - 256); }
	private aqz a(Class<? extends asp> tileEntity) { a = tileEntity; return this; }
	public aqz c(String name) { yc.g[cF].b(name); return this; }
	/** Opaque: blocks that hold a tile entity are not whole cubes. */
	public boolean c() { return !hasTileEntity(0); }
	public boolean isAirBlock(abw world, int x, int y, int z) { return false; }
	public boolean hasTileEntity(int metadata) { return a != null; }

	public asp createTileEntity(abw world, int metadata)
	{
		try { return a.newInstance(); }
		catch (Exception e) { throw new RuntimeException(e); }
	}

	public boolean c(abw world, int x, int y, int z) { return true; }
	public boolean a(abw world, int x, int y, int z, uf player, int side, float hx, float hy, float hz) { return false; }
	public void a(abw world, int x, int y, int z, int oldId, int oldMetadata) {}
}
