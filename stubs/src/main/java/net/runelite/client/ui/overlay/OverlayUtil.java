/* Stand-in of the host game client, not its real code: only what the plug-in calls. */
package net.runelite.client.ui.overlay;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Polygon;

public class OverlayUtil {
    /* The outline in the colour, filled faintly with it. */
    public static void renderPolygon(Graphics2D graphics, Polygon poly, Color color) {
        graphics.setColor(new Color(color.getRed(), color.getGreen(), color.getBlue(), 50));
        graphics.fill(poly);
        graphics.setColor(color);
        graphics.draw(poly);
    }
}
