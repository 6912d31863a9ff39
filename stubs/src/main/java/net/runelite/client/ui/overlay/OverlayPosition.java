/* Stand-in of the host game client, not its real code: only what the plug-in calls. */
package net.runelite.client.ui.overlay;

public enum OverlayPosition {
    DYNAMIC, BOTTOM_LEFT
}
