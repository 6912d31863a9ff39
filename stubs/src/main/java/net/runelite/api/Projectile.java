/* Stand-in of the host game client, not its real code: only what the plug-in calls. */
package net.runelite.api;

import lombok.Value;
import net.runelite.api.coords.WorldPoint;

@Value
public class Projectile implements Locatable {
    int id;
    WorldPoint worldLocation;
    int remainingCycles;
}
