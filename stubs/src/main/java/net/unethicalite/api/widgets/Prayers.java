/* Stand-in of the host game client, not its real code: only what the plug-in calls. */
package net.unethicalite.api.widgets;

import java.util.Collection;
import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.Prayer;
import net.unethicalite.client.Static;

public class Prayers {
    public static int getPoints() {
        return Static.getClient().prayerPoints;
    }

    public static boolean isEnabled(Prayer prayer) {
        return Static.getClient().enabledPrayers.contains(prayer);
    }

    /* The stand-in's offensive set: the one melee prayer that boosts attack and strength. */
    public static List<Prayer> getOffensive() {
        return List.of(Prayer.PIETY);
    }

    public static void toggle(Prayer prayer) {
        Client client = Static.getClient();
        if (!client.enabledPrayers.remove(prayer)) {
            client.enabledPrayers.add(prayer);
        }
        client.log("prayer " + prayer + " " + isEnabled(prayer));
    }

    /* Leaves the given prayers on and the others off. */
    public static void flick(Collection<Prayer> prayers) {
        Client client = Static.getClient();
        client.enabledPrayers.clear();
        client.enabledPrayers.addAll(prayers);
        client.log("flick " + client.enabledPrayers);
    }

    public static void disableAll() {
        Static.getClient().enabledPrayers.clear();
        Static.getClient().log("prayers off");
    }
}
