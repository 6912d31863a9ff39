/* Stand-in of the host game client, not its real code: only what the plug-in calls. */
package net.runelite.client.ui.overlay;

import java.awt.Dimension;
import java.awt.Graphics2D;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public abstract class Overlay {
    private OverlayLayer layer = OverlayLayer.ALWAYS_ON_TOP;
    private OverlayPosition position = OverlayPosition.DYNAMIC;

    public abstract Dimension render(Graphics2D graphics);
}
