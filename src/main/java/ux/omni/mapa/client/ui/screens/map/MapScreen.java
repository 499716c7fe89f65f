/*
 * Fills the screen with the map viewport at the smallest zoom and adds a Generate button that
 * opens GenerateScreen with this screen as its parent. Each render re-centres the viewport on the
 * player and draws the player's dimension clipped to the viewport. It then marks the centre and
 * lets UIScreen draw the button on top.
 */
package ux.omni.mapa.client.ui.screens.map;

import net.minecraft.client.Minecraft;
import net.minecraft.core.lang.I18n;

import ux.omni.mapa.client.MPClient;
import ux.omni.mapa.client.platform.*;
import ux.omni.mapa.client.ui.elements.*;
import ux.omni.mapa.client.ui.screens.generate.GenerateScreen;

/** The saved regions around the player, a marker at the player and a Generate button. */
public class MapScreen extends UIScreen {
    private final MapViewport viewport = new MapViewport();
    private final MapStageRegions regionPainter = new MapStageRegions();

    public MapScreen(UIScreen parent) {
        super(parent);
    }

    @Override
    public void init(int width, int height) {
        super.init(width, height);
        viewport.initViewport(0, 0, width, height);
        viewport.setZoom(MapConfig.MIN_ZOOM);

        // Sits at the bottom right, 10 pixels in: on an 854 by 480 screen it spans x 744 to 843
        // and y 450 to 469.
        UIElementButton generateButton = new UIElementButton(100, width - 110, height - 30, 100, 20,
                I18n.getInstance().translateKey("mapa.ui.generate"));
        generateButton.setHandler(btn -> MPClient.get().getPlatform().screen.openNacScreen(new GenerateScreen(this)));
        addButton(generateButton);
    }

    @Override
    public void render(int mouseX, int mouseY, float delta, UIScaleInfo scaleInfo) {
        NAPainter p = MPClient.get().getPlatform().painter;
        p.drawRect(0, 0, width, height, 0xFF181818);

        Minecraft mc = ClientWorldAccess.game();
        if (mc.thePlayer != null) {
            viewport.centerOn((float) mc.thePlayer.x, (float) mc.thePlayer.z);
            viewport.begin(scaleInfo);
            regionPainter.draw(viewport.getContext(), viewport.computeVisibleRegions(), mc.currentWorld.dimension.id);
            viewport.end();
            // The viewport is centred on the player, so this 4 by 4 square at the screen's middle
            // marks the player.
            p.drawRect(width / 2 - 2, height / 2 - 2, width / 2 + 2, height / 2 + 2, 0xFFFF2020);
        }
        super.render(mouseX, mouseY, delta, scaleInfo);
    }
}
