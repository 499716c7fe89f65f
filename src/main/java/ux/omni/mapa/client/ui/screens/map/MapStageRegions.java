/*
 * Reads each visible region's PNG from the current world's layer 3 folder for the dimension and
 * draws it at the region's block origin. Images are cached by file together with the modification
 * time they were read at, and a file is read again only when that time changes.
 */
package ux.omni.mapa.client.ui.screens.map;

import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.*;
import java.nio.file.Path;
import java.util.*;

import javax.imageio.ImageIO;

import ux.omni.mapa.client.MPClient;
import ux.omni.mapa.client.platform.ClientWorldAccess;
import ux.omni.mapa.core.MPPaths;
import ux.omni.mapa.core.data.MPCoord;

/** Draws the saved layer 3 region images, each read again when its file changes. */
public class MapStageRegions {
    private final Map<File, BufferedImage> images = new HashMap<>();
    private final Map<File, Long> loadedStamps = new HashMap<>();

    public void draw(AffineTransform context, List<MPCoord> regions, int dimension) {
        ClientWorldAccess.WorldInfo info = ClientWorldAccess.get().getWorldInfo();
        if (info == null)
            return;
        Path dir = MPPaths.getWorldMapStoragePath(3, dimension, !info.isMultiplayer());
        for (MPCoord region : regions) {
            BufferedImage image = load(dir.resolve("region_" + region.x + "_" + region.z + ".png").toFile());
            if (image == null)
                continue;
            AffineTransform transform = new AffineTransform(context);
            // One image pixel is one block, so region (0, -1), file region_0_-1.png, starts at
            // block (0, -512) before the context applies zoom and centring.
            transform.translate(region.x * 512, region.z * 512);
            MPClient.get().getPlatform().painter.drawImage(image, transform);
        }
    }

    private BufferedImage load(File file) {
        long stamp = file.lastModified();
        // lastModified gives 0 when the file is missing or cannot be read, so such regions are
        // skipped.
        if (stamp == 0)
            return null;
        if (!Long.valueOf(stamp).equals(loadedStamps.get(file))) {
            try {
                // ImageIO.read gives null when no reader knows the format; that null is cached
                // with the stamp, so the file is skipped until it changes.
                images.put(file, ImageIO.read(file));
                loadedStamps.put(file, stamp);
            } catch (IOException e) {
                return null;
            }
        }
        return images.get(file);
    }
}
