// Stand-in for FML 1.6.4's Player: what a player is to the network code.
package cpw.mods.fml.common.network;

public interface Player
{
}
