// Stand-in for FML 1.6.4's FMLInitializationEvent.
package cpw.mods.fml.common.event;

public class FMLInitializationEvent
{
}
