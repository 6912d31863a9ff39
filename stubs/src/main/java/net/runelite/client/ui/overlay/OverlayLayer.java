/* Stand-in of the host game client, not its real code: only what the plug-in calls. */
package net.runelite.client.ui.overlay;

public enum OverlayLayer {
    ABOVE_SCENE, ALWAYS_ON_TOP
}
