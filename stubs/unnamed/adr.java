// Stand-in for Minecraft 1.6.4's Chunk (adr): 16x256x16 blocks (a flat floor of stone below y=4 where generated) and tile entities.
package unnamed;

import java.util.HashMap;

public class adr
{
	public final int a, b;
	public boolean d;
	public final boolean f;
	public HashMap<Integer, Integer> c = new HashMap<Integer, Integer>();
	public HashMap<Integer, asp> i = new HashMap<Integer, asp>();

	public adr(int x, int z, boolean generated, boolean loaded) { a = x; b = z; f = generated; d = loaded; }
	public static int k(int x, int y, int z) { return y << 8 | z << 4 | x; }
	public int a(int x, int y, int z) { Integer v = c.get(k(x, y, z)); return v != null ? v >> 4 : f && y < 4 ? 1 : 0; }
	public int c(int x, int y, int z) { Integer v = c.get(k(x, y, z)); return v != null ? v & 15 : 0; }
	public asp e(int x, int y, int z) { return i.get(k(x, y, z)); }
}
