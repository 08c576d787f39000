// Stand-in for Minecraft 1.6.4's GameSettings (aul): whether the debug screen (F3) is on.
package unnamed;

public class aul
{
	public boolean ab;
}
