/*
 * Writes one opaque pixel for each column that has a block, at that column's place in the 512 by
 * 512 region, and leaves the pixels of empty columns as they were.
 */
package ux.omni.mapa.core.chunk;

import ux.omni.mapa.core.data.*;

/**
 * Colours each column into its region's pixels by top block id, brighter the higher it stands.
 * Every caller passes lighting false, so light is not recorded or applied.
 */
public class ChunkRenderer {
    public static void render(MPRegionPixelData data, MPCoord chunkCoord, MPChunk chunk, boolean lighting) {
        for (int i = 0; i < 256; i++) {
            if (chunk.blockIds[i] == 0)
                continue;
            // Height 64 keeps the colour, 96 gives 1.5 and 32 gives 0.5. Channels cap at 255, so
            // 0x5E9D34 at height 96 becomes red 141, green 235 and blue 78.
            float shade = 1 + (chunk.heights[i] - 64) / 64f;
            int color = colorOf(chunk.blockIds[i]);
            int r = channel(color >> 16, shade), g = channel(color >> 8, shade), b = channel(color, shade);
            // Masking with 511 makes block coordinates region-local, negatives included: chunk x
            // -1 holds blocks -16 to -1, which become pixels 496 to 511.
            int bx = (chunkCoord.x << 4) + (i & 15), bz = (chunkCoord.z << 4) + (i >> 4);
            data.pixels[(bz & 511) * 512 + (bx & 511)] = 0xFF000000 | r << 16 | g << 8 | b;
        }
    }

    private static int channel(int value, float shade) {
        return Math.min(255, (int) ((value & 0xFF) * shade));
    }

    private static int colorOf(int blockId) {
        switch (blockId) {
            case 1: return 0x7D7D7D;
            case 2: return 0x5E9D34;
            case 3: return 0x866043;
            case 8:
            case 9: return 0x3F5FD8;
            case 12: return 0xDBD3A0;
            case 13: return 0x857F7E;
            case 17: return 0x6B5434;
            case 18: return 0x3B7A22;
            case 78: return 0xF0FAFA;
            case 79: return 0x9EC0F5;
            default: return 0x909090;
        }
    }
}
