package ux.omni.mapa.core.chunk;

import ux.omni.mapa.core.data.*;

/** Builds a layer's MPChunk from the top non-air block of each column. */
public class MPChunkBuilder {
    public MPChunk build(MPCoord chunkCoord, ChunkWrapper chunk) {
        MPChunk result = new MPChunk();
        for (int i = 0; i < 256; i++) {
            for (int y = chunk.height - 1; y >= 0; y--) {
                int id = chunk.getBlockId(i & 15, y, i >> 4);
                if (id != 0) {
                    result.blockIds[i] = id;
                    result.heights[i] = y;
                    break;
                }
            }
        }
        return result;
    }
}
