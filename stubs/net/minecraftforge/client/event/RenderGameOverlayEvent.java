// Stand-in for Forge 1.6.4's RenderGameOverlayEvent: the overlay's text lines, left and right.
package net.minecraftforge.client.event;

import java.util.ArrayList;

import net.minecraftforge.event.Event;

public class RenderGameOverlayEvent extends Event
{
	public ElementType type;

	public enum ElementType
	{
		TEXT
	}

	public static class Text extends RenderGameOverlayEvent
	{
		public ArrayList<String> left = new ArrayList<String>();
		public ArrayList<String> right = new ArrayList<String>();

		public Text() { type = ElementType.TEXT; }
	}
}
