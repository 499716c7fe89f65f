package ux.omni.mapa.client.ui.screens.waypoint;

/** A named block position with an ARGB colour and an icon. */
public class Waypoint {
    public final String name;
    public final int x, y, z;
    public final int color;
    public int iconIndex;

    public Waypoint(String name, int x, int y, int z, int color) {
        this.name = name;
        this.x = x;
        this.y = y;
        this.z = z;
        this.color = color;
    }
}
