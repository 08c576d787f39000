// Stand-in for FML 1.6.4's LanguageRegistry: the English names of items and blocks.
package cpw.mods.fml.common.registry;

import java.util.HashMap;

import unnamed.aqz;
import unnamed.yc;

public class LanguageRegistry
{
	private static HashMap<Object, String> names = new HashMap<Object, String>();

	public static void addName(Object object, String name) { names.put(object, name); }

	public static String name(Object object)
	{
		if (names.containsKey(object)) return names.get(object);
		return object instanceof aqz ? yc.g[((aqz)object).cF].cy : ((yc)object).cy;
	}
}
