/* Stand-in of the host game client, not its real code: only what the plug-in calls. */
package net.unethicalite.api.entities;

import java.util.Arrays;

import net.runelite.api.Projectile;
import net.unethicalite.client.Static;

public class Projectiles {
    public static Projectile getNearest(int... ids) {
        return Nearest.of(Static.getClient().projectiles, p -> Arrays.stream(ids).anyMatch(id -> id == p.getId()));
    }
}
