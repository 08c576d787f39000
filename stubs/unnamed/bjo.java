// Stand-in for Minecraft 1.6.4's ResourceLocation (bjo): assets/<a>/<b>.
package unnamed;

public class bjo
{
	public final String a, b;

	public bjo(String domain, String path) { a = domain; b = path; }
}
