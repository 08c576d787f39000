// Stand-in for Minecraft 1.6.4's EntityPlayerMP (jv): the server's player and the chunks its client holds.
package unnamed;

import java.util.HashSet;

import host.Game;

public class jv extends uf
{
	public HashSet<Long> f = new HashSet<Long>();

	public jv(abw world) { super(world); }
	/** Sends a chunk to this player's client now. */
	public void a(adr chunk) { Game.current.sendChunk(this, chunk); }
}
