/*
 * Builds a region folder from the game directory and the current world, so a world must be loaded
 * or getWorldInfo's null throws. Layer 3, dimension 0 and singleplayer give mapa/sp/<world
 * name>/DIM0/layer3.
 */
package ux.omni.mapa.core;

import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

import ux.omni.mapa.client.platform.ClientWorldAccess;

/** Region folders: {@code <game dir>/mapa/<sp|mp>/<world name>/DIM<dim>/layer<layer>}. */
public class MPPaths {
    public static Path getWorldMapStoragePath(int layer, int dim, boolean singleplayer) {
        return FabricLoader.getInstance().getGameDir().resolve("mapa").resolve(singleplayer ? "sp" : "mp")
                .resolve(ClientWorldAccess.get().getWorldInfo().getWorldName())
                .resolve("DIM" + dim).resolve("layer" + layer);
    }
}
