// Stand-in for Minecraft 1.6.4's EntityPlayer (uf) with FML's openGui; on its own it is the client's player.
package unnamed;

import cpw.mods.fml.common.network.Player;

import host.Game;

public class uf extends nn implements Player
{
	public ud bn = new ud(this);
	public uy bo = new uy();
	public uy bp = bo;
	public int stats;
	private wb a = new wb();

	public uf(abw world)
	{
		super(world);
		// Slot i is inventory slot i, unlike Minecraft's crafting-first player container.
		for (int i = 0; i < 40; i++) bo.a(new we(bn, i, 0, 0));
	}

	public wb bK() { return a; }
	public ye by() { return bn.h(); }
	public void a(kp stat, int count) { stats += count; }
	public void i() { Game.current.closeScreen(this); }
	public void openGui(Object mod, int id, abw world, int x, int y, int z) { Game.current.openGui(this, mod, id, x, y, z); }

	public ss a(ye stack, boolean random)
	{
		ss item = new ss(q, u, v + 1.3, w, stack);
		q.d(item);
		return item;
	}
}
