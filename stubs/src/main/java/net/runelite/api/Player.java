/* Stand-in of the host game client, not its real code: only what the plug-in calls. */
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class Player extends Actor {
    public Player(String name, WorldPoint worldLocation) {
        super(-1, name, worldLocation);
    }
}
