package ux.omni.mapa.client.platform;

/** Screens and drawing in the game. */
public class NAPlatform {
    public final NAScreenManager screen = new NAScreenManager();
    public final NAPainter painter = new NAPainter();
}
