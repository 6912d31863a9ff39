/* Stand-in of the host game client, not its real code: only what the plug-in calls. */
package net.runelite.client.ui.overlay.components;

import java.awt.Graphics2D;

/* A line of a panel, drawn at the top left of the graphics, within the given width. */
public interface RenderableEntity {
    void render(Graphics2D graphics, int width);
}
