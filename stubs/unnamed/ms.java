// Stand-in for Minecraft 1.6.4's Icon (ms): the texture name of an item's icon.
package unnamed;

public class ms
{
	public final String a;

	public ms(String name) { a = name; }
}
