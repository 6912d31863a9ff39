/* Stand-in of the host game client, not its real code: only what the plug-in calls. */
package net.unethicalite.api.entities;

import java.util.function.Predicate;

import net.runelite.api.TileItem;
import net.unethicalite.client.Static;

public class TileItems {
    public static TileItem getNearest(Predicate<TileItem> filter) {
        return Nearest.of(Static.getClient().tileItems, filter);
    }
}
