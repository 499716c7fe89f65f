/*
 * Client entry point; its initialization hook currently does nothing.
 */
package ux.omni.mapa;

import net.fabricmc.api.ClientModInitializer;

public class mapaClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
    }
}
