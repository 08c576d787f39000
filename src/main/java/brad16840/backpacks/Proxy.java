/*
 * Server-side GUI handler for the same ids 1 to 3 as ClientProxy, returning a ContainerStack with
 * the mod container first and the PlayerContainer second. ClientProxy extends this class and
 * overrides the client method. When case 3 fails, the player gets a log message sent over the
 * network and the GUI 1 of Common.instance opens at the same coordinates instead.
 */
package brad16840.backpacks;

import brad16840.common.BlockPos;
import brad16840.common.Common;
import brad16840.common.ContainerStack;
import brad16840.common.Logger;
import brad16840.common.PlayerContainer;
import brad16840.common.StackableContainer;
import brad16840.common.UniqueItem;

import cpw.mods.fml.common.network.IGuiHandler;

import unnamed.abw;
import unnamed.asp;
import unnamed.uf;
import unnamed.ye;

public class Proxy implements IGuiHandler
{
	public Object getServerGuiElement(int ID, uf player, abw world, int x, int y, int z)
	{
		// Unlike the client, a missing backpack here returns null without any message.
		if (ID == 1)
		{
			ye backpack = player.by();
			if (backpack != null && backpack.b() instanceof Backpack)
			{
				BackpackContainer c = BackpackContainer.openContainer(player, UniqueItem.getIdentifier(backpack));
				if (c != null)
					return new ContainerStack(player, new StackableContainer[]{ c, new PlayerContainer(player.bn) });
			}
		}
        if (ID == 2)
        {
        	asp tileEntity = world.r(x, y, z);
            if (tileEntity != null && tileEntity instanceof QuantumChestTileEntity)
                return new ContainerStack(player, new StackableContainer[]{ new QuantumChestContainer((QuantumChestTileEntity)tileEntity, new BlockPos(x, y, z), world.t.i), new PlayerContainer(player.bn) });
        }
        if (ID == 3)
        {
        	BlockPos pos = new BlockPos(x, y, z);
        	QuantumChestTileEntity tileEntity = QuantumBackpack.getTileEntity(player, pos);
    		if (tileEntity == null)
    		{
    			Logger.sendLogToPlayer(player, QuantumBackpack.error_chestNotFound);
    			// Runs on the server, so the message goes through sendLogToPlayer rather than
    			// Logger.log.
    			player.openGui(Common.instance, 1, player.q, x, y, z);
    			return null;
    		}
    		// Treats the chest as empty by the same rule as ClientProxy.
    		if (tileEntity.getBackpack() == null || tileEntity.getBackpack().b() instanceof QuantumBackpack)
			{
				Logger.sendLogToPlayer(player, QuantumBackpack.error_chestEmpty);
				player.openGui(Common.instance, 1, player.q, x, y, z);
				return null;
			}
    		QuantumContainer quantumContainer = tileEntity.openPreparedContainer(player, null);
    		if (quantumContainer != null)
    			return new ContainerStack(player, new StackableContainer[]{ quantumContainer, new PlayerContainer(player.bn) });
    		player.openGui(Common.instance, 1, player.q, x, y, z);
        }
		return null;
	}

	/**
	 * Returns null on a dedicated server; ClientProxy supplies the real GUI.
	 */
	public Object getClientGuiElement(int ID, uf player, abw world, int x, int y, int z)
	{
		return null;
	}

}
