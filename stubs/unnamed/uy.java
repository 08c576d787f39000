// Stand-in for Minecraft 1.6.4's Container (uy): slots, clicks and the changes sent to the client.
package unnamed;

import java.util.ArrayList;
import java.util.List;

import host.Game;

public class uy
{
	public List<ye> b = new ArrayList<ye>();
	public List<we> c = new ArrayList<we>();
	public int d;

	public we a(we slot)
	{
		slot.g = c.size();
		c.add(slot);
		b.add(null);
		return slot;
	}

	public we a(int slot) { return c.get(slot); }
	public ye b(uf player, int slot) { return null; }

	/** Sends each slot that changed since the last call to the client. */
	public void b()
	{
		for (int i = 0; i < c.size(); i++)
		{
			ye stack = c.get(i).d();
			if (!ye.b(stack, b.get(i)))
			{
				b.set(i, stack == null ? null : stack.m());
				Game.current.slotChanged(this, i, stack);
			}
		}
	}

	public void b(uf player)
	{
		ye held = player.bn.o();
		player.bn.b(null);
		if (held != null && !player.q.I) player.a(held, false);
	}

	/** mode 0: a left (0) or right (1) click; mode 1: a shift-click. */
	public ye a(int index, int button, int mode, uf player)
	{
		// Index -999 (outside the window) only returns null; Minecraft drops the held stack.
		if (index < 0 || index >= c.size()) return null;
		// Every mode other than 1 acts as a plain click, though Minecraft gives other modes other
		// actions.
		if (mode == 1) return b(player, index);
		we slot = c.get(index);
		ud inventory = player.bn;
		ye stack = slot.d(), held = inventory.o();
		if (stack == null)
		{
			if (held != null && slot.a(held))
			{
				slot.c(held.a(Math.min(button == 0 ? held.b : 1, slot.a())));
				if (held.b == 0) inventory.b(null);
			}
		}
		else if (held == null)
		{
			inventory.b(slot.a(button == 0 ? stack.b : (stack.b + 1) / 2));
			slot.a(player, inventory.o());
		}
		else if (slot.a(held))
		{
			if (ye.a(stack, held))
			{
				int n = Math.min(Math.min(button == 0 ? held.b : 1, slot.a() - stack.b), stack.e() - stack.b);
				if (n > 0)
				{
					held.b -= n;
					stack.b += n;
					if (held.b == 0) inventory.b(null);
					slot.f();
				}
			}
			else if (held.b <= slot.a())
			{
				slot.c(held);
				inventory.b(stack);
			}
		}
		else if (ye.a(stack, held) && held.b + stack.b <= held.e())
		{
			held.b += stack.b;
			slot.a(stack.b);
			slot.a(player, held);
		}
		return stack == null ? null : stack.m();
	}
}
