/* Stand-in of the host game client, not its real code: only what the plug-in calls. */
package net.runelite.client.ui.overlay;

import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

import com.google.inject.Singleton;

import lombok.Getter;

/* The overlays that the host draws each frame, scene layer first. */
@Singleton
public class OverlayManager {
    @Getter
    private final List<Overlay> overlays = new ArrayList<>();

    public void add(Overlay overlay) {
        overlays.add(overlay);
    }

    public void remove(Overlay overlay) {
        overlays.remove(overlay);
    }

    public void render(Graphics2D graphics) {
        for (OverlayLayer layer : OverlayLayer.values()) {
            for (Overlay overlay : new ArrayList<>(overlays)) {
                if (overlay.getLayer() == layer) {
                    if (overlay instanceof OverlayPanel) {
                        ((OverlayPanel) overlay).getPanelComponent().getChildren().clear();
                    }
                    overlay.render(graphics);
                }
            }
        }
    }
}
