// Stand-in for FML 1.6.4's FMLPreInitializationEvent: carries the mod's config file.
package cpw.mods.fml.common.event;

import java.io.File;

public class FMLPreInitializationEvent
{
	private File config;

	public FMLPreInitializationEvent(File config) { this.config = config; }
	public File getSuggestedConfigurationFile() { return config; }
}
