// Stand-in for Minecraft 1.6.4's InventoryEnderChest (wb): the player's 27 ender slots.
package unnamed;

public class wb extends tq
{
	public asf a;

	public wb() { super("container.enderchest", false, 27); }
	public void a(asf chest) { a = chest; }
}
