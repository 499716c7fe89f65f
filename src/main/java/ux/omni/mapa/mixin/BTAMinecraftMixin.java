/*
 * Hooks the end of every client tick to run the map core, record a waypoint where the player dies,
 * and open the map and waypoint screens by hotkey. Nothing happens until the core reports it is
 * initialized. After the core tick, the death check needs a player, and the hotkeys also need the
 * client platform and no screen already open. Each of the three hotkeys is tested independently
 * while its key is held down, not on a single press.
 */
package ux.omni.mapa.mixin;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.PlayerLocal;
import net.minecraft.client.gui.Screen;

import org.jetbrains.annotations.Nullable;
import org.lwjgl.input.Keyboard;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import ux.omni.mapa.client.BTAClient;
import ux.omni.mapa.client.MPClient;
import ux.omni.mapa.client.ui.screens.map.MapScreen;
import ux.omni.mapa.client.ui.screens.waypoint.Waypoint;
import ux.omni.mapa.client.ui.screens.waypoint.WaypointCreateScreen;
import ux.omni.mapa.client.ui.screens.waypoint.WaypointListScreen;
import ux.omni.mapa.client.ui.screens.waypoint.Waypoints;
import ux.omni.mapa.core.MPCore;

@Mixin(value = Minecraft.class, remap = false)
public class BTAMinecraftMixin {

    @Shadow
    public @Nullable Screen currentScreen;

    @Shadow
    public PlayerLocal thePlayer;

    /**
     * Keeps one waypoint per death: health 0 sets the flag and adds the waypoint, later ticks at 0
     * see it set and skip, and health above 0 after respawn clears it.
     */
    @Unique
    boolean mapa$deathTriggered = false;

    @Inject(method = "runTick", at = @At("TAIL"))
    private void mapa$onTick(CallbackInfo ci) {
        if (!MPCore.isInitialized())
            return;

        // The core tick runs before the player check, so it still runs when no player is present.
        MPCore.tick();

        // Вайпоинт смерти
        if (thePlayer == null)
            return;

        if (thePlayer.getHealth() > 0)
            mapa$deathTriggered = false;

        if (thePlayer.getHealth() <= 0 && !mapa$deathTriggered) {
            mapa$deathTriggered = true;

            // Flooring gives the block the player stands in: x = -3.7 is block -4.
            Waypoint deathWp = new Waypoint(
                    "Место смерти",
                    (int) Math.floor(thePlayer.x), (int) Math.floor(thePlayer.y), (int) Math.floor(thePlayer.z),
                    0xFFCC2222);
            deathWp.iconIndex = 83;
            Waypoints.add(deathWp);
        }

        MPClient client = MPClient.get();
        if (client == null || client.getPlatform() == null)
            return;

        // Keys are ignored while any screen is open, including the screens these hotkeys open.
        if (currentScreen != null)
            return; // не обрабатываем хоткеи если уже открыт экран

        // Карта по хоткею
        if (Keyboard.isKeyDown(BTAClient.KEY_MAP.getKeyCode())) {
            client.getPlatform().screen.openNacScreen(new MapScreen(null));
        }

        // Вайпоинты по хоткею
        if (Keyboard.isKeyDown(BTAClient.KEY_WAYPOINTS.getKeyCode())) {
            client.getPlatform().screen.openNacScreen(new WaypointListScreen(null));
        }

        // Быстрая метка
        if (Keyboard.isKeyDown(BTAClient.KEY_ADD_WAYPOINT.getKeyCode())) {
            client.getPlatform().screen.openNacScreen(new WaypointCreateScreen(null));
        }
    }
}
