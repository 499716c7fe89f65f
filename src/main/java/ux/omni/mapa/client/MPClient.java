package ux.omni.mapa.client;

import ux.omni.mapa.client.platform.NAPlatform;

/** The client side of the mod, created by BTAClient.setup(). */
public class MPClient {
    private static MPClient instance;
    private final NAPlatform platform = new NAPlatform();

    /** Null before setup. */
    public static MPClient get() {
        return instance;
    }

    static void create() {
        instance = new MPClient();
    }

    public NAPlatform getPlatform() {
        return platform;
    }
}
