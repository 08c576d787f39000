// Stand-in for Minecraft 1.6.4's ItemBlock (zh), written from its callers: places its block.
package unnamed;

public class zh extends yc
{
	private int a;

	public zh(int id) { super(id); a = id + 256; }
	public int g() { return a; }

	public boolean a(ye stack, uf player, abw world, int x, int y, int z, int side, float hx, float hy, float hz)
	{
		if (side == 0) y--;
		if (side == 1) y++;
		if (side == 2) z--;
		if (side == 3) z++;
		if (side == 4) x--;
		if (side == 5) x++;
		// No build-height, permission or replaceable-block checks as in Minecraft.
		if (stack.b == 0 || world.a(x, y, z) != 0 || !aqz.s[a].c(world, x, y, z)) return false;
		world.f(x, y, z, a, 0, 3);
		stack.b--;
		return true;
	}
}
