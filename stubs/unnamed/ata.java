// Stand-in for Minecraft 1.6.4's MovingObjectPosition (ata): the block the player aims at and its side.
package unnamed;

public class ata
{
	public int b, c, d, e;

	public ata(int x, int y, int z, int side) { b = x; c = y; d = z; e = side; }
}
