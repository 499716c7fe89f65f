/*
 * Records the player's block position each time the screen is shown and draws it above a Save and
 * a Cancel button. Save adds a waypoint with the translated default name and a fixed colour at the
 * recorded position, not at where the player stands when clicking. Both buttons then reopen the
 * parent screen; a null parent closes the screen.
 */
package ux.omni.mapa.client.ui.screens.waypoint;

import net.minecraft.client.entity.player.PlayerLocal;
import net.minecraft.core.lang.I18n;

import ux.omni.mapa.client.MPClient;
import ux.omni.mapa.client.platform.*;
import ux.omni.mapa.client.ui.elements.*;

/** Shows the player's block; Save adds a waypoint there, and both buttons return. */
public class WaypointCreateScreen extends UIScreen {
    private int x, y, z;

    public WaypointCreateScreen(UIScreen parent) {
        super(parent);
    }

    @Override
    public void init(int width, int height) {
        super.init(width, height);
        PlayerLocal player = ClientWorldAccess.game().thePlayer;
        // Uses floor rather than a cast, so 100.5 gives 100 and -0.5 gives -1; thePlayer must not
        // be null here.
        x = (int) Math.floor(player.x);
        y = (int) Math.floor(player.y);
        z = (int) Math.floor(player.z);
        I18n i18n = I18n.getInstance();

        // On an 854 by 480 screen, Save spans x 322 to 421 and Cancel x 432 to 531, both at y 250
        // to 269.
        UIElementButton saveButton = new UIElementButton(1, width / 2 - 105, height / 2 + 10, 100, 20,
                i18n.translateKey("mapa.ui.save"));
        saveButton.setHandler(btn -> {
            Waypoints.add(new Waypoint(i18n.translateKey("mapa.waypoint.default"), x, y, z, 0xFF22AAFF));
            MPClient.get().getPlatform().screen.openNacScreen(parent);
        });
        addButton(saveButton);

        UIElementButton cancelButton = new UIElementButton(2, width / 2 + 5, height / 2 + 10, 100, 20,
                i18n.translateKey("mapa.ui.cancel"));
        cancelButton.setHandler(btn -> MPClient.get().getPlatform().screen.openNacScreen(parent));
        addButton(cancelButton);
    }

    @Override
    public void render(int mouseX, int mouseY, float delta, UIScaleInfo scaleInfo) {
        NAPainter p = MPClient.get().getPlatform().painter;
        p.drawRect(0, 0, width, height, 0xFF181818);
        p.drawCenteredString(x + " " + y + " " + z, width / 2, height / 2 - 20, 0xFFFFFFFF);
        super.render(mouseX, mouseY, delta, scaleInfo);
    }
}
