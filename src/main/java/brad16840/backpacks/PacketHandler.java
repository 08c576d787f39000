/*
 * Every packet on the mod channel is a CustomPacket whose first string names an action, and
 * handleBackpackPacket dispatches on that name. Opening a quantum backpack from a container stack
 * is a three-step exchange. requestQuantumUpdate goes to the server. The server calls
 * loadChunkForPlayer and answers with prepareQuantum, which carries the chest's stored backpack.
 * The client stores that backpack in its tile entity and replies with updateQuantum, and the
 * server then records the player in forceLoadedPlayers and opens GUI 3 or adds a container. On
 * connect, initialize_client copies the host's size settings and checks that its ids match the
 * client's. IOExceptions are logged and never rethrown.
 */
package brad16840.backpacks;

import brad16840.common.BlockPos;
import brad16840.common.ContainerStack;
import brad16840.common.CustomPacket;
import brad16840.common.Logger;
import brad16840.common.UniqueItem;

import cpw.mods.fml.common.FMLLog;
import cpw.mods.fml.common.network.IPacketHandler;
import cpw.mods.fml.common.network.Player;

import java.io.IOException;
import java.lang.ref.WeakReference;

import unnamed.cm;
import unnamed.ea;
import unnamed.jv;
import unnamed.uf;
import unnamed.ye;

public class PacketHandler implements IPacketHandler
{
	/**
	 * The caller continues after this returns, so a failed send simply drops the packet.
	 */
	public static void handleException(IOException e)
	{
		FMLLog.severe("%s", "Exception in PacketHandler for Backpacks!: " + e.toString());
		e.printStackTrace();
	}
	
	/**
	 * Written in the order block, dimension, stack, which matches the reads in the updateQuantum
	 * branch.
	 */
	public static void sendPrepareQuantumResponse(String channel, BlockPos block, int dimension, int stackToOpenIn)
	{
    	try
    	{
    		new CustomPacket("updateQuantum").write(block).write(dimension).write(stackToOpenIn).sendToServer(channel);
    	}
    	catch (IOException e)
    	{
    		handleException(e);
    	}
	}
	
	public static void sendPrepareQuantumRequest(String channel, BlockPos block, int dimension, ye forBackpack, uf player, int stackToOpenIn)
	{
		// A missing stored backpack, or one that is itself a quantum backpack, sends the player
		// error_chestEmpty instead of a packet.
		if (forBackpack != null && !(forBackpack.b() instanceof QuantumBackpack))
		{
	    	try
	    	{
	        	QuantumChestTileEntity tileEntity = QuantumBackpack.getTileEntity(player, block);
	    		// Returns without any message if the chest is gone or the player is not a jv.
	    		if (tileEntity == null || !(player instanceof jv))
	    			return;
	    		tileEntity.loadChunkForPlayer((jv)player);
				// The field order block, dimension, backpack, stack matches the reads in the
				// prepareQuantum branch.
				new CustomPacket("prepareQuantum").write(block).write(dimension).write(forBackpack).write(stackToOpenIn).sendToPlayer(channel, player);
	    	}
	    	catch (IOException e)
	    	{
	    		handleException(e);
	    	}
		}
		else
		{
			Logger.sendLogToPlayer(player, QuantumBackpack.error_chestEmpty);
		}
	}
	
	public static void requestPrepareQuantumRequest(String channel, BlockPos block, int dimension, int stackToOpenIn)
	{
    	try
    	{
			new CustomPacket("requestQuantumUpdate").write(block).write(dimension).write(stackToOpenIn).sendToServer(channel);
    	}
    	catch (IOException e)
    	{
    		handleException(e);
    	}
	}
	
	@Override
	public void onPacketData(cm manager, ea packet, Player player)
	{
		if (packet.a.equals(Backpacks.channel))
		{
			try
			{
				handleBackpackPacket(packet, player);
			}
			catch (IOException e)
			{
				handleException(e);
			}
		}
	}
	
	// Helper function to give nice information to users
	private void ensureIdValid(String objName, int myId, int idFromServer)
	{
		// Throws, which stops the handling of the packet. For example, a local id of 5008 against
		// a host id of 5009 produces a message naming both values.
		if (myId != idFromServer)
			throw new RuntimeException("The host requires " + objName + " to have an id of " + idFromServer + " (+/- 256), but your id is set to " + myId + " (+/- 256).\nPlease change it within config\\Backpack16840.cfg and restart your client");
	}
	
	private void handleBackpackPacket(ea packet, Player p) throws IOException
	{
		final uf player = (uf)p;
		// Fields must be read in exactly the order the sender wrote them, and the action name
		// always comes first.
		CustomPacket.CustomPacketReader reader = CustomPacket.read(packet.c);
		
		String action = reader.readString();
		
		if (action.equals("initialize_client"))
		{
			// Applied only when player.q.I is set; otherwise the packet is ignored.
			if (!player.q.I)
				return;
			// Height is read before width, matching sendConnectPacket. Reversing either side would
			// swap the two dimensions.
			Backpack.defaultHeight = reader.readInt();
			Backpack.defaultWidth = reader.readInt();
			Backpack.forceDefaults = reader.readBoolean();
			Backpacks.preventQuantumChestCreation = reader.readBoolean();
	
			// Fail with a readable message if the host's ids differ from ours
			ensureIdValid("quantum chest", Backpacks.quantumChest.cF, reader.readInt());
			ensureIdValid("backpack", Backpacks.backpack.cv, reader.readInt());
			ensureIdValid("quantum backpack", Backpacks.quantumBackpack.cv, reader.readInt());
			ensureIdValid("backpack resizer", Backpacks.backpackResizer.cv, reader.readInt());
		}
		else if (action.equals("playerLog"))
		{
			Logger.log(player, reader.readString());
		}
		else if (action.equals("nameChange"))
		{
			final String uuid = reader.readString();
			final String newName = reader.readString();
			UniqueItem.modifyItem(player, uuid, new UniqueItem.ItemStackCallback() { public void callback(ye itemStack)
			{
				itemStack.c(newName);
			}});
			
			// The trailing stack index is read only when the open container is a ContainerStack.
			if (player.bp instanceof ContainerStack)
				((ContainerStack)player.bp).closeContainer(player, reader.readInt());
		}
		else if (action.equals("updateQuantum"))
		{
			BlockPos block = reader.readBlockPos();
			// The dimension is read and discarded so the reader reaches the stack index.
			reader.readInt();
			QuantumChestTileEntity tileEntity = QuantumBackpack.getTileEntity(player, block);
    		if (tileEntity == null)
        		return;
    		
    		// A WeakReference does not keep the player object alive on its own.
    		tileEntity.forceLoadedPlayers.add(new WeakReference(player));
    		
			int stackToOpenIn = reader.readInt();
			// -1 comes from QuantumBackpack.open and opens the full GUI 3. A non-negative value
			// adds the container at that stack position, and any other negative value does
			// nothing.
			if (stackToOpenIn == -1)
			{
				// Update/open the backpack tab
				player.openGui(Backpacks.instance, 3, player.q, block.x, block.y, block.z);
			}
			else
			{
				if (stackToOpenIn >= 0 && player.bp instanceof ContainerStack)
					((ContainerStack)player.bp).addContainer(player, stackToOpenIn, tileEntity.openPreparedContainer(player, null));
			}
		}
    	else if (action.equals("prepareQuantum"))
		{
    		if (!player.q.I)
    			return;
    		BlockPos block = reader.readBlockPos();
			int dimension = reader.readInt();
    		ye backpack = reader.readItemStack();
    		QuantumChestTileEntity tileEntity = QuantumBackpack.getTileEntity(player, block);
    		if (tileEntity == null)
    			return;
    		// The host's backpack is stored before the reply is sent, so openPreparedContainer
    		// below and the later updateQuantum both find it.
    		tileEntity.setBackpack(player, backpack);
			
    		int stackToOpenIn = reader.readInt();
    		// Echoes the block, dimension and stack index back on the channel the request came in
    		// on.
    		sendPrepareQuantumResponse(packet.a, block, dimension, stackToOpenIn);
			if (stackToOpenIn >= 0 && player.bp instanceof ContainerStack)
				((ContainerStack)player.bp).addContainer(player, stackToOpenIn, tileEntity.openPreparedContainer(player, null));
		}
    	else if (action.equals("requestQuantumUpdate"))
		{
    		BlockPos block = reader.readBlockPos();
			int dimension = reader.readInt();
    		QuantumChestTileEntity tileEntity = QuantumBackpack.getTileEntity(player, block);
    		if (tileEntity == null)
    		{
    			Logger.sendLogToPlayer(player, QuantumBackpack.error_chestNotFound);
    			return;
    		}
    		// The stored backpack is passed unchecked; sendPrepareQuantumRequest rejects an empty
    		// or nested quantum backpack.
    		sendPrepareQuantumRequest(packet.a, block, dimension, tileEntity.getBackpack(), player, reader.readInt());
		}
	}
	
	public static void sendNameChangePacket(String channel, String uuid, String name, int stackToClose)
	{
    	try
    	{
    		new CustomPacket("nameChange").write(uuid).write(name).write(stackToClose).sendToServer(channel);
    	}
    	catch (IOException e)
    	{
    		handleException(e);
    	}
	}
	
	/**
	 * Writes the values in the order the initialize_client branch reads them. It dereferences the
	 * static items, so it must only run after Backpacks.load.
	 */
	public static void sendConnectPacket(Player p)
	{
        try
        {
        	CustomPacket packet = new CustomPacket("initialize_client");
        	packet.write(Backpack.defaultHeight);
        	packet.write(Backpack.defaultWidth);
            packet.write(Backpack.forceDefaults);
            packet.write(Backpacks.preventQuantumChestCreation);
            packet.write(Backpacks.quantumChest.cF);
            packet.write(Backpacks.backpack.cv);
            packet.write(Backpacks.quantumBackpack.cv);
            packet.write(Backpacks.backpackResizer.cv);
            packet.sendToPlayer(Backpacks.channel, p);
        }
        catch (IOException ex)
        {
        	handleException(ex);
        }
	}
}
