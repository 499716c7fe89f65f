package ux.omni.mapa.core.data;

/** The x and z of a chunk or of a region. */
public class MPCoord {
    public final int x;
    public final int z;

    private MPCoord(int x, int z) {
        this.x = x;
        this.z = z;
    }

    public static MPCoord from(int x, int z) {
        return new MPCoord(x, z);
    }
}
