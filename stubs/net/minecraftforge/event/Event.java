// Stand-in for Forge 1.6.4's Event.
package net.minecraftforge.event;

public class Event
{
}
