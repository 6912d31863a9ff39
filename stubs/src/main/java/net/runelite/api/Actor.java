/* Stand-in of the host game client, not its real code: only what the plug-in calls. */
package net.runelite.api;

import lombok.Getter;
import lombok.Setter;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

@Getter
@Setter
public abstract class Actor extends Interactable implements Locatable {
    private WorldPoint worldLocation;
    /**
     * Settable and one by default in this stub; in RuneLite an NPC's size comes from its
     * composition.
     */
    private int size = 1;
    private boolean dead;
    private boolean moving;
    private Actor interacting;

    protected Actor(int id, String name, WorldPoint worldLocation, String... actions) {
        super(id, name, actions);
        this.worldLocation = worldLocation;
    }

    public WorldArea getWorldArea() {
        return new WorldArea(worldLocation, worldLocation.dx(size - 1).dy(size - 1));
    }

    public LocalPoint getLocalLocation() {
        return LocalPoint.fromWorld(Static.getClient(), worldLocation);
    }

    public int distanceTo(Locatable other) {
        return worldLocation.distanceTo(other);
    }
}
