/* Stand-in of the host game client, not its real code: only what the plug-in calls. */
package net.unethicalite.api.movement;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

/* Walks are logged; the stand-in's player does not move by itself. */
public class Movement {
    public static void walkTo(WorldPoint destination) {
        Static.getClient().log("walk " + destination);
    }

    public static void setDestination(WorldPoint destination) {
        Static.getClient().log("destination " + destination);
    }

    public static int getRunEnergy() {
        return Static.getClient().runEnergy;
    }

    public static boolean isRunEnabled() {
        return Static.getClient().runEnabled;
    }

    public static boolean isStaminaBoosted() {
        return Static.getClient().staminaBoosted;
    }

    public static void toggleRun() {
        Client client = Static.getClient();
        client.runEnabled = !client.runEnabled;
        client.log("run " + client.runEnabled);
    }
}
