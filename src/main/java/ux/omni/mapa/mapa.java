/*
 * Registers the mod id with HalpLibe when the class loads, and runs client setup during mod
 * initialization.
 */
package ux.omni.mapa;

import net.fabricmc.api.ModInitializer;

import turniplabs.halplibe.HalpLibe;

import ux.omni.mapa.client.BTAClient;

public class mapa implements ModInitializer {
    public static final String MOD_ID = HalpLibe.registerMod("mapa", true);

    @Override
    public void onInitialize() {

        BTAClient.setup();

    }
}
