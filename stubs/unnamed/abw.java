// Stand-in for Minecraft 1.6.4's World (abw) with Forge's hooks: blocks, tile entities and entities of one dimension on one side.
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

import host.Game;
import net.minecraftforge.common.ForgeDirection;

public class abw
{
	public final boolean I;
	public final aei t;
	public final HashMap<Long, adr> chunks = new HashMap<Long, adr>();
	public final ArrayList<nn> e = new ArrayList<nn>();
	private ado a = new ado(this);

	public abw(boolean remote, int dimension) { I = remote; t = new aei(dimension); }
	public static long key(int x, int z) { return (long)x << 32 | z & 0xFFFFFFFFL; }
	public ado L() { return a; }

	public adr e(int x, int z)
	{
		adr chunk = chunks.get(key(x, z));
		return chunk != null ? chunk : I ? new adr(x, z, false, false) : a.c(x, z);
	}

	public int a(int x, int y, int z) { return y < 0 || y > 255 ? 0 : e(x >> 4, z >> 4).a(x & 15, y, z & 15); }
	public int h(int x, int y, int z) { return y < 0 || y > 255 ? 0 : e(x >> 4, z >> 4).c(x & 15, y, z & 15); }
	public asp r(int x, int y, int z) { return e(x >> 4, z >> 4).e(x & 15, y, z & 15); }
	public boolean u(int x, int y, int z) { aqz block = aqz.s[a(x, y, z)]; return block != null && block.c(); }
	/**
	 * The side is ignored and only the block's opaqueness is asked; Forge asks the block about
	 * that face.
	 */
	public boolean isBlockSolidOnSide(int x, int y, int z, ForgeDirection side) { return u(x, y, z); }
	public boolean i(int x, int y, int z) { return f(x, y, z, 0, 0, 3); }

	/**
	 * Flags are ignored and every server-side change is sent to the client; in Minecraft, flag 2
	 * decides whether the change is sent.
	 */
	public boolean f(int x, int y, int z, int id, int metadata, int flags)
	{
		int old = a(x, y, z);
		if (aqz.s[old] != null) aqz.s[old].a(this, x, y, z, old, h(x, y, z));
		adr chunk = I ? a.c(x >> 4, z >> 4) : e(x >> 4, z >> 4);
		int k = adr.k(x & 15, y, z & 15);
		chunk.c.put(k, id << 4 | metadata);
		chunk.i.remove(k);
		if (id != 0 && aqz.s[id].hasTileEntity(metadata))
		{
			asp entity = aqz.s[id].createTileEntity(this, metadata);
			entity.k = this;
			entity.l = x;
			entity.m = y;
			entity.n = z;
			chunk.i.put(k, entity);
		}
		if (!I) Game.current.blockChanged(this, x, y, z, id, metadata);
		return true;
	}

	public boolean d(nn entity)
	{
		if (entity instanceof ss)
		{
			ye stack = ((ss)entity).d();
			if (stack.b().hasCustomEntity(stack))
			{
				nn custom = stack.b().createEntity(this, entity, stack);
				if (custom != null) entity = custom;
			}
		}
		e.add(entity);
		return true;
	}
}
