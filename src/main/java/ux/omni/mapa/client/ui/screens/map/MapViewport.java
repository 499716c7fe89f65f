/*
 * Holds the viewport rectangle, the zoom in GUI pixels per block, and the block at its centre.
 * getContext maps blocks to screen pixels. computeVisibleRegions lists the 512-block regions that
 * the same rectangle covers. begin and end bracket the drawing with a clip.
 */
package ux.omni.mapa.client.ui.screens.map;

import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.util.*;

import ux.omni.mapa.client.MPClient;
import ux.omni.mapa.client.ui.elements.UIScaleInfo;
import ux.omni.mapa.core.data.MPCoord;

/** The part of a screen that shows the map; its context maps blocks to the screen. */
public class MapViewport {
    private int x, y, width, height;
    private float zoom = MapConfig.MIN_ZOOM;
    private float centerX, centerZ;

    public void initViewport(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public void setZoom(float zoom) {
        this.zoom = zoom;
    }

    public void centerOn(float x, float z) {
        centerX = x;
        centerZ = z;
    }

    /** Limits drawing to the viewport until end(). */
    public void begin(UIScaleInfo scaleInfo) {
        MPClient.get().getPlatform().painter.setClip(new Rectangle(x, y, width, height));
    }

    public void end() {
        MPClient.get().getPlatform().painter.setClip(null);
    }

    public AffineTransform getContext() {
        // Block bx lands at x + width/2 + zoom * (bx - centerX): at zoom 0.25, width 854 and
        // centre 100.5, block 0 lands at 401.875.
        AffineTransform context = AffineTransform.getTranslateInstance(x + width / 2f, y + height / 2f);
        context.scale(zoom, zoom);
        context.translate(-centerX, -centerZ);
        return context;
    }

    public List<MPCoord> computeVisibleRegions() {
        List<MPCoord> regions = new ArrayList<>();
        // Half the viewport in blocks, so zoom must be above zero. At 854 by 480 and zoom 0.25
        // this is 1708 by 960, so around (100.5, -0.5) regions -4 to 3 by -2 to 1 are listed, 32
        // in all.
        float halfWidth = width / 2f / zoom, halfHeight = height / 2f / zoom;
        for (int rx = region(centerX - halfWidth); rx <= region(centerX + halfWidth); rx++)
            for (int rz = region(centerZ - halfHeight); rz <= region(centerZ + halfHeight); rz++)
                regions.add(MPCoord.from(rx, rz));
        return regions;
    }

    private static int region(float block) {
        // Uses floor rather than a cast, so block -1 falls in region -1 and not 0.
        return (int) Math.floor(block / 512);
    }
}
