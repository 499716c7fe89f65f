/*
 * Lets a chunk produced directly by a chunk generator, outside the loaded world, be read through
 * the ChunkWrapper interface that MPChunkBuilder consumes. Each block, metadata and light lookup
 * is forwarded to the held chunk's own getters.
 */
package ux.omni.mapa.core.chunk;

import net.minecraft.core.enums.LightLayer;
import net.minecraft.core.world.chunk.Chunk;

/**
 * Специализированный ChunkWrapper для работы с виртуальными (еще не загруженными) чанками.
 */
public class VirtualChunkWrapper extends ChunkWrapper {
    
    private final Chunk chunk;

    /**
     * Passes the chunk and 256 to the base constructor and keeps its own reference for the
     * overridden lookups.
     */
    public VirtualChunkWrapper(Chunk chunk) {
        super(chunk, 256);
        this.chunk = chunk;
    }

    @Override
    public int getBlockId(int x, int y, int z) {
        return chunk.getBlockID(x, y, z);
    }

    @Override
    public int getBlockMeta(int x, int y, int z) {
        return chunk.getBlockMetadata(x, y, z);
    }

    @Override
    public int getBlockLight(int x, int y, int z) {
        return chunk.getBrightness(LightLayer.Block, x, y, z);
    }

    @Override
    public int getSkyLight(int x, int y, int z) {
        return chunk.getBrightness(LightLayer.Sky, x, y, z);
    }
}
