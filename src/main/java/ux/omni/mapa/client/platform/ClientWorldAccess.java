/*
 * Gives the mod the running Minecraft object, fetched from the loader on every call, and a small
 * view of its current world. Each getWorldInfo call builds a new WorldInfo around the world
 * object. The dimension and name are read from that world when asked, while the multiplayer flag
 * is fixed when the info is made.
 */
package ux.omni.mapa.client.platform;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.core.world.World;

/** The game's current world, as the mod needs it. */
public class ClientWorldAccess {
    private static final ClientWorldAccess INSTANCE = new ClientWorldAccess();

    public static ClientWorldAccess get() {
        return INSTANCE;
    }

    public static Minecraft game() {
        // The cast throws ClassCastException if the loader's game instance is not a Minecraft.
        return (Minecraft) FabricLoader.getInstance().getGameInstance();
    }

    /** Null when no world is loaded. */
    public WorldInfo getWorldInfo() {
        Minecraft mc = game();
        return mc.currentWorld == null ? null : new WorldInfo(mc.currentWorld, mc.isMultiplayerWorld());
    }

    public static class WorldInfo {
        private final World world;
        private final boolean multiplayer;

        WorldInfo(World world, boolean multiplayer) {
            this.world = world;
            this.multiplayer = multiplayer;
        }

        public int getDimensionId() {
            return world.dimension.id;
        }

        public boolean isMultiplayer() {
            return multiplayer;
        }

        public String getWorldName() {
            return world.name;
        }
    }
}
