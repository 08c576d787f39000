// Stand-in for FML 1.6.4's NetworkRegistry: gui handlers by mod, connection handlers and packet handlers by channel.
package cpw.mods.fml.common.network;

import java.util.ArrayList;
import java.util.HashMap;

public class NetworkRegistry
{
	private static NetworkRegistry instance = new NetworkRegistry();
	public HashMap<Object, IGuiHandler> guiHandlers = new HashMap<Object, IGuiHandler>();
	public ArrayList<IConnectionHandler> connectionHandlers = new ArrayList<IConnectionHandler>();
	public HashMap<String, IPacketHandler> channels = new HashMap<String, IPacketHandler>();

	public static NetworkRegistry instance() { return instance; }
	/**
	 * FML's NetworkRegistry has no reset; here it swaps in an empty registry, so each new Game
	 * starts with no handlers from an earlier one.
	 */
	public static void reset() { instance = new NetworkRegistry(); }
	public void registerGuiHandler(Object mod, IGuiHandler handler) { guiHandlers.put(mod, handler); }
	public void registerConnectionHandler(IConnectionHandler handler) { connectionHandlers.add(handler); }
}
