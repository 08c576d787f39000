// Stand-in for FML 1.6.4's IPacketHandler.
package cpw.mods.fml.common.network;

import unnamed.cm;
import unnamed.ea;

public interface IPacketHandler
{
	void onPacketData(cm manager, ea packet, Player player);
}
