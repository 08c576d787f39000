// Stand-in for Minecraft 1.6.4's BlockChest (ank): only the ocelot check that the code calls.
package unnamed;

public class ank
{
	/** True when an ocelot sits on the chest; the stand-in world has no ocelots. */
	public static boolean m(abw world, int x, int y, int z) { return false; }
}
