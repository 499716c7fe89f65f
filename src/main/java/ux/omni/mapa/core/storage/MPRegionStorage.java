/*
 * Copies a region's pixels into a 512 by 512 ARGB image and writes it as PNG, making the parent
 * folders first. It returns only after the write, and an IOException is logged, not thrown.
 */
package ux.omni.mapa.core.storage;

import java.awt.image.BufferedImage;
import java.io.*;

import javax.imageio.ImageIO;

import ux.omni.mapa.core.data.*;
import ux.omni.mapa.core.util.LogUtil;

/** Saves region images as PNG files, making their folders. */
public class MPRegionStorage {
    private static final MPRegionStorage INSTANCE = new MPRegionStorage();

    public static MPRegionStorage get() {
        return INSTANCE;
    }

    public void saveRegionBlocking(MPCoord regionCoord, MPRegionPixelData data, File file) {
        BufferedImage image = new BufferedImage(512, 512, BufferedImage.TYPE_INT_ARGB);
        image.setRGB(0, 0, 512, 512, data.pixels, 0, 512);
        try {
            // The file must have a parent folder, or getParentFile gives null here.
            file.getParentFile().mkdirs();
            ImageIO.write(image, "png", file);
        } catch (IOException e) {
            LogUtil.error("Could not save " + file + ": " + e);
        }
    }
}
