// Stand-in for FML 1.6.4's IConnectionHandler: told when a player logs in.
package cpw.mods.fml.common.network;

import unnamed.cm;

public interface IConnectionHandler
{
	/**
	 * FML's interface has more callbacks.
	 */
	void playerLoggedIn(Player player, cm manager);
}
