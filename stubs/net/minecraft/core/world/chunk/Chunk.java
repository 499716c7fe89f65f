// Stand-in for the game's chunk: blocks from a height map, water up to sea level 62.
package net.minecraft.core.world.chunk;

import net.minecraft.core.enums.LightLayer;

public class Chunk {
    private final int[] heights;

    public Chunk(int[] heights) {
        this.heights = heights;
    }

    public int getBlockID(int x, int y, int z) {
        int h = heights[x << 4 | z];
        if (y > h)
            return y <= 62 ? 9 : 0;
        if (y < h - 3 || h >= 80)
            return 1;
        if (h <= 63)
            return 12;
        return y == h ? 2 : 3;
    }

    public int getBlockMetadata(int x, int y, int z) {
        return 0;
    }

    public int getBrightness(LightLayer layer, int x, int y, int z) {
        return layer == LightLayer.Sky && y > heights[x << 4 | z] ? 15 : 0;
    }
}
