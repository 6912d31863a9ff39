/* Stand-in of the host game client, not its real code: only what the plug-in calls. */
package net.unethicalite.api.movement;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class Reachable {
    public static boolean isWalkable(WorldPoint tile) {
        return !Static.getClient().blockedTiles.contains(tile);
    }
}
