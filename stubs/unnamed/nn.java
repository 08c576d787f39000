// Stand-in for Minecraft 1.6.4's Entity (nn): world, position, motion, yaw, dimension.
package unnamed;

public class nn
{
	public abw q;
	public double u, v, w, x, y, z;
	public float A;
	public int ar;
	public boolean M;

	public nn(abw world) { q = world; ar = world.t.i; }
	public void x() { M = true; }
	public void l_() {}
}
