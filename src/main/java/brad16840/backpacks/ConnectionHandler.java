/*
 * Sends the connect packet to each player as they log in.
 */
package brad16840.backpacks;

import cpw.mods.fml.common.network.IConnectionHandler;
import cpw.mods.fml.common.network.Player;

import unnamed.cm;

public class ConnectionHandler implements IConnectionHandler
{
	@Override
	public void playerLoggedIn(Player player, cm manager)
	{
		PacketHandler.sendConnectPacket(player);
	}
}
