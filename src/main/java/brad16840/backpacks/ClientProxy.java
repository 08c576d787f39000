/*
 * Client-side GUI factory for three ids: 1 is the backpack taken from player.by(), 2 is a quantum
 * chest at the given coordinates, and 3 opens the backpack stored in the chest at those
 * coordinates. Each success puts the mod's container above a PlayerContainer built from player.bn,
 * in the same order Proxy uses on the server. Each failure in cases 2 and 3 calls player.i()
 * before returning null.
 */
package brad16840.backpacks;

import brad16840.common.BlockPos;
import brad16840.common.ContainerStackGui;
import brad16840.common.Logger;
import brad16840.common.PlayerContainer;
import brad16840.common.StackableContainer;
import brad16840.common.UniqueItem;

import unnamed.abw;
import unnamed.asp;
import unnamed.uf;
import unnamed.ye;

public class ClientProxy extends Proxy
{
	@Override
	public Object getClientGuiElement(int ID, uf player, abw world, int x, int y, int z)
	{
		// Case 1 ignores the coordinates.
		if (ID == 1)
		{
			ye backpack = player.by();
			if (backpack != null && backpack.b() instanceof Backpack)
			{
				BackpackContainer c = BackpackContainer.openContainer(player, UniqueItem.getIdentifier(backpack));
				if (c != null)
					return new ContainerStackGui(player, new StackableContainer[]{ c, new PlayerContainer(player.bn) });
			}
			else
				Logger.log(player, "Whoops. Tried to open a backpack that wasn't there.");
		}
		
        // Only one case can match, and every case either returns or falls through to the final
        // return null.
        if (ID == 2)
        {
        	asp tileEntity = world.r(x, y, z);
            if (tileEntity != null && tileEntity instanceof QuantumChestTileEntity)
                return new ContainerStackGui(player, new StackableContainer[]{ new QuantumChestContainer((QuantumChestTileEntity)tileEntity, new BlockPos(x, y, z), world.t.i), new PlayerContainer(player.bn) });
            
            player.i();
        }
        if (ID == 3)
        {
        	BlockPos pos = new BlockPos(x, y, z);
        	// May find the chest by reading its chunk directly when the world lookup fails.
        	QuantumChestTileEntity tileEntity = QuantumBackpack.getTileEntity(player, pos);
        	if (tileEntity == null)
       		{
        		Logger.log(player, QuantumBackpack.error_chestNotFound);
        		player.i();
        		return null;
       		}
    		// A chest with no stored backpack counts as empty, and so does one that holds another
    		// quantum backpack. This is the same test used by Proxy and QuantumBackpack.open.
    		if (tileEntity.getBackpack() == null || tileEntity.getBackpack().b() instanceof QuantumBackpack)
			{
				Logger.log(player, QuantumBackpack.error_chestEmpty);
				player.i();
				return null;
			}
    		// A null result leads to player.i() and a null GUI.
    		QuantumContainer quantumContainer = tileEntity.openPreparedContainer(player, null);
    		if (quantumContainer != null)
    			return new ContainerStackGui(player, new StackableContainer[]{ quantumContainer, new PlayerContainer(player.bn) });
    		player.i();
        }
		return null;
	}
}
