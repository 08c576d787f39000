// Stand-in for Minecraft 1.6.4's KeyBinding (ats): a description and a key code.
package unnamed;

public class ats
{
	public String c;
	public int d;

	/**
	 * Unlike Minecraft, the new binding is not added to the global key list.
	 */
	public ats(String description, int key) { c = description; d = key; }
}
