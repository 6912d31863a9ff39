/* Stand-in of the host game client, not its real code: only what the plug-in calls. */
package net.runelite.api.coords;

import lombok.Value;
import net.runelite.api.Client;
import net.runelite.api.Locatable;

@Value
public class WorldPoint implements Locatable {
    int x;
    int y;
    int plane;

    /* Regions are 64 by 64 tiles. */
    public int getRegionID() {
        return (x >> 6) << 8 | y >> 6;
    }

    public WorldPoint dx(int dx) {
        return new WorldPoint(x + dx, y, plane);
    }

    public WorldPoint dy(int dy) {
        return new WorldPoint(x, y + dy, plane);
    }

    /* Tiles apart, diagonal steps counting one; on another plane, out of reach. */
    public int distanceTo(Locatable other) {
        WorldPoint p = other.getWorldLocation();
        if (p.plane != plane) {
            return Integer.MAX_VALUE;
        }
        return Math.max(Math.abs(p.x - x), Math.abs(p.y - y));
    }

    @Override
    public WorldPoint getWorldLocation() {
        return this;
    }

    public static WorldPoint fromLocal(Client client, LocalPoint local) {
        return new WorldPoint(client.baseX + (local.getX() >> 7), client.baseY + (local.getY() >> 7), client.plane);
    }

    /* The stand-in's instances copy no template chunks: a tile stands where it is. */
    public static WorldPoint fromLocalInstance(Client client, LocalPoint local) {
        return fromLocal(client, local);
    }
}
