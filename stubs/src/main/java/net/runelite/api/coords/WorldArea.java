/* Stand-in of the host game client, not its real code: only what the plug-in calls. */
package net.runelite.api.coords;

import java.util.ArrayList;
import java.util.List;

import lombok.Value;
import net.runelite.api.Locatable;

/* The tiles from a south-west to a north-east corner, both included. */
@Value
public class WorldArea {
    WorldPoint southWest;
    WorldPoint northEast;

    public boolean contains(Locatable thing) {
        WorldPoint p = thing.getWorldLocation();
        return p.getPlane() == southWest.getPlane()
                && p.getX() >= southWest.getX() && p.getX() <= northEast.getX()
                && p.getY() >= southWest.getY() && p.getY() <= northEast.getY();
    }

    /* The area grown by n tiles on every side. */
    public WorldArea offset(int n) {
        return new WorldArea(southWest.dx(-n).dy(-n), northEast.dx(n).dy(n));
    }

    public List<WorldPoint> toWorldPointList() {
        List<WorldPoint> points = new ArrayList<>();
        for (int x = southWest.getX(); x <= northEast.getX(); x++) {
            for (int y = southWest.getY(); y <= northEast.getY(); y++) {
                points.add(new WorldPoint(x, y, southWest.getPlane()));
            }
        }
        return points;
    }

    /* A tile just outside one side of the area, not at a corner. */
    public boolean isInMeleeDistance(WorldPoint p) {
        if (p.getPlane() != southWest.getPlane() || contains(p)) {
            return false;
        }
        boolean alongX = p.getX() >= southWest.getX() && p.getX() <= northEast.getX();
        boolean alongY = p.getY() >= southWest.getY() && p.getY() <= northEast.getY();
        return alongX && (p.getY() == southWest.getY() - 1 || p.getY() == northEast.getY() + 1)
                || alongY && (p.getX() == southWest.getX() - 1 || p.getX() == northEast.getX() + 1);
    }
}
