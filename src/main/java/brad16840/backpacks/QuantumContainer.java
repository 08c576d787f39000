/*
 * Backpack container whose inventory comes from the backpack held by a QuantumChestTileEntity, not
 * from a stack the player carries. Each refresh checks that the chest still holds a Backpack and
 * fails if it does not. When the chest holds a different stack, the container wraps that one and
 * asks for a layout rebuild. Clicks are ignored, so they never reach the name field.
 */
package brad16840.backpacks;

import brad16840.common.ItemStackInventory;
import brad16840.common.StackableContainer;

import java.util.ArrayList;

import unnamed.uf;

/**
 * The backpack held by a quantum chest, opened from a quantum backpack. What is moved here is
 * saved into the chest's backpack.
 */
public class QuantumContainer extends BackpackContainer
{
	private QuantumChestTileEntity tileEntity;

	public QuantumContainer(QuantumChestTileEntity tileEntity, ItemStackInventory inventory)
	{
		super(inventory);
		this.tileEntity = tileEntity;
	}

	// Follows the chest's backpack when it was replaced; false when it holds none
	@Override
	public boolean static_refreshInventories(uf player, ArrayList<StackableContainer> containers)
	{
		for (StackableContainer c : containers)
		{
			QuantumContainer quantum = (QuantumContainer)c;
			// Returning false makes ContainerStack.refreshInventories stop and return false for
			// the whole screen.
			if (quantum.tileEntity.getBackpack() == null || !(quantum.tileEntity.getBackpack().b() instanceof Backpack))
				return false;
			// The comparison is by identity, so any new stack object gets a fresh inventory even
			// if it is equal to the old one.
			if (quantum.tileEntity.getBackpack() != quantum.inventory.getItemStack())
			{
				quantum.inventory = new ItemStackInventory(player, quantum.tileEntity, quantum.tileEntity.getBackpack());
				// The new backpack may have another size, so the slots are rebuilt.
				quantum.container.reupdateContainers = true;
			}
		}
		return true;
	}

	// The name can only be changed where the backpack itself is opened
	@Override
	public void mouseClicked(int x, int y) {}
}
