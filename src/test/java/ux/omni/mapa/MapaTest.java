/*
 * Loads the mod once with FabricLoader.load on a Minecraft object, then drives each test with
 * typed commands. Tests check the shown screen, the 854 by 480 frame, the waypoint list and region
 * files. The loaded mod, the live list from Waypoints.getAll and files under the game directory
 * are shared by all tests. Each test ends with no screen, no world and no waypoints.
 */
package ux.omni.mapa;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.*;
import javax.imageio.ImageIO;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.core.lang.I18n;
import net.minecraft.core.world.generate.chunk.ChunkGenerator;
import org.junit.jupiter.api.*;
import ux.omni.mapa.client.*;
import ux.omni.mapa.client.platform.NAScreenManager.GameScreen;
import ux.omni.mapa.client.ui.screens.map.MapScreen;
import ux.omni.mapa.client.ui.screens.waypoint.*;
import ux.omni.mapa.core.*;
import ux.omni.mapa.core.chunk.*;
import ux.omni.mapa.core.data.*;

/** The mod as the host loads it, driven by typed commands. */
class MapaTest {
    static Minecraft mc;
    static List<Waypoint> waypoints = Waypoints.getAll();

    @BeforeAll
    static void load() throws Exception {
        FabricLoader.getInstance().load(mc = new Minecraft());
    }

    @AfterEach
    void leaveWorld() throws Exception {
        run("esc", "world none", "tick");
        waypoints.clear();
    }

    static void run(String... commands) throws Exception {
        for (String command : commands)
            mc.command(command);
    }

    static Object shown() {
        return mc.currentScreen == null ? null : ((GameScreen) mc.currentScreen).screen;
    }

    static File region(int x, int z) {
        // Needs a loaded world, since the path uses its name; it creates the folders but not the
        // file.
        File file = MPPaths.getWorldMapStoragePath(3, 0, true).resolve("region_" + x + "_" + z + ".png").toFile();
        file.getParentFile().mkdirs();
        return file;
    }

    @Test
    void modLoadsAndItsTickAddsOneWaypointPerDeath() throws Exception {
        assertEquals("Cancel", I18n.getInstance().translateKey("mapa.ui.cancel"));
        assertTrue(MPCore.isInitialized() && MPClient.get() != null);
        // Floor of -3.7 and -10.2 gives the expected -4 and -11.
        run("world 1", "tp -3.7 64 -10.2", "health 0", "tick 5");
        Waypoint wp = waypoints.get(0);
        assertEquals("Место смерти -4 64 -11 ffcc2222 83",
                wp.name + " " + wp.x + " " + wp.y + " " + wp.z + " " + Integer.toHexString(wp.color) + " " + wp.iconIndex);
        run("health 20", "tick", "health 0", "tick");
        assertEquals(2, waypoints.size());
    }

    @Test
    void keysOpenTheMapAndTheWaypointScreensOnlyWhenNoneIsOpen() throws Exception {
        run("key M", "tick");
        assertNull(shown());
        run("world " + System.nanoTime(), "tp 100.5 70 -0.5");
        // A black, opaque region (0, -1), covering blocks x 0 to 511 and z -512 to -1.
        ImageIO.write(new BufferedImage(512, 512, BufferedImage.TYPE_INT_RGB), "png", region(0, -1));
        run("key M", "tick", "key U", "tick", "shot map.png");
        assertTrue(shown() instanceof MapScreen);
        // At zoom 0.25 around (100.5, -0.5), that region spans screen x 401.875 to 529.875 and y
        // 112.125 to 240.125, so pixel (447, 200) is black and clear of the centre marker.
        assertEquals(0xFF000000, mc.frame.getRGB(447, 200));
        // Clicks at y 260 hit the bottom buttons: x 450 is Cancel and x 340 is Save, so only the
        // second B adds a waypoint.
        run("esc", "key B", "tick", "click 450 260", "key B", "tick", "click 340 260");
        Waypoint wp = waypoints.get(0);
        assertEquals("1: 100 70 -1", waypoints.size() + ": " + wp.x + " " + wp.y + " " + wp.z);
        run("key U", "tick", "shot list.png");
        assertTrue(Arrays.stream(mc.frame.getRGB(0, 0, 854, 480, null, 0, 854)).anyMatch(argb -> argb == wp.color));
    }

    @Test
    void generateScreenFillsMissingRegionsThenOpensTheMap() throws Exception {
        run("world " + System.nanoTime(), "tp 1000000 64 1000000", "key M", "tick");
        Object map = shown();
        // These are empty files for region x -10 to 10 and z -10 to 9.
        for (int i = 0; i < 420; i++) // all but the row z = 10
            region(i / 20 - 10, i % 20 - 10).createNewFile();
        // Clicking 800 460 hits the map's Generate button, and the test expects 427 460 on the
        // next screen to return to the same map.
        run("click 800 460", "click 427 460");
        assertSame(map, shown());
        run("click 800 460", "tick 441");
        assertEquals(0, region(0, 0).length());
        assertEquals(512, ImageIO.read(region(10, 10)).getWidth());
        run("tick");
        assertTrue(shown() instanceof MapScreen);
    }

    @Test
    void backgroundGenerationSkipsSavedRegionsFromTheCornerAndStops() throws Exception {
        Thread.sleep(1000); // an earlier test's generator stops
        run("world " + System.nanoTime());
        region(-10, -10).createNewFile();
        File dir = region(0, 0).getParentFile();
        run("tick");
        for (int i = 0; i < 600 && !region(-10, -8).exists(); i++)
            Thread.sleep(100);
        // The file is still empty, so the region saved beforehand was skipped; every pixel of the
        // next region has alpha 0xFF.
        assertEquals(0, region(-10, -10).length());
        for (int argb : ImageIO.read(region(-10, -9)).getRGB(0, 0, 512, 512, null, 0, 512))
            assertEquals(0xFF, argb >>> 24);
        BackgroundMapGenerator.get().stop();
        Thread.sleep(500);
        // No new file a second after stop shows that generation has ended.
        int saved = dir.list().length;
        Thread.sleep(1000);
        assertEquals(saved, dir.list().length);
    }

    @Test
    void aChunkWithNegativeCoordinatesLandsInTheLastColumnsOfItsRegion() {
        MPCoord chunk = MPCoord.from(-1, -1);
        MPRegionPixelData data = new MPRegionPixelData();
        ChunkRenderer.render(data, chunk, LayerRegistry.get(3).builder.build(chunk,
                new VirtualChunkWrapper(new ChunkGenerator(8).generate(-1, -1))), false);
        // Chunk (-1, -1) holds blocks -16 to -1, so exactly the pixels in the last 16 rows and
        // columns are set, and each of them is.
        for (int i = 0; i < data.pixels.length; i++)
            assertEquals(i % 512 >= 496 && i / 512 >= 496, data.pixels[i] != 0);
    }
}
