// Stand-in for Minecraft 1.6.4's Packet250CustomPayload (ea): channel, length and data.
package unnamed;

public class ea
{
	public String a;
	public int b;
	public byte[] c;

	/**
	 * No 32767-byte limit; Minecraft throws IllegalArgumentException for larger payloads.
	 */
	public ea(String channel, byte[] data) { a = channel; b = data.length; c = data; }
}
