// Stand-in for the game's world.
package net.minecraft.core.world;

import net.minecraft.core.world.generate.chunk.ChunkGenerator;

public class World {
    public final long seed;
    public final String name;
    public final Dimension dimension = new Dimension();

    public World(long seed) {
        this.seed = seed;
        this.name = "World" + seed;
    }

    public WorldType getWorldType() {
        return new WorldType();
    }

    public static class Dimension {
        public int id;
    }

    public static class WorldType {
        /**
         * Every world type here gives the same seed-only generator, while the game picks one by
         * world type.
         */
        public ChunkGenerator createChunkGenerator(World world) {
            return new ChunkGenerator(world.seed);
        }
    }
}
