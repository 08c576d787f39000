/*
 * A unique item linked to a quantum chest by a block position and a dimension stored in its tag.
 * Right-clicking calls open, which checks the dimension, finds the chest and, where world.I is
 * unset, starts the prepareQuantum exchange with stack index -1 so that GUI 3 opens.
 * openContainer, called from inside a container stack, only asks the server through
 * requestQuantumUpdate and returns null; the container is added later by PacketHandler. The error
 * strings are shared with both proxies and PacketHandler.
 */
package brad16840.backpacks;

import brad16840.common.BlockPos;
import brad16840.common.Common;
import brad16840.common.ContainerStack;
import brad16840.common.Logger;
import brad16840.common.StackableContainer;
import brad16840.common.UniqueItem;

import unnamed.abw;
import unnamed.adr;
import unnamed.asp;
import unnamed.by;
import unnamed.mo;
import unnamed.mt;
import unnamed.nn;
import unnamed.ss;
import unnamed.uf;
import unnamed.ww;
import unnamed.ye;

public class QuantumBackpack extends UniqueItem implements UniqueItem.OpenableItem
{
    @Override
	public void a(mt iconRegister)
	{
		cz = iconRegister.a("backpacks:quantum");
	}
	
	public QuantumBackpack(int id)
	{
		super(id);
		this.d(1);
		this.a(ww.f);
		this.b("quantumbackpack");
	}
	
	@Override
	public ye a(ye itemstack, abw world, uf player)
	{
		open(player, itemstack, world);
		// open runs first, and the result of the superclass method is returned unchanged.
		return super.a(itemstack, world, player);
	}
	
	/**
	 * Returns null when there is no tag, which getTileEntity turns into a null chest.
	 */
	public static BlockPos getChestPosition(ye itemstack)
	{
		by tag = itemstack.q();
		if (tag == null)
    		return null;
		return BlockPos.readFromNBT(tag);
	}

	/**
	 * Creates the tag when it is missing. Position and dimension share this one tag.
	 */
	public static void setChestPosition(ye itemstack, BlockPos pos)
	{
		by tag = itemstack.q();
		if (tag == null)
		{
			tag = new by();
			itemstack.d(tag);
		}
		pos.writeToNBT(tag);
	}

	/**
	 * An item with no tag reports dimension 0, so in dimension 0 it passes the dimension check and
	 * then fails with error_chestNotFound.
	 */
	public static int getChestDimension(ye itemstack)
	{
		by tag = itemstack.q();
		if (tag == null)
    		return 0;

		return tag.e("dimension");
	}

	public static void setChestDimension(ye itemstack, int dimension)
	{
		by tag = itemstack.q();
		if (tag == null)
		{
			tag = new by();
			itemstack.d(tag);
		}

		tag.a("dimension", dimension);
	}
	
	public static String error_chestNotFound = "This quantum backpack can't be opened because its quantum chest has been destroyed.";
	public static String error_chestEmpty = "This quantum backpack can't be opened because its quantum chest is empty.";
	public static String error_wrongDimension = "This quantum backpack can't be opened because its quantum chest is in another dimension";
	
	// Finds the chest's tile entity, loading its chunk if needed
	public static QuantumChestTileEntity getTileEntity(uf player, BlockPos blockPos)
	{
		if (blockPos == null)
			return null;

		// Tries the world lookup first.
		asp tileEntity = player.q.r(blockPos.x, blockPos.y, blockPos.z);
		if (tileEntity == null)
		{
			// Not found in the world; look it up in the chunk directly
	        adr chunk = player.q.e(blockPos.x >> 4, blockPos.z >> 4);
	        // Falls back to player.q.L().c when the first chunk is null or its d flag is unset.
	        if (chunk == null || !chunk.d)
	        	chunk = player.q.L().c(blockPos.x >> 4, blockPos.z >> 4);
	        if (chunk != null)
	        	tileEntity = chunk.e(blockPos.x & 0xF, blockPos.y, blockPos.z & 0xF);
		}
		// A tile entity of any other type is treated the same as none.
		if (tileEntity != null && tileEntity instanceof QuantumChestTileEntity)
			return (QuantumChestTileEntity)tileEntity;
		return null;
	}
	
	public void open(uf player, ye itemstack, abw world)
	{
		if (!Common.ensureInventoryIdentifiers(player, player.bn, itemstack, -1))
			return;
		
		// The message is logged on both sides, but the GUI from Common.instance opens only where
		// world.I is unset.
		if (player.ar != getChestDimension(itemstack))
		{
			Logger.log(player, error_wrongDimension);
			if (!world.I)
				player.openGui(Common.instance, 1, world, 0, 0, 0);
			return;
		}

		BlockPos pos = getChestPosition(itemstack);
		QuantumChestTileEntity tileEntity = getTileEntity(player, pos);
		if (tileEntity == null)
		{
			if (!world.I)
			{
				Logger.sendLogToPlayer(player, error_chestNotFound);
				player.openGui(Common.instance, 1, world, 0, 0, 0);
			}
			return;
		}
		// Everything below runs only where world.I is unset, so only one side starts the exchange.
		if (world.I)
			return;

		if (tileEntity.getBackpack() == null || tileEntity.getBackpack().b() instanceof QuantumBackpack)
		{
			Logger.sendLogToPlayer(player, error_chestEmpty);
			player.openGui(Common.instance, 1, world, 0, 0, 0);
		}
		else
			PacketHandler.sendPrepareQuantumRequest(Backpacks.channel, pos, getChestDimension(itemstack), tileEntity.getBackpack(), player, -1);
	}

	@Override
	public StackableContainer openContainer(uf player, mo parent, ye itemstack, int stackToOpenIn)
	{
		// Always returns null; a successful request produces its container later, when
		// updateQuantum or prepareQuantum is handled.
		if (!Common.ensureInventoryIdentifiers(player, parent, itemstack, stackToOpenIn))
			return null;
		
		if (player.ar != getChestDimension(itemstack))
		{
			Logger.log(player, error_wrongDimension);
			return null;
		}

		BlockPos pos = getChestPosition(itemstack);
		// Sends player.ar as the dimension, which the check above has proved equal to the stored
		// one.
		PacketHandler.requestPrepareQuantumRequest(Backpacks.channel, pos, player.ar, stackToOpenIn);
		return null;
	}
    
    @Override
    public Integer getPreferredStack(ContainerStack stack, int currentStackId)
    {
    	// Keeps whatever stack id the caller is currently on.
    	return currentStackId;
    }
    
    public boolean hasCustomEntity(ye itemstack)
    {
    	return true;
    }
    
    public nn createEntity(abw world, nn entity, ye itemstack)
    {
    	// An existing ss only gets its lifespan set to 200 and null is returned. Any other entity
    	// is replaced by a new ss at its u, v and w values, with its x, y, z and A fields copied,
    	// b set to 10 and lifespan set to 200.
    	if (entity instanceof ss)
    	{
    		((ss)entity).lifespan = 200;
    		return null;
    	}

    	ss customEntity = new ss(world, entity.u, entity.v, entity.w, itemstack);
    	customEntity.x = entity.x;
    	customEntity.y = entity.y;
    	customEntity.z = entity.z;
    	customEntity.A = entity.A;
    	customEntity.b = 10;
    	customEntity.lifespan = 200;
    	return customEntity;
    }
}
