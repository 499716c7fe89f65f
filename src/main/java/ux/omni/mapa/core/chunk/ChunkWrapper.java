package ux.omni.mapa.core.chunk;

import net.minecraft.core.world.chunk.Chunk;

/** The blocks and light of a chunk that is {@code height} blocks high. */
public abstract class ChunkWrapper {
    public final int height;

    protected ChunkWrapper(Chunk chunk, int height) {
        this.height = height;
    }

    public abstract int getBlockId(int x, int y, int z);

    public abstract int getBlockMeta(int x, int y, int z);

    public abstract int getBlockLight(int x, int y, int z);

    public abstract int getSkyLight(int x, int y, int z);
}
