// Stand-in for Forge 1.6.4's ForgeDirection.
package net.minecraftforge.common;

public enum ForgeDirection
{
	/**
	 * Forge's enum also has UNKNOWN, which this stub lacks.
	 */
	DOWN, UP, NORTH, SOUTH, WEST, EAST
}
