// Stand-in for Minecraft 1.6.4's ItemArmor (wh): an item worn in one armour slot (b: 0 helmet .. 3 boots).
package unnamed;

public class wh extends yc
{
	public final int b;

	/**
	 * No durability or armour material, which Minecraft's ItemArmor sets.
	 */
	public wh(int id, int type) { super(id); b = type; d(1); }
}
