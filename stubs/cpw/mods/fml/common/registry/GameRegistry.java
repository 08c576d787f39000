// Stand-in for FML 1.6.4's GameRegistry: blocks, shaped recipes and tile entities.
package cpw.mods.fml.common.registry;

import unnamed.aaf;
import unnamed.aqz;
import unnamed.asp;
import unnamed.ye;

public class GameRegistry
{
	public static void registerBlock(aqz block, String name) { block.c(name); }
	public static void addRecipe(ye output, Object... recipe) { aaf.a().a(output, recipe); }
	public static void registerTileEntity(Class<? extends asp> type, String id) { asp.a(type, id); }
}
