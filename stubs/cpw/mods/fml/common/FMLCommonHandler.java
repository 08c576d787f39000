// Stand-in for FML 1.6.4's FMLCommonHandler: the side whose code is running.
package cpw.mods.fml.common;

import cpw.mods.fml.relauncher.Side;

import host.Game;

public class FMLCommonHandler
{
	private static final FMLCommonHandler instance = new FMLCommonHandler();

	public static FMLCommonHandler instance() { return instance; }
	/**
	 * Set by Game here; FML checks the calling thread.
	 */
	public Side getEffectiveSide() { return Game.side; }
}
