// Stand-in for the game's client; a frame in memory and typed commands replace its window.
package net.minecraft.client;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.*;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import javax.imageio.ImageIO;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.entity.player.PlayerLocal;
import net.minecraft.client.gui.Screen;
import net.minecraft.core.world.World;
import org.lwjgl.input.Keyboard;

public class Minecraft {
    public final int width = 854, height = 480;
    public final BufferedImage frame = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
    public Graphics2D graphics;
    public World currentWorld;
    public PlayerLocal thePlayer;
    public Screen currentScreen;
    private final ByteBuffer keys;

    public Minecraft() throws ReflectiveOperationException {
        Field created = Keyboard.class.getDeclaredField("created");
        created.setAccessible(true);
        created.setBoolean(null, true);
        Field buffer = Keyboard.class.getDeclaredField("keyDownBuffer");
        buffer.setAccessible(true);
        keys = (ByteBuffer) buffer.get(null);
    }

    public boolean isMultiplayerWorld() {
        // Always false in this stub, so the mod always picks the sp folder; the real client
        // reports whether it plays on a server.
        return false;
    }

    public void displayScreen(Screen screen) {
        currentScreen = screen;
        if (screen != null)
            screen.init(width, height);
    }

    public void runTick() throws Exception {
        if (currentScreen != null)
            currentScreen.tick();
        render();
        FabricLoader.getInstance().runTickTail();
    }

    public void render() {
        graphics = frame.createGraphics();
        graphics.fillRect(0, 0, width, height);
        if (currentScreen != null)
            currentScreen.render(0, 0, 0);
        graphics.dispose();
    }

    public boolean command(String line) throws Exception {
        String[] a = line.trim().split("\\s+");
        switch (a[0]) {
            case "world":
                currentWorld = a[1].equals("none") ? null : new World(Long.parseLong(a[1]));
                thePlayer = currentWorld == null ? null : new PlayerLocal();
                break;
            case "tp":
                thePlayer.x = Double.parseDouble(a[1]);
                thePlayer.y = Double.parseDouble(a[2]);
                thePlayer.z = Double.parseDouble(a[3]);
                break;
            case "health":
                thePlayer.health = Integer.parseInt(a[1]);
                break;
            case "key":
                keys.put(Keyboard.getKeyIndex(a[1]), (byte) 1);
                break;
            case "click":
                if (currentScreen != null)
                    currentScreen.mouseClicked(Integer.parseInt(a[1]), Integer.parseInt(a[2]), 0);
                break;
            case "esc":
                displayScreen(null);
                break;
            case "tick":
                for (int i = a.length > 1 ? Integer.parseInt(a[1]) : 1; i > 0; i--) {
                    runTick();
                    keys.put(new byte[256]).rewind(); // keys are held for one tick
                }
                break;
            case "shot":
                render();
                ImageIO.write(frame, "png", new File(a[1]));
                break;
            case "quit":
                return false;
        }
        return true;
    }

    public static void main(String[] args) throws Exception {
        Minecraft mc = new Minecraft();
        FabricLoader.getInstance().load(mc);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                if (!mc.command(line))
                    break;
            } catch (Exception e) {
                System.out.println(line + ": " + e);
            }
        }
        System.exit(0);
    }
}
