/*
 * Opens a mod screen by wrapping it in a new GameScreen and handing that to the game, which then
 * forwards init, tick, render and clicks to the UIScreen; null closes any open screen.
 */
package ux.omni.mapa.client.platform;

import net.minecraft.client.gui.Screen;

import ux.omni.mapa.client.ui.elements.*;

/** Shows the mod's screens in the game; null closes the open one. */
public class NAScreenManager {
    public void openNacScreen(UIScreen screen) {
        ClientWorldAccess.game().displayScreen(screen == null ? null : new GameScreen(screen));
    }

    /** Passes the game's calls on to a UIScreen. */
    public static class GameScreen extends Screen {
        public final UIScreen screen;

        GameScreen(UIScreen screen) {
            this.screen = screen;
        }

        @Override
        public void init(int width, int height) {
            screen.init(width, height);
        }

        @Override
        public void tick() {
            screen.tick();
        }

        @Override
        public void render(int mouseX, int mouseY, float delta) {
            // The scale is always 1 here, so one GUI pixel is one frame pixel.
            screen.render(mouseX, mouseY, delta, new UIScaleInfo(1));
        }

        @Override
        public void mouseClicked(int mouseX, int mouseY, int button) {
            // The mouse button is dropped, so any button counts as a click.
            screen.mouseClicked(mouseX, mouseY);
        }
    }
}
