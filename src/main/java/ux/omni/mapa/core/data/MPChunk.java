package ux.omni.mapa.core.data;

/** Per column x + z * 16: the top block id (0: none) and its height. */
public class MPChunk {
    public final int[] blockIds = new int[256];
    public final int[] heights = new int[256];
}
