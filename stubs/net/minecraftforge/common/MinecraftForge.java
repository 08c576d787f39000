// Stand-in for Forge 1.6.4's MinecraftForge.EVENT_BUS: calls each registered object's @ForgeSubscribe methods that take the posted event.
package net.minecraftforge.common;

import java.lang.reflect.Method;
import java.util.ArrayList;

import net.minecraftforge.event.Event;
import net.minecraftforge.event.ForgeSubscribe;

public class MinecraftForge
{
	public static final Bus EVENT_BUS = new Bus();

	public static class Bus
	{
		private ArrayList<Object> listeners = new ArrayList<Object>();

		public void register(Object listener) { listeners.add(listener); }

		/**
		 * Runs listeners in registration order, ignoring priority; Forge sorts by priority and
		 * returns whether the event was canceled.
		 */
		public void post(Event event)
		{
			for (Object listener : listeners) for (Method m : listener.getClass().getMethods())
			{
				if (!m.isAnnotationPresent(ForgeSubscribe.class) || !m.getParameterTypes()[0].isInstance(event)) continue;
				try { m.invoke(listener, event); }
				catch (Exception e) { throw new RuntimeException(e); }
			}
		}
	}
}
