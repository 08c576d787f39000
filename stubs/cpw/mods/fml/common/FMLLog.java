// Stand-in for FML 1.6.4's FMLLog: formats into the "ForgeModLoader" java.util.logging logger.
package cpw.mods.fml.common;

import java.util.logging.Level;
import java.util.logging.Logger;

public class FMLLog
{
	private static final Logger log = Logger.getLogger("ForgeModLoader");

	public static void fine(String format, Object... data) { log.log(Level.FINE, String.format(format, data)); }
	public static void severe(String format, Object... data) { log.log(Level.SEVERE, String.format(format, data)); }
}
