// Stand-in for the mod loader: runs the mod's entry points and its Mixins' runTick tails.
package net.fabricmc.loader.api;

import com.google.gson.*;
import java.io.InputStreamReader;
import java.lang.reflect.*;
import java.nio.file.*;
import java.util.*;
import net.fabricmc.api.*;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    private final Map<Method, Object> tickTails = new LinkedHashMap<>();
    private Object game;

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Object getGameInstance() {
        return game;
    }

    public Path getGameDir() {
        // A fixed relative path in this stub; the real loader returns the game's actual directory.
        return Paths.get("run");
    }

    public void load(Object game) throws Exception {
        this.game = game;
        JsonObject mod = read("fabric.mod.json");
        for (JsonElement file : mod.getAsJsonArray("mixins")) {
            JsonObject config = read(file.getAsString());
            for (JsonElement name : config.getAsJsonArray("client")) {
                Object mixin = Class.forName(config.get("package").getAsString() + "." + name.getAsString()).newInstance();
                for (Method method : mixin.getClass().getDeclaredMethods()) {
                    Inject inject = method.getAnnotation(Inject.class);
                    // Only client Mixin methods injected at the tail of runTick are kept and
                    // called by reflection after each tick. Real Mixin instead rewrites the target
                    // class.
                    if (inject != null && inject.method()[0].equals("runTick") && inject.at()[0].value().equals("TAIL")) {
                        method.setAccessible(true);
                        tickTails.put(method, mixin);
                    }
                }
            }
        }
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        for (JsonElement entry : entrypoints.getAsJsonArray("main"))
            ((ModInitializer) Class.forName(entry.getAsString()).newInstance()).onInitialize();
        for (JsonElement entry : entrypoints.getAsJsonArray("client"))
            ((ClientModInitializer) Class.forName(entry.getAsString()).newInstance()).onInitializeClient();
    }

    private JsonObject read(String resource) {
        return JsonParser.parseReader(new InputStreamReader(getClass().getClassLoader().getResourceAsStream(resource)))
                .getAsJsonObject();
    }

    public void runTickTail() throws Exception {
        for (Map.Entry<Method, Object> tail : tickTails.entrySet()) {
            for (Field field : tail.getValue().getClass().getDeclaredFields())
                if (field.isAnnotationPresent(Shadow.class)) {
                    field.setAccessible(true);
                    field.set(tail.getValue(), game.getClass().getField(field.getName()).get(game));
                }
            tail.getKey().invoke(tail.getValue(), new CallbackInfo("runTick", false));
        }
    }
}
