/*
 * A single low-priority worker thread sweeps a 21 by 21 grid of 512-block regions centred on the
 * player's region, over and over. For each region with no saved PNG in any registered layer, it
 * generates the terrain chunk by chunk and saves the result as a layer-3 region image. start
 * queues the loop once, and the volatile running flag is how stop ends it. The flag is checked
 * between regions and between chunks, so a region that is stopped partway is dropped without
 * saving. The worker pauses 200 ms between regions and 10 s between passes, and polls every 5 s
 * while no world is loaded.
 */
package ux.omni.mapa.client;

import java.io.File;
import java.nio.file.Path;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.core.world.World;
import net.minecraft.core.world.chunk.Chunk;
import net.minecraft.core.world.generate.chunk.ChunkGenerator;

import ux.omni.mapa.core.LayerRegistry;
import ux.omni.mapa.core.MPPaths;
import ux.omni.mapa.core.chunk.ChunkRenderer;
import ux.omni.mapa.core.chunk.MPChunkBuilder;
import ux.omni.mapa.core.chunk.VirtualChunkWrapper;
import ux.omni.mapa.core.data.MPChunk;
import ux.omni.mapa.core.data.MPCoord;
import ux.omni.mapa.core.data.MPLayer;
import ux.omni.mapa.core.data.MPRegionPixelData;
import ux.omni.mapa.core.storage.MPRegionStorage;
import ux.omni.mapa.core.util.LogUtil;

/**
 * Generates map data in the background around the player,
 * skipping regions that already have a map file in any layer.
 */
public class BackgroundMapGenerator {
    private static final int RADIUS_BLOCKS = 5000;
    private static final int RADIUS_REGIONS = 10; // 10 regions of 512 blocks, roughly covers RADIUS_BLOCKS

    /**
     * Created lazily on the first get call and reused afterwards.
     */
    private static BackgroundMapGenerator instance;

    public static BackgroundMapGenerator get() {
        if (instance == null) instance = new BackgroundMapGenerator();
        return instance;
    }

    /**
     * Tasks run one at a time on one named thread at minimum priority, so generation yields CPU to
     * the game's own threads.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "Map-Background-Generator");
        t.setPriority(Thread.MIN_PRIORITY);
        return t;
    });

    /**
     * Volatile so that a stop call from another thread is seen by the worker loop.
     */
    private volatile boolean running = false;
    private final AtomicInteger generatedCount = new AtomicInteger();

    public void start() {
        // This guard stops a second loop being queued while one is already marked running.
        if (running) return;
        running = true;

        executor.submit(this::runGeneration);
        LogUtil.info("[BackgroundGenerator] Started background map generation task");
    }

    public void stop() {
        if (!running) return;
        running = false;
        // getAndSet(0) logs the session total and resets the counter so the next start counts from
        // zero.
        LogUtil.info("[BackgroundGenerator] Stopped background map generation task. Total generated: " + generatedCount.getAndSet(0));
    }

    private void runGeneration() {
        Minecraft mc = (Minecraft) FabricLoader.getInstance().getGameInstance();
        while (running) {
            // With no world loaded, the loop waits 5 s and checks again; an interrupt during the
            // wait ends the loop.
            if (mc.currentWorld == null) {
                try {
                    Thread.sleep(5000);
                    continue;
                } catch (InterruptedException ignored) {
                    break;
                }
            }

            try {
                World world = mc.currentWorld;
                // Flooring gives the player's block, and >> 9 floors too. For example, 1023 >> 9 =
                // 1 and -1 >> 9 = -1.
                int playerX = (int) Math.floor(mc.thePlayer.x);
                int playerZ = (int) Math.floor(mc.thePlayer.z);

                // Convert block position to region position (512 blocks per region)
                int startRX = playerX >> 9;
                // For example, playerX 1023 gives region 1, which spans blocks 512 to 1023.
                int startRZ = playerZ >> 9;

                // One generator is built per pass for the current world and reused for every
                // region in that pass.
                ChunkGenerator generator = world.getWorldType().createChunkGenerator(world);
                // Chunks are built with layer 3's builder, the same layer id used for the save
                // path in generateRegion.
                MPChunkBuilder builder = LayerRegistry.get(3).builder;

                // Iterate over a grid of regions around the player
                for (int dx = -RADIUS_REGIONS; dx <= RADIUS_REGIONS; dx++) {
                    for (int dz = -RADIUS_REGIONS; dz <= RADIUS_REGIONS; dz++) {
                        // Returning here ends runGeneration, and with it the submitted task.
                        if (!running) return;
                        // This break only leaves the current column; each later column breaks at
                        // once too, so the pass ends and the 10 s wait follows.
                        if (mc.currentWorld == null) break;

                        int rx = startRX + dx;
                        int rz = startRZ + dz;

                        MPCoord regionCoord = MPCoord.from(rx, rz);

                        // Check if already present in ANY layer for this dimension
                        if (isAnyLayerFileExists(regionCoord)) continue;

                        int count = generatedCount.incrementAndGet();
                        // Logs on counts 1, 11, 21 and so on, to keep output sparse.
                        if (count % 10 == 1) {
                             LogUtil.info("[BackgroundGenerator] Generating background region " + rx + " " + rz + " (Total: " + count + ")");
                        }

                        generateRegion(generator, builder, regionCoord);

                        // Throttle slightly between regions
                        Thread.sleep(200);
                    }
                }

            } catch (Exception e) {
                // Any exception, including an interrupt during the 200 ms pause, abandons the rest
                // of this pass; it is logged, and the loop continues after the 10 s wait.
                LogUtil.error("Error in background generation: " + e.getMessage());
            }

            try {
                Thread.sleep(10000); // Wait before next pass around
            } catch (InterruptedException ignored) {
                break;
            }
        }
    }

    private boolean isAnyLayerFileExists(MPCoord coord) {
        Minecraft mc = (Minecraft) FabricLoader.getInstance().getGameInstance();
        // Reporting true with no world makes the caller skip the region instead of generating it
        // for no dimension.
        if (mc.currentWorld == null) return true;

        int dim = mc.currentWorld.dimension.id;
        boolean isMultiplayer = mc.isMultiplayerWorld();

        // Check all registered layers for this dimension
        for (MPLayer layer : LayerRegistry.getLayers()) {

            Path dir = MPPaths.getWorldMapStoragePath(layer.id, dim, !isMultiplayer);
            // This file name pattern must match the one used when saving in generateRegion, or
            // finished regions would be generated again.
            File file = dir.resolve("region_" + coord.x + "_" + coord.z + ".png").toFile();
            if (file.exists()) return true;
        }
        return false;
    }

    private void generateRegion(ChunkGenerator generator, MPChunkBuilder builder, MPCoord regionCoord) {
        MPRegionPixelData data = new MPRegionPixelData();
        // Shifting left by 5 multiplies by 32 chunks per region; for example, region -1 starts at
        // chunk -32 and covers chunks -32 to -1.
        int startCX = regionCoord.x << 5;
        int startCZ = regionCoord.z << 5;

        for (int cx = 0; cx < 32; cx++) {
            for (int cz = 0; cz < 32; cz++) {
                // Returning mid-region drops the partly filled pixel data without saving anything.
                if (!running) return;

                int chunkX = startCX + cx;
                int chunkZ = startCZ + cz;

                try {
                    Chunk chunk = generator.generate(chunkX, chunkZ);
                    VirtualChunkWrapper wrapper = new VirtualChunkWrapper(chunk);

                    MPChunk mpChunk = builder.build(MPCoord.from(chunkX, chunkZ), wrapper);

                    // Render base
                    ChunkRenderer.render(data, MPCoord.from(chunkX, chunkZ), mpChunk, false);

                } catch (Exception e) {
                    // Silently fail chunk
                }
            }
        }

        // Save
        Minecraft mc = (Minecraft) FabricLoader.getInstance().getGameInstance();
        // The world may have been unloaded while chunks were generated; the region is then not
        // saved.
        if (mc.currentWorld == null) return;

        int dim = mc.currentWorld.dimension.id;
        boolean isMultiplayer = mc.isMultiplayerWorld();
        Path dir = MPPaths.getWorldMapStoragePath(3, dim, !isMultiplayer);
        File file = dir.resolve("region_" + regionCoord.x + "_" + regionCoord.z + ".png").toFile();

        // The save completes on this worker thread before the next region starts.
        MPRegionStorage.get().saveRegionBlocking(regionCoord, data, file);
    }
}
