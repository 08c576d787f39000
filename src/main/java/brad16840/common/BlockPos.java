/*
 * Integer block coordinates with value-based equals and hashCode, so positions can serve as
 * HashSet keys in getChain's flood fill. Side indices 0–5 map to axes in pairs (0 and 1 to y, 2
 * and 3 to z, 4 and 5 to x), the even index stepping down and the odd one up in getNeighbour. The
 * NBT helpers store the coordinates under the keys "x", "y" and "z".
 */
package brad16840.common;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;

import unnamed.abw;
import unnamed.aqz;
import unnamed.by;

public class BlockPos {

    public int x, y, z;

    public BlockPos(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Standard 31-multiplier hash: (0,0,0) gives 31*31*31 = 29791, and equal positions always get
     * equal values.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + x;
        result = prime * result + y;
        result = prime * result + z;
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        BlockPos other = (BlockPos) obj;
        if (x != other.x)
            return false;
        if (y != other.y)
            return false;
        if (z != other.z)
            return false;
        return true;
    }

    public int getPositionOfSide(int side) {
        if (side < 2) return y;
        if (side < 4) return z;
        return x;
    }

    public void setPositionOfSide(int side, int neighbourPos) {
        if (side < 2) y = neighbourPos;
        else
        if (side < 4) z = neighbourPos;
        else
        x = neighbourPos;
    }

    /**
     * Returns a new object and leaves this one unchanged; a side outside 0–5 matches no case and
     * yields a plain copy.
     */
    public BlockPos getNeighbour(int side) {
        BlockPos neighbour = new BlockPos(x, y, z);
        switch(side) {
            case 0: neighbour.y--; break;
            case 1: neighbour.y++; break;
            case 2: neighbour.z--; break;
            case 3: neighbour.z++; break;
            case 4: neighbour.x--; break;
            case 5: neighbour.x++; break;
        }
        return neighbour;
    }

    /**
     * A block whose aqz.s entry reports isAirBlock is compared as id 0 with metadata 0. If the
     * aqz.s entries for both ids are null the blocks count as equal whatever their metadata;
     * otherwise id and metadata must both match.
     */
    public boolean blockEquals(abw world, int otherBlockId, int otherBlockMetadata) {
        int blockId = world.a(this.x, this.y, this.z);
        int metadata = world.h(this.x, this.y, this.z);
        if (aqz.s[blockId] != null && aqz.s[blockId].isAirBlock(world, this.x, this.y, this.z)) {
            blockId = 0;
            metadata = 0;
        }
        if (aqz.s[blockId] == null && aqz.s[otherBlockId] == null) return true;

        if (blockId != otherBlockId) return false;
        if (metadata != otherBlockMetadata) return false;
        return true;
    }

    /**
     * Breadth-first flood fill over the six face neighbours, collecting connected positions whose
     * block matches this position's id and metadata, nearest first.
     */
    public ArrayList<BlockPos> getChain(abw world, int maximumBlocks) {
        ArrayList<BlockPos> chain = new ArrayList<BlockPos>();
        LinkedList<BlockPos> unvisited = new LinkedList<BlockPos>();

        unvisited.add(this);

        int blockId = world.a(this.x, this.y, this.z);
        int metadata = world.h(this.x, this.y, this.z);
        if (aqz.s[blockId] != null && aqz.s[blockId].isAirBlock(world, this.x, this.y, this.z)) {
            blockId = 0;
            metadata = 0;
        }

        // Positions are marked known when queued rather than when visited, so each one enters the
        // queue at most once.
        HashSet<BlockPos> known = new HashSet<BlockPos>();
        known.add(this);
        while (unvisited.size() > 0) {
            BlockPos current = unvisited.pop();
            BlockPos neighbour = null;
            for(int side = 0; side < 6; side++) {
                neighbour = current.getNeighbour(side);
                if (neighbour.blockEquals(world, blockId, metadata) && !known.contains(neighbour)) {
                    known.add(neighbour);
                    unvisited.add(neighbour);
                }
            }

            // The start position is added without a match check, so the result is never empty;
            // with maximumBlocks at 1 or less the loop stops after it.
            chain.add(current);
            if (chain.size() >= maximumBlocks) return chain;
        }

        return chain;
    }

    /**
     * Bounds are inclusive: with area[0] and area[1] both 64, only y = 64 passes.
     */
    public boolean withinArea(int[] area) { // VERTICAL MINIMUM, VERTICAL MAXIMUM, NORTH-SOUTH MINIMUM, NORTH-SOUTH MAXIMUM, EAST-WEST MINIMUM, EAST-WEST MAXIMUM
        if (y < area[0]) return false;
        if (y > area[1]) return false;
        if (z < area[2]) return false;
        if (z > area[3]) return false;
        if (x < area[4]) return false;
        if (x > area[5]) return false;
        return true;
    }

	public static BlockPos readFromNBT(by nbt) {
    	return new BlockPos(nbt.e("x"), nbt.e("y"), nbt.e("z"));
	}

	public void writeToNBT(by nbt) {
    	nbt.a("x", x);
        nbt.a("y", y);
        nbt.a("z", z);
	}
}
