package ux.omni.mapa.core.data;

/** A region's 512x512 ARGB pixels, row by row along z. */
public class MPRegionPixelData {
    public final int[] pixels = new int[512 * 512];
}
