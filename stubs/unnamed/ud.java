// Stand-in for Minecraft 1.6.4's InventoryPlayer (ud): 36 slots (0-8 hotbar), 4 armour slots and the item on the cursor.
package unnamed;

public class ud implements mo
{
	public ye[] a = new ye[36];
	public ye[] b = new ye[4];
	public int c;
	public uf d;
	private ye e;

	public ud(uf player) { d = player; }
	public ye h() { return a[c]; }
	public int j_() { return 40; }
	public ye a(int slot) { return slot < 36 ? a[slot] : b[slot - 36]; }
	public void a(int slot, ye stack) { if (slot < 36) a[slot] = stack; else b[slot - 36] = stack; }
	public String b() { return "container.inventory"; }
	public ye o() { return e; }
	public void b(ye stack) { e = stack; }

	/** Adds to stacks of the same item first, then to empty slots; true when all of it fit. */
	public boolean a(ye stack)
	{
		for (int i = 0; i < 36 && stack.b > 0; i++)
		{
			if (ye.a(a[i], stack))
			{
				int n = Math.min(stack.b, stack.e() - a[i].b);
				a[i].b += n;
				stack.b -= n;
			}
		}
		for (int i = 0; i < 36 && stack.b > 0; i++)
		{
			// The whole rest goes into one slot, even past the stack size; Minecraft splits it.
			if (a[i] == null) a[i] = stack.a(stack.b);
		}
		return stack.b == 0;
	}
}
