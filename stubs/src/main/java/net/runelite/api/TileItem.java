/* Stand-in of the host game client, not its real code: only what the plug-in calls. */
package net.runelite.api;

import lombok.Getter;
import net.runelite.api.coords.WorldPoint;

@Getter
public class TileItem extends Interactable implements Locatable {
    private final WorldPoint worldLocation;

    public TileItem(int id, String name, WorldPoint worldLocation, String... actions) {
        super(id, name, actions);
        this.worldLocation = worldLocation;
    }
}
