// Stand-in for Minecraft 1.6.4's WorldProvider (aei): the dimension id.
package unnamed;

public class aei
{
	public final int i;

	public aei(int dimension) { i = dimension; }
}
