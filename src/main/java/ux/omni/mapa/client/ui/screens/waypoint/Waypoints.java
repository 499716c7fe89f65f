package ux.omni.mapa.client.ui.screens.waypoint;

import java.util.*;

/** The waypoints, kept in memory in the order added. */
public class Waypoints {
    private static final List<Waypoint> WAYPOINTS = new ArrayList<>();

    public static void add(Waypoint waypoint) {
        WAYPOINTS.add(waypoint);
    }

    public static List<Waypoint> getAll() {
        return WAYPOINTS;
    }
}
