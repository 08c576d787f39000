// Stand-in for FML 1.6.4's KeyBindingRegistry: the key handlers the host calls when a key is pressed.
package cpw.mods.fml.client.registry;

import java.util.ArrayList;
import java.util.EnumSet;

import cpw.mods.fml.common.TickType;

import unnamed.ats;

public class KeyBindingRegistry
{
	public static ArrayList<KeyHandler> handlers = new ArrayList<KeyHandler>();

	public static void registerKeyBinding(KeyHandler handler) { handlers.add(handler); }

	public static abstract class KeyHandler
	{
		public ats[] keyBindings;

		/**
		 * repeatings is ignored here; FML's KeyHandler keeps it for key repeat.
		 */
		public KeyHandler(ats[] keyBindings, boolean[] repeatings) { this.keyBindings = keyBindings; }
		public abstract void keyDown(EnumSet<TickType> types, ats keyBinding, boolean tickEnd, boolean isRepeat);
	}
}
