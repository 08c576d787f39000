// Stand-in for FML 1.6.4's FMLPostInitializationEvent.
package cpw.mods.fml.common.event;

public class FMLPostInitializationEvent
{
}
