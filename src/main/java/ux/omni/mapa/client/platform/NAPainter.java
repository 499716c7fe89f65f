/*
 * Draws rectangles, text and images with the Graphics2D that the game holds at the moment of each
 * call, so no drawing state is kept here between frames.
 */
package ux.omni.mapa.client.platform;

import java.awt.*;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

/** Draws into the game's frame, in GUI pixels; text from its top left corner. */
public class NAPainter {
    private Graphics2D graphics() {
        return ClientWorldAccess.game().graphics;
    }

    private Graphics2D graphics(int argb) {
        graphics().setColor(new Color(argb, true));
        return graphics();
    }

    public void drawRect(int x1, int y1, int x2, int y2, int argb) {
        // x2 and y2 are exclusive, so drawRect(0, 0, 10, 5) fills 10 by 5 pixels; a second corner
        // left of or above the first gives a negative size and draws nothing.
        graphics(argb).fillRect(x1, y1, x2 - x1, y2 - y1);
    }

    public void drawString(String text, int x, int y, int argb) {
        Graphics2D g = graphics(argb);
        // Graphics2D places text by its baseline, so the font's ascent is added to make y the top
        // of the text.
        g.drawString(text, x, y + g.getFontMetrics().getAscent());
    }

    public void drawCenteredString(String text, int x, int y, int argb) {
        drawString(text, x - graphics().getFontMetrics().stringWidth(text) / 2, y, argb);
    }

    public void drawImage(BufferedImage image, AffineTransform transform) {
        graphics().drawImage(image, transform, null);
    }

    public void setClip(Rectangle clip) {
        graphics().setClip(clip);
    }
}
