/*
 * Generates map background images for the 21x21 block of regions around region (0,0) and shows the
 * progress. Each tick that is not delayed handles one region. It centers the viewport on that
 * region and skips it if its PNG already exists in layer 3 storage. Otherwise it generates all
 * 1024 chunks with the world's chunk generator, renders them into pixel data and writes the image.
 * Regions are visited column by column with z advancing fastest, and once x passes the radius the
 * screen replaces itself with the map screen; Cancel returns to the parent screen instead.
 */
package ux.omni.mapa.client.ui.screens.generate;

import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.core.lang.I18n;
import net.minecraft.core.world.World;
import net.minecraft.core.world.chunk.Chunk;
import net.minecraft.core.world.generate.chunk.ChunkGenerator;

import ux.omni.mapa.client.MPClient;
import ux.omni.mapa.client.platform.ClientWorldAccess;
import ux.omni.mapa.client.platform.NAPainter;
import ux.omni.mapa.client.ui.elements.UIElementButton;
import ux.omni.mapa.client.ui.elements.UIScaleInfo;
import ux.omni.mapa.client.ui.elements.UIScreen;
import ux.omni.mapa.client.ui.screens.map.MapConfig;
import ux.omni.mapa.client.ui.screens.map.MapScreen;
import ux.omni.mapa.client.ui.screens.map.MapStageRegions;
import ux.omni.mapa.client.ui.screens.map.MapViewport;
import ux.omni.mapa.core.LayerRegistry;
import ux.omni.mapa.core.MPPaths;
import ux.omni.mapa.core.chunk.ChunkRenderer;
import ux.omni.mapa.core.chunk.MPChunkBuilder;
import ux.omni.mapa.core.chunk.VirtualChunkWrapper;
import ux.omni.mapa.core.data.MPChunk;
import ux.omni.mapa.core.data.MPCoord;
import ux.omni.mapa.core.data.MPRegionPixelData;
import ux.omni.mapa.core.storage.MPRegionStorage;

/**
 * Экран массовой генерации данных для мира.
 */
public class GenerateScreen extends UIScreen {

    /**
     * Count of regions handled so far, whether generated or skipped; it drives the progress bar
     * and the counter text.
     */
    private int current = 0;
    /**
     * Set in the constructor even with no world loaded, as the scan still steps through every
     * region.
     */
    private int max = 1;
    /**
     * Ticks left to wait before the next region; tick decrements it and does nothing else while it
     * is positive.
     */
    private int delayTicks = 0;

    /**
     * The scan still starts at the corner when the constructor returns early.
     */
    private int seedRX = -SEED_RADIUS;
    private int seedRZ = -SEED_RADIUS;
    private static final int SEED_RADIUS = 10; // 21x21 регионов вокруг (0,0)

    private final MapViewport viewport = new MapViewport();
    private final MapStageRegions regionPainter = new MapStageRegions();
    /**
     * Null when no world was loaded at construction, in which case generateSeedRegion writes
     * nothing.
     */
    private ChunkGenerator seedGenerator;

    public GenerateScreen(UIScreen parent) {
        super(parent);
        // 21 regions per side, so 441 regions in total.
        this.max = (SEED_RADIUS * 2 + 1) * (SEED_RADIUS * 2 + 1);
        Minecraft mc = (Minecraft) FabricLoader.getInstance().getGameInstance();
        if (mc.currentWorld == null)
            return;

        World world = mc.currentWorld;
        this.seedGenerator = world.getWorldType().createChunkGenerator(world);
        this.seedRX = -SEED_RADIUS;
        this.seedRZ = -SEED_RADIUS;
    }

    @Override
    public void init(int width, int height) {
        super.init(width, height);
        viewport.initViewport(0, 0, width, height);
        viewport.setZoom(MapConfig.MIN_ZOOM);

        UIElementButton cancelButton = new UIElementButton(200, width / 2 - 50, height - 30, 100, 20,
                I18n.getInstance().translateKey("mapa.ui.cancel"));
        cancelButton.setHandler(btn -> MPClient.get().getPlatform().screen.openNacScreen(parent));
        addButton(cancelButton);
    }

    @Override
    public void tick() {
        super.tick();

        if (delayTicks > 0) {
            delayTicks--;
            return;
        }

        processSeedGeneration();
    }

    private void processSeedGeneration() {
        // Past the last column the scan is done, so the map screen opens and no more regions are
        // touched.
        if (seedRX > SEED_RADIUS) {
            MPClient.get().getPlatform().screen.openNacScreen(new MapScreen(null));
            return;
        }

        MPCoord regionCoord = MPCoord.from(seedRX, seedRZ);
        // A region spans 32 chunks of 16 blocks, which is 512 blocks, and adding 256 aims at its
        // center, so region (-10,-10) centers on blocks -4864,-4864.
        viewport.centerOn(regionCoord.x * 512.0f + 256.0f, regionCoord.z * 512.0f + 256.0f);

        if (!isBackgroundExists(regionCoord)) {
            generateSeedRegion(regionCoord);
        }

        // Step logic
        seedRZ++;
        // Wrapping z back to -10 moves to the next x column, so (-10,10) is followed by (-9,-10).
        if (seedRZ > SEED_RADIUS) {
            seedRZ = -SEED_RADIUS;
            seedRX++;
        }
        current++;
    }

    private boolean isBackgroundExists(MPCoord coord) {
        ClientWorldAccess access = ClientWorldAccess.get();
        // With no world info the region counts as existing, so nothing is generated and the scan
        // just advances.
        if (access == null || access.getWorldInfo() == null)
            return true;

        int dim = access.getWorldInfo().getDimensionId();
        boolean isMultiplayer = access.getWorldInfo().isMultiplayer();
        // Layer 3 storage for this dimension; the last argument is true for single-player worlds.
        Path dir = MPPaths.getWorldMapStoragePath(3, dim, !isMultiplayer);
        return dir.resolve("region_" + coord.x + "_" + coord.z + ".png").toFile().exists();
    }

    private void generateSeedRegion(MPCoord regionCoord) {
        if (seedGenerator == null)
            return;

        MPRegionPixelData data = new MPRegionPixelData();
        MPChunkBuilder builder = LayerRegistry.get(3).builder;

        // Covers the 32x32 chunks of the region; shifting by 5 multiplies by 32, so region -1
        // yields chunk coordinates -32 to -1.
        for (int cx = 0; cx < 32; cx++) {
            for (int cz = 0; cz < 32; cz++) {
                int chunkX = (regionCoord.x << 5) + cx;
                int chunkZ = (regionCoord.z << 5) + cz;
                // A chunk that fails to generate, build or render is skipped, which leaves its
                // area blank while the rest of the region is still saved.
                try {
                    Chunk chunk = seedGenerator.generate(chunkX, chunkZ);
                    VirtualChunkWrapper wrapper = new VirtualChunkWrapper(chunk);
                    MPChunk mpChunk = builder.build(MPCoord.from(chunkX, chunkZ), wrapper);
                    ChunkRenderer.render(data, MPCoord.from(chunkX, chunkZ), mpChunk, false);
                } catch (Exception ignored) {
                }
            }
        }

        // Reached only after isBackgroundExists found world info present, so these same lookups
        // are expected to succeed here.
        int dim = ClientWorldAccess.get().getWorldInfo().getDimensionId();
        boolean isMultiplayer = ClientWorldAccess.get().getWorldInfo().isMultiplayer();
        Path dir = MPPaths.getWorldMapStoragePath(3, dim, !isMultiplayer);
        // The file path matches the one isBackgroundExists checks, so a saved region is skipped on
        // a later run.
        MPRegionStorage.get().saveRegionBlocking(regionCoord, data,
                dir.resolve("region_" + regionCoord.x + "_" + regionCoord.z + ".png").toFile());
    }

    @Override
    public void render(int mouseX, int mouseY, float delta, UIScaleInfo scaleInfo) {
        NAPainter p = MPClient.get().getPlatform().painter;
        p.drawRect(0, 0, width, height, 0xFF181818);

        viewport.begin(scaleInfo);
        regionPainter.draw(viewport.getContext(), viewport.computeVisibleRegions(), 0);
        viewport.end();

        // Fraction of the 441 regions done; at 220 the bar fills 200 * 220 / 441 = 99 of its 200
        // pixels.
        float percent = (float) current / max;
        int barY = height - 70;
        p.drawRect(width / 2 - 100, barY, width / 2 + 100, height - 50, 0xAA000000);
        p.drawRect(width / 2 - 100, barY, width / 2 - 100 + (int) (200 * percent), height - 50, 0xFF00AAFF);

        I18n i18n = I18n.getInstance();
        p.drawCenteredString(i18n.translateKey("mapa.ui.generate.title"), width / 2, height - 85, 0xFFFFFFFF);
        p.drawCenteredString(current + " / " + max, width / 2, height - 64, 0xFFFFFFFF);

        // Drawn last so the cancel button sits on top of the map and the bar.
        super.render(mouseX, mouseY, delta, scaleInfo);
    }
}
