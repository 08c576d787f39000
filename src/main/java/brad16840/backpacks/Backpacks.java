/*
 * Sets up the Backpacks mod across the loader's three startup phases, which must run in order.
 * preInit reads the item and block ids, the default backpack size and two flags from the config
 * file, then raises width and height to at least 2. load uses those ids to build the backpack,
 * quantum backpack, resizer and quantum chest, and registers their names, two recipes, the GUI
 * handler, the connection handler and the chest tile entity. The public static fields are shared
 * state: PacketHandler sends them to clients on connect, and on a client it overwrites the size
 * settings and the creation flag with the host's values.
 */
package brad16840.backpacks;

import brad16840.common.Common;
import brad16840.common.Logger;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.Mod.EventHandler;
import cpw.mods.fml.common.Mod.Instance;
import cpw.mods.fml.common.SidedProxy;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.network.NetworkMod;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.common.registry.LanguageRegistry;

import net.minecraftforge.common.Configuration;

import unnamed.aqz;
import unnamed.yc;
import unnamed.ye;

@Mod(modid="Backpack16840", name="Backpacks!", version="1.6.4 - 1.2.0",dependencies="required-after:BCMod")
@NetworkMod(clientSideRequired=true, serverSideRequired=false,channels={"backpackChannel"},packetHandler = PacketHandler.class)
public class Backpacks
{
    @Instance("Backpack16840")
    public static Backpacks instance;
    // Must equal the channel named in the NetworkMod annotation, because PacketHandler ignores any
    // packet whose channel differs from this string.
    public static String channel = "backpackChannel";
    
    // The loader fills this with ClientProxy on the client and Proxy on the server, and load
    // registers it as the GUI handler for every openGui call made with this mod instance.
    @SidedProxy(clientSide="brad16840.backpacks.ClientProxy", serverSide="brad16840.backpacks.Proxy")
    public static Proxy proxy;
	
    public static Backpack backpack;
	// Only a fallback: preInit replaces it with the config value before load passes it to the
	// Backpack constructor.
	private static int backpackId = 5008;
	
    public static QuantumBackpack quantumBackpack;
    private static int quantumBackpackId = 5009;
    
	public static Backpack.BackpackResizer backpackResizer;
	private static int backpackResizerId = 5010;
	
    public static aqz quantumChest;
    private static int quantumChestId = 503;
    // Read from the config in preInit and replaced on clients by the host's value in the
    // initialize_client packet; this class only stores and forwards it.
    public static boolean preventQuantumChestCreation = false;
    
	@EventHandler
	public void preInit(FMLPreInitializationEvent event)
	{
		// Runs before any config value is read.
		Common.ensureCompatibleWith("Backpacks!","1.6.4 - 1.2");
		
		Configuration config = new Configuration(event.getSuggestedConfigurationFile());
		config.load();
		
		// Each getItem or getBlock call returns the stored id if one is present, or adds an entry
		// with the current default.
		backpackId = config.getItem("Backpack", backpackId).getInt();
		quantumBackpackId = config.getItem("QuantumBackpack", quantumBackpackId).getInt();
		backpackResizerId = config.getItem("BackpackResizer", backpackResizerId).getInt();
        quantumChestId = config.getBlock("QuantumChest", quantumChestId).getInt();
        
        // Missing keys are created with the current static value as the default and the given text
        // as their description.
        Backpack.defaultWidth = config.get("general", "backpackWidth", Backpack.defaultWidth, "How many columns of storage a newly created backpack will have").getInt(Backpack.defaultWidth);
        Backpack.defaultHeight = config.get("general", "backpackHeight", Backpack.defaultHeight, "How many rows of storage a newly created backpack will have").getInt(Backpack.defaultHeight);
        Backpack.forceDefaults = config.get("general", "forceBackpackSize", Backpack.forceDefaults, "If true, all backpacks will be forced to have the default storage size, otherwise each backpack's size can be set individually").getBoolean(Backpack.forceDefaults);
        preventQuantumChestCreation = config.get("general", "preventQuantumChestCreation", preventQuantumChestCreation, "Setting this to true will prevent new quantum chests being placed in the world, existing chests won't be affected").getBoolean(preventQuantumChestCreation);
        
        // The clamp changes only the in-memory value, not the config property, so a configured
        // width of 1 stays 1 in the file and becomes 2 again at every start. There is no upper
        // bound.
        if (Backpack.defaultWidth < 2)
        	Backpack.defaultWidth = 2;
        if (Backpack.defaultHeight < 2)
        	Backpack.defaultHeight = 2;
        
		// Saving writes out any entries created above, so a fresh install gets a complete config
		// file.
		config.save();
	}

	@EventHandler
	public void load(FMLInitializationEvent event)
	{
		// Built here rather than in preInit so they use the configured ids; these fields stay null
		// until this runs, and sendConnectPacket reads their ids.
		backpack = new Backpack(backpackId);
		LanguageRegistry.addName(backpack, "Backpack");
		quantumBackpack = new QuantumBackpack(quantumBackpackId);
		LanguageRegistry.addName(quantumBackpack, "Quantum Backpack");
		backpackResizer = new Backpack.BackpackResizer(backpackResizerId);
		LanguageRegistry.addName(backpackResizer, "Backpack Resizer");
        quantumChest = new QuantumChest(quantumChestId);
        GameRegistry.registerBlock(quantumChest,"quantumChest");
        LanguageRegistry.addName(quantumChest, "Quantum Chest");
        
        // The recipe output carries the size that was current when this ran. Size values a client
        // later gets from the host do not change this output.
        ye craftedBackpack = new ye(backpack);
        Backpack.setBackpackSize(craftedBackpack, Backpack.defaultWidth, Backpack.defaultHeight);
        GameRegistry.addRecipe(craftedBackpack, new Object[] { "lll", "l l", "lgl",
			Character.valueOf('l'), new ye(yc.aH),
			Character.valueOf('g'), new ye(aqz.co) });
        
        GameRegistry.addRecipe(new ye(quantumChest), new Object[] { "ded", "eDe", "ded", 
			'e', new ye(aqz.bX),
			'd', new ye(yc.p),
			'D', new ye(aqz.aC) });
        
		// Registering this instance together with the proxy lets openGui calls with
		// Backpacks.instance and ids 1 to 3 reach the proxy methods.
		NetworkRegistry.instance().registerGuiHandler(this, proxy);
        NetworkRegistry.instance().registerConnectionHandler(new ConnectionHandler());

        // The key is the same string used when registering the block.
        GameRegistry.registerTileEntity(QuantumChestTileEntity.class, "quantumChest");
	}
	
	@EventHandler
	public void postInit(FMLPostInitializationEvent event)
	{
		// Left until postInit, so it runs after every registration in load.
		Logger.register();
	}
}
