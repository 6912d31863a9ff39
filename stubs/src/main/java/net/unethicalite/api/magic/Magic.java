/* Stand-in of the host game client, not its real code: only what the plug-in calls. */
package net.unethicalite.api.magic;

import net.unethicalite.client.Static;

public class Magic {
    public static void cast(Spell spell) {
        Static.getClient().log("cast " + spell);
    }

    public static void cast(Spell spell, int action, int widget) {
        Static.getClient().log("cast " + spell + " " + action + " " + widget);
    }
}
