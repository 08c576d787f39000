// Stand-in for Minecraft 1.6.4's TileEntityEnderChest (asf).
package unnamed;

public class asf extends asp
{
}
