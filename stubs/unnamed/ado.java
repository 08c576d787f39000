// Stand-in for Minecraft 1.6.4's chunk provider (ado): the server generates a missing chunk, the client makes an empty one.
package unnamed;

public class ado
{
	private abw a;

	public ado(abw world) { a = world; }

	public adr c(int x, int z)
	{
		adr chunk = a.chunks.get(abw.key(x, z));
		if (chunk == null) a.chunks.put(abw.key(x, z), chunk = new adr(x, z, !a.I, true));
		return chunk;
	}
}
