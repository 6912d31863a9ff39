/* Stand-in of the host game client, not its real code: only what the plug-in calls. */
package net.runelite.api;

public enum AccountType {
    NORMAL, IRONMAN, ULTIMATE_IRONMAN, HARDCORE_IRONMAN, GROUP_IRONMAN;

    public boolean isIronman() {
        return this == IRONMAN || this == ULTIMATE_IRONMAN || this == HARDCORE_IRONMAN;
    }

    public boolean isGroupIronman() {
        return this == GROUP_IRONMAN;
    }
}
