/* Stand-in of the host game client, not its real code: only what the plug-in calls. */
package net.runelite.api;

public enum Prayer {
    STEEL_SKIN, ULTIMATE_STRENGTH, INCREDIBLE_REFLEXES,
    PROTECT_FROM_MAGIC, PROTECT_FROM_MISSILES, PROTECT_FROM_MELEE,
    PIETY
}
