/* Stand-in of the host game client, not its real code: only what the plug-in calls. */
package net.runelite.api;

public enum AccountType {
    NORMAL, IRONMAN, GROUP_IRONMAN;

    public boolean isIronman() {
        return this == IRONMAN;
    }

    public boolean isGroupIronman() {
        return this == GROUP_IRONMAN;
    }
}
