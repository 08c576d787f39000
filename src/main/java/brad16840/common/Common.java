/*
 * Mod entry point: preInit reads the config, load runs the sided proxy's init and registers it as
 * the GUI handler, and postInit calls Logger.register. For GUI id 0 the handlers open a
 * CraftingContainer at an aqz.aD block, else a ChestContainer when getInventory finds one, and for
 * id 1 an ArmorContainer, each followed by a PlayerContainer. The server proxy wraps these in a
 * ContainerStack, the client proxy in a ContainerStackGui. Static helpers give UniqueItem stacks
 * random UUID identifiers, requesting them by packet when missing.
 */
package brad16840.common;

import cpw.mods.fml.client.registry.KeyBindingRegistry;
import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.SidedProxy;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.network.IGuiHandler;
import cpw.mods.fml.common.network.NetworkMod;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.ArrayList;
import java.util.UUID;

import net.minecraftforge.common.Configuration;

import unnamed.abw;
import unnamed.aqz;
import unnamed.ats;
import unnamed.mo;
import unnamed.uf;
import unnamed.ye;

@Mod(modid = "BCMod", name = "BCMod", version = "1.6.4 - 1.2.0")
@NetworkMod(clientSideRequired = true, serverSideRequired = false, channels = "coreChannel", packetHandler = PacketHandler.class)
public class Common
{
	@Mod.Instance("BCMod")
	public static Common instance;
	public static String channel = "coreChannel";

	@SideOnly(Side.CLIENT)
	public static ats inventoryKeyBinding;

    public static final String versionId = "1.6.4 - 1.2";
    public static boolean shiftOpensInSameStack = false;
    @SidedProxy(clientSide="brad16840.common.Common$ClientProxy", serverSide="brad16840.common.Common$Proxy")
	public static Proxy proxy;

    @Mod.EventHandler
	public void preInit(FMLPreInitializationEvent event)
	{
    	Configuration config = new Configuration(event.getSuggestedConfigurationFile());
    	config.load();
        shiftOpensInSameStack = config.get("general", "invertContainerStackBehaviour", shiftOpensInSameStack, "When a container is opened it will open in the same stack as its parent container unless shift is held down. If this is set to true that behavior is inverted").getBoolean(shiftOpensInSameStack);

    	if (FMLCommonHandler.instance().getEffectiveSide() == Side.CLIENT) {
    		// Only read and stored on the client side, before load runs ClientProxy.init, which
    		// builds the key binding from it.
    		defaultInventoryKey = 44;
    		defaultInventoryKey = config.get("general", "defaultInventoryKey", defaultInventoryKey, "Custom KeyBindings were wiped on startup in an early version of MC/forge 1.6.2, this provided a workaround").getInt(defaultInventoryKey);
    	}

    	config.save();
    }

    @Mod.EventHandler
	public void load(FMLInitializationEvent event)
	{
        proxy.init(this);
        NetworkRegistry.instance().registerGuiHandler(this, proxy);
	}

    @Mod.EventHandler
    public void postInit(FMLPostInitializationEvent event)
    {
       Logger.register();
    }

    /**
     * Returns true only when every UniqueItem stack already has an identifier; otherwise it
     * collects the slots lacking one, sends a request packet when player.q.I is true, and returns
     * false.
     */
    public static boolean ensureInventoryIdentifiers(uf player, mo inventory, ye stackToOpen, int stackToOpenIn) {
    	if (inventory == null) return false;

    	String parentGuid = inventory instanceof ItemStackInventory ? ((ItemStackInventory)inventory).getIdentifier() : "none";
    	ArrayList<Integer> slotsNeeded = new ArrayList<Integer>();
    	int slotToOpen = -1;
    	String idToOpen = UniqueItem.getIdentifier(stackToOpen);

    	for(int i = 0; i < inventory.j_(); i++) {
    		ye stack = inventory.a(i);

    		if (stack != null && stack.b() instanceof UniqueItem) {
    			if (!UniqueItem.hasIdentifier(stack)) {
    				slotsNeeded.add(i);

    				// Only the first unidentified stack equal to stackToOpen is taken, but a slot
    				// whose identifier equals idToOpen always overwrites it. Example: slots 2 and
    				// 5 lack identifiers and slot 5 equals stackToOpen, giving slotsNeeded [2, 5]
    				// and slotToOpen 5.
    				if (stackToOpen != null && stackToOpen.equals(stack) && slotToOpen < 0) slotToOpen = i;
    			} else
    			if (UniqueItem.getIdentifier(stack).equals(idToOpen)) {
    				slotToOpen = i;
    			}
    		}
    	}

    	if (slotsNeeded.size() < 1) return true;
    	if (stackToOpen == null) slotToOpen = -1;

    	if (player.q.I) PacketHandler.sendInventoryIdRequestPacket(channel, parentGuid, slotsNeeded, slotToOpen, stackToOpenIn);

    	return false;
    }

    /**
     * Assigns a random UUID only when missing, so repeat calls return the same identifier; null
     * for empty slots and other items.
     */
    public static String requestInventoryIdentifier(mo inventory, int index) {
    	ye stack = inventory.a(index);
    	if (stack != null && stack.b() instanceof UniqueItem) {
    		if (!UniqueItem.hasIdentifier(stack)) {
    			UniqueItem.setIdentifier(stack, UUID.randomUUID().toString());
    		}

        	return UniqueItem.getIdentifier(stack);
    	}

    	return null;
    }

    /**
     * Overwrites any existing identifier; empty slots and other items are ignored.
     */
    public static void setInventoryIdentifier(mo inventory, int index, String id) {
    	ye stack = inventory.a(index);
    	if (stack != null && stack.b() instanceof UniqueItem) {
    		UniqueItem.setIdentifier(stack, id);
    	}
    }

    /**
     * Instance field read by ClientProxy.init through its Common argument, so preInit must set it
     * before load.
     */
    @SideOnly(Side.CLIENT)
    private int defaultInventoryKey;
    public static class Proxy implements IGuiHandler
	{
		public void init(Common c) {}
		public Object getServerGuiElement(int id, uf player, abw world, int x, int y, int z) {
			// Returns null for any other id, or when id 0 finds neither an aqz.aD block nor a
			// chest inventory; blockId > 0 is checked before the aqz.s lookup.
			if (id == 0) {
				int blockId = world.a(x,y,z);
				if (blockId > 0 && aqz.s[blockId] == aqz.aD) return new ContainerStack(player,
					new StackableContainer[] {
						new CraftingContainer(player),
						new PlayerContainer(player.bn)
					});

				mo inventory = ChestContainer.getInventory(player, world, x, y, z);
				if (inventory != null) return new ContainerStack(player,
					new StackableContainer[] {
						new ChestContainer(inventory, x,y,z),
						new PlayerContainer(player.bn)
					});
			} else if (id == 1) {
				return new ContainerStack(player,
					new StackableContainer[] {
						new ArmorContainer(player.bn),
						new PlayerContainer(player.bn)
					});
			}

			return null;
		}

		public Object getClientGuiElement(int id, uf player, abw world, int x, int y, int z) {return null;}
	}

	public static class ClientProxy extends Proxy
	{
		@Override
		public void init(Common c) {
			inventoryKeyBinding = new ats("BCMod - Open item", c.defaultInventoryKey);

			KeyBindingRegistry.registerKeyBinding(new InventoryKeyHandler(new ats[] {inventoryKeyBinding}, new boolean[] {false}));
		}

		@Override
		public Object getClientGuiElement(int id, uf player, abw world, int x, int y, int z) {
			// Mirrors Proxy.getServerGuiElement case by case, so a change to one set of panes must
			// be matched in the other.
			if (id == 0) {
				int blockId = world.a(x,y,z);
				if (blockId > 0 && aqz.s[blockId] == aqz.aD) return new ContainerStackGui(player,
					new StackableContainer[] {
						new CraftingContainer(player),
						new PlayerContainer(player.bn)
					});

				mo inventory = ChestContainer.getInventory(player, world, x, y, z);
				if (inventory != null) return new ContainerStackGui(player,
					new StackableContainer[] {
						new ChestContainer(inventory, x,y,z),
						new PlayerContainer(player.bn)
					});
			} else if (id == 1) {
				return new ContainerStackGui(player,
					new StackableContainer[] {
						new ArmorContainer(player.bn),
						new PlayerContainer(player.bn)
					});
			}

			return null;
		}
	}

    public static void ensureCompatibleWith(String modName, String versionId) {
    	// Exact match against "1.6.4 - 1.2", not the "1.6.4 - 1.2.0" in the @Mod annotation; any
    	// other string throws a RuntimeException naming both.
    	if (versionId.equals(Common.versionId)) return;
    	throw new RuntimeException(modName + " requires version \"" + versionId + "\" of BCMod, but that is incompatible with the installed version (" + Common.versionId + ")");
    }
}
