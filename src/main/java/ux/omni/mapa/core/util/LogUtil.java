package ux.omni.mapa.core.util;

/** The mod's log lines, marked with its id. */
public class LogUtil {
    public static void info(String message) {
        System.out.println("[mapa] " + message);
    }

    public static void error(String message) {
        System.err.println("[mapa] " + message);
    }
}
