// Stand-in for Minecraft 1.6.4's IInventory (mo), written from its callers.
package unnamed;

public interface mo
{
	int j_();
	ye a(int slot);
	void a(int slot, ye stack);
	String b();
	default boolean c() { return false; }
	default int d() { return 64; }
	default void e() {}
	default void k_() {}
	default void g() {}

	default ye a(int slot, int count)
	{
		ye stack = a(slot);
		if (stack == null) return null;
		if (stack.b > count) stack = stack.a(count);
		else a(slot, null);
		e();
		return stack;
	}
}
