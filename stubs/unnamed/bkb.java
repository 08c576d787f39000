// Stand-in for Minecraft 1.6.4's I18n (bkb): the English names of the vanilla containers.
package unnamed;

import java.util.HashMap;

public class bkb
{
	private static HashMap<String, String> a = new HashMap<String, String>();

	static
	{
		a.put("container.inventory", "Inventory");
		a.put("container.chest", "Chest");
		a.put("container.chestDouble", "Large Chest");
		a.put("container.enderchest", "Ender Chest");
		a.put("container.crafting", "Crafting");
	}

	/**
	 * Only five keys translate here, unlike Minecraft.
	 */
	public static String a(String key) { return a.containsKey(key) ? a.get(key) : key; }
}
