package ux.omni.mapa.core;

import ux.omni.mapa.client.BackgroundMapGenerator;
import ux.omni.mapa.client.platform.ClientWorldAccess;
import ux.omni.mapa.core.chunk.MPChunkBuilder;
import ux.omni.mapa.core.data.MPLayer;
import ux.omni.mapa.core.util.LogUtil;

/** The core: layers, and background generation while the game has a world. */
public class MPCore {
    private static boolean initialized = false;

    /** Registers layer 3, the map built from the world's seed. */
    public static void init() {
        LayerRegistry.register(new MPLayer(3, new MPChunkBuilder()));
        initialized = true;
        LogUtil.info("Core initialized");
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void tick() {
        if (ClientWorldAccess.game().currentWorld != null)
            BackgroundMapGenerator.get().start();
        else
            BackgroundMapGenerator.get().stop();
    }
}
