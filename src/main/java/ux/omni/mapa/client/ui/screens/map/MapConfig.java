package ux.omni.mapa.client.ui.screens.map;

/** Settings of the map view. */
public class MapConfig {
    public static final float MIN_ZOOM = 0.25f; // GUI pixels a block
}
