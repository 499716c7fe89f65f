package ux.omni.mapa.client.ui.elements;

/** The GUI scale: frame pixels a GUI pixel. */
public class UIScaleInfo {
    public final int scale;

    public UIScaleInfo(int scale) {
        this.scale = scale;
    }
}
