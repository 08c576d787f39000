/*
 * Block for the quantum chest, where each block gets a QuantumChestTileEntity. Activation opens
 * GUI id 2 at the block's coordinates, and returns true either way. When the six-argument a runs,
 * a held backpack is dropped as an entity at the block's centre. c returns false whenever
 * Backpacks.preventQuantumChestCreation is set.
 */
package brad16840.backpacks;

import unnamed.abw;
import unnamed.aqz;
import unnamed.asp;
import unnamed.ss;
import unnamed.uf;

public class QuantumChest extends aqz
{
	public QuantumChest(int id)
	{
		super(id);
	}

	@Override
	public boolean hasTileEntity(int metadata)
	{
		return true;
	}

	@Override
	public asp createTileEntity(abw world, int metadata)
	{
		return new QuantumChestTileEntity();
	}

	@Override
	public boolean c(abw world, int x, int y, int z)
	{
		return !Backpacks.preventQuantumChestCreation;
	}

	@Override
	public boolean a(abw world, int x, int y, int z, uf player, int side, float hitX, float hitY, float hitZ)
	{
		if (!world.I)
			player.openGui(Backpacks.instance, 2, world, x, y, z);
		return true;
	}

	// Drops what the chest holds when it is broken
	@Override
	public void a(abw world, int x, int y, int z, int oldId, int oldMetadata)
	{
		asp tileEntity = world.r(x, y, z);
		// The drop happens only when world.I is false and the tile entity still holds a stack. The
		// 0.5 offsets centre the drop in the block.
		if (!world.I && tileEntity instanceof QuantumChestTileEntity && ((QuantumChestTileEntity)tileEntity).getBackpack() != null)
			world.d(new ss(world, x + 0.5D, y + 0.5D, z + 0.5D, ((QuantumChestTileEntity)tileEntity).getBackpack()));
	}
}
