/* Stand-in of the host game client, not its real code: only what the plug-in calls. */
package net.runelite.api;

public enum Skill {
    STRENGTH, HITPOINTS, PRAYER, MAGIC
}
