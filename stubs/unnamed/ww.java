// Stand-in for Minecraft 1.6.4's CreativeTabs (ww): the tab the code puts its items in.
package unnamed;

public class ww
{
	public static final ww f = new ww();
}
