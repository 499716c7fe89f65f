/*
 * Draws every waypoint from Waypoints as one line in its own colour, at x 20 and 12 pixels apart
 * from y 10, under any buttons. There is no scrolling, so lines past the screen's bottom are not
 * seen.
 */
package ux.omni.mapa.client.ui.screens.waypoint;

import ux.omni.mapa.client.MPClient;
import ux.omni.mapa.client.platform.NAPainter;
import ux.omni.mapa.client.ui.elements.*;

/** Lists each waypoint's name and position, in its colour. */
public class WaypointListScreen extends UIScreen {
    public WaypointListScreen(UIScreen parent) {
        super(parent);
    }

    @Override
    public void render(int mouseX, int mouseY, float delta, UIScaleInfo scaleInfo) {
        NAPainter p = MPClient.get().getPlatform().painter;
        p.drawRect(0, 0, width, height, 0xFF181818);
        int y = 10;
        for (Waypoint wp : Waypoints.getAll()) {
            p.drawString(wp.name + "   " + wp.x + " " + wp.y + " " + wp.z, 20, y, wp.color);
            y += 12;
        }
        super.render(mouseX, mouseY, delta, scaleInfo);
    }
}
