// Stand-in for the game's chunk generator: ground heights from noise of the seed.
package net.minecraft.core.world.generate.chunk;

import java.util.Random;
import net.minecraft.core.world.chunk.Chunk;

public class ChunkGenerator {
    private final long seed;

    public ChunkGenerator(long seed) {
        this.seed = seed;
    }

    /**
     * The game's generation yields caves and varied terrain; this stub gives only a smooth height
     * map from value noise on a 128-block grid.
     */
    public Chunk generate(int chunkX, int chunkZ) {
        int[] heights = new int[256];
        for (int i = 0; i < 256; i++)
            heights[i] = 44 + (int) (44 * noise(chunkX * 16 + (i >> 4), chunkZ * 16 + (i & 15)));
        return new Chunk(heights);
    }

    private double noise(int x, int z) {
        int gx = x >> 7, gz = z >> 7;
        double fx = (x & 127) / 128.0, fz = (z & 127) / 128.0;
        fx = fx * fx * (3 - 2 * fx);
        fz = fz * fz * (3 - 2 * fz);
        double top = random(gx, gz) * (1 - fx) + random(gx + 1, gz) * fx;
        return top * (1 - fz) + (random(gx, gz + 1) * (1 - fx) + random(gx + 1, gz + 1) * fx) * fz;
    }

    private double random(int gx, int gz) {
        return new Random(seed ^ gx * 341873128712L ^ gz * 132897987541L).nextDouble();
    }
}
