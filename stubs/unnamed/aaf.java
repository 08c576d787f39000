// Stand-in for Minecraft 1.6.4's CraftingManager (aaf): shaped recipes matched anywhere in a 3x3 grid.
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

public class aaf
{
	private static aaf a = new aaf();
	public ArrayList<Object[]> b = new ArrayList<Object[]>();

	public static aaf a() { return a; }

	/** Rows of the shape as strings, then each character with its ye. */
	public void a(ye result, Object... recipe)
	{
		String shape = "";
		int n = 0, width = 0;
		for (; recipe[n] instanceof String; n++)
		{
			width = ((String)recipe[n]).length();
			shape += recipe[n];
		}
		HashMap<Character, ye> keys = new HashMap<Character, ye>();
		for (; n < recipe.length; n += 2) keys.put((Character)recipe[n], (ye)recipe[n + 1]);
		ye[] inputs = new ye[shape.length()];
		for (int i = 0; i < inputs.length; i++) inputs[i] = keys.get(shape.charAt(i));
		b.add(new Object[] { result, width, inputs });
	}

	public ye a(mo grid, abw world)
	{
		for (Object[] recipe : b)
		{
			int w = (Integer)recipe[1];
			ye[] in = (ye[])recipe[2];
			int h = in.length / w;
			// No mirrored placement and no wildcard damage are tried here, though vanilla shaped
			// recipes accept both.
			for (int ox = 0; ox <= 3 - w; ox++) for (int oy = 0; oy <= 3 - h; oy++)
			{
				boolean matches = true;
				for (int x = 0; x < 3; x++) for (int y = 0; y < 3; y++)
				{
					ye want = x >= ox && x < ox + w && y >= oy && y < oy + h ? in[x - ox + (y - oy) * w] : null;
					ye got = grid.a(x + y * 3);
					if (want == null ? got != null : got == null || got.d != want.d || got.k() != want.k()) matches = false;
				}
				if (matches) return ((ye)recipe[0]).m();
			}
		}
		return null;
	}
}
