/* Stand-in of the host game client, not its real code: only what the plug-in calls. */
package net.unethicalite.api.account;

import net.runelite.api.AccountType;
import net.unethicalite.client.Static;

public class LocalPlayer {
    public static AccountType getAccountType() {
        return Static.getClient().accountType;
    }
}
