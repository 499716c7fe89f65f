/*
 * Declares the mod's three key bindings, on M, U and B. In setup it registers the core's layers
 * with MPCore.init before it creates the client singleton that MPClient.get returns.
 */
package ux.omni.mapa.client;

import net.minecraft.client.option.KeyBinding;

import org.lwjgl.input.Keyboard;

import ux.omni.mapa.core.MPCore;

/** Setup of the mod in the game, and its keys. */
public class BTAClient {
    public static final KeyBinding KEY_MAP = new KeyBinding(Keyboard.KEY_M);
    public static final KeyBinding KEY_WAYPOINTS = new KeyBinding(Keyboard.KEY_U);
    public static final KeyBinding KEY_ADD_WAYPOINT = new KeyBinding(Keyboard.KEY_B);

    public static void setup() {
        MPCore.init();
        MPClient.create();
    }
}
