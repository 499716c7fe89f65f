/*
 * Keeps layers by id in registration order. Registering an id again replaces its layer in the same
 * place, get gives null for an unknown id, and getLayers returns a live view.
 */
package ux.omni.mapa.core;

import java.util.*;

import ux.omni.mapa.core.data.MPLayer;

/** The map layers by id, in the order registered. */
public class LayerRegistry {
    private static final Map<Integer, MPLayer> LAYERS = new LinkedHashMap<>();

    public static void register(MPLayer layer) {
        LAYERS.put(layer.id, layer);
    }

    public static MPLayer get(int id) {
        return LAYERS.get(id);
    }

    public static Collection<MPLayer> getLayers() {
        return LAYERS.values();
    }
}
