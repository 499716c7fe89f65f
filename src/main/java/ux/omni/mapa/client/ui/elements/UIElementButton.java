/*
 * A rectangle with centred text. UIScreen reads its package-private position and size directly to
 * hit-test clicks and then calls its handler; the default handler does nothing.
 */
package ux.omni.mapa.client.ui.elements;

import java.util.function.Consumer;

import ux.omni.mapa.client.MPClient;
import ux.omni.mapa.client.platform.NAPainter;

/** A labelled button; a click on it runs its handler. */
public class UIElementButton {
    final int x, y, width, height;
    private final String text;
    Consumer<UIElementButton> handler = btn -> { };

    public UIElementButton(int id, int x, int y, int width, int height, String text) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.text = text;
    }

    public void setHandler(Consumer<UIElementButton> handler) {
        this.handler = handler;
    }

    void render() {
        NAPainter p = MPClient.get().getPlatform().painter;
        p.drawRect(x, y, x + width, y + height, 0xFF555555);
        // The text's top sits 6 pixels above the middle: a button at y 450 that is 20 high puts it
        // at 454.
        p.drawCenteredString(text, x + width / 2, y + height / 2 - 6, 0xFFFFFFFF);
    }
}
