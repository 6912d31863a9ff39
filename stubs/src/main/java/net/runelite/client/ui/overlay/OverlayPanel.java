/* Stand-in of the host game client, not its real code: only what the plug-in calls. */
package net.runelite.client.ui.overlay;

import java.awt.Dimension;
import java.awt.Graphics2D;

import lombok.Getter;
import net.runelite.client.ui.overlay.components.PanelComponent;

/* An overlay of lines in a box; the host clears its lines before each frame. */
public abstract class OverlayPanel extends Overlay {
    @Getter
    protected final PanelComponent panelComponent = new PanelComponent();

    @Override
    public Dimension render(Graphics2D graphics) {
        return panelComponent.render(graphics);
    }
}
