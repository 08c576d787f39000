// Stand-in for Minecraft 1.6.4's EntityItem (ss) with Forge's lifespan: an item on the ground that despawns.
package unnamed;

public class ss extends nn
{
	public int a;
	public int b;
	public int lifespan = 6000;
	private ye c;

	public ss(abw world, double x, double y, double z, ye stack) { super(world); u = x; v = y; w = z; c = stack; }
	public ye d() { return c; }
	/**
	 * Only ages: no movement, merging or pickup.
	 */
	public void l_() { if (++a >= lifespan) x(); }
}
