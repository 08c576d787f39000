// Stand-in for FML 1.6.4's PacketDispatcher: hands custom payloads to the host's message queue.
package cpw.mods.fml.common.network;

import host.Game;

import unnamed.ea;

public class PacketDispatcher
{
	public static void sendPacketToServer(ea packet) { Game.current.payload(packet, true); }
	/**
	 * The player argument is ignored, unlike FML, which sends only to that player.
	 */
	public static void sendPacketToPlayer(ea packet, Player player) { Game.current.payload(packet, false); }
}
