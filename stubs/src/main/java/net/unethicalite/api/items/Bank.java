/* Stand-in of the host game client, not its real code: only what the plug-in calls. */
package net.unethicalite.api.items;

import net.unethicalite.client.Static;

public class Bank {
    public static void close() {
        Static.getClient().log("bank close");
    }
}
