package ux.omni.mapa.core.data;

import ux.omni.mapa.core.chunk.MPChunkBuilder;

/** A map layer: its id names its region folder. */
public class MPLayer {
    public final int id;
    public final MPChunkBuilder builder;

    public MPLayer(int id, MPChunkBuilder builder) {
        this.id = id;
        this.builder = builder;
    }
}
