// Stand-in for FML 1.6.4's Side.
package cpw.mods.fml.relauncher;

public enum Side
{
	CLIENT, SERVER
}
