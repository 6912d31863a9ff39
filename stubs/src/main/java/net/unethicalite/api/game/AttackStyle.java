/* Stand-in of the host game client, not its real code: only what the plug-in calls. */
package net.unethicalite.api.game;

public enum AttackStyle {
    FIRST, SECOND, THIRD, FOURTH
}
