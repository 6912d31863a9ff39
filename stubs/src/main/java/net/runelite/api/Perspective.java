/* Stand-in of the host game client, not its real code: only what the plug-in calls. */
package net.runelite.api;

import java.awt.Polygon;

import net.runelite.api.coords.LocalPoint;

/* Draws the scene top-down, north up, TILE_SIZE pixels a tile. */
public class Perspective {
    public static final int TILE_SIZE = 8;

    public static Polygon getCanvasTilePoly(Client client, LocalPoint local) {
        int x = (local.getX() >> 7) * TILE_SIZE;
        int y = (LocalPoint.SCENE_SIZE - 1 - (local.getY() >> 7)) * TILE_SIZE;
        return new Polygon(new int[]{x, x + TILE_SIZE, x + TILE_SIZE, x}, new int[]{y, y, y + TILE_SIZE, y + TILE_SIZE}, 4);
    }
}
