package dorsalor.plugin;

import com.google.inject.Inject;

import gg.normetro.dorsalor.SquireDorsalor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.util.Iterator;
import java.util.List;

import net.runelite.api.Perspective;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayLayer;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.OverlayUtil;
import net.unethicalite.client.Static;

public class PathOverlay extends Overlay {

    private final SquireDorsalor plugin;

    @Inject
    public PathOverlay(SquireDorsalor plugin) {
        this.plugin = plugin;

        setLayer(OverlayLayer.ABOVE_SCENE);
        setPosition(OverlayPosition.DYNAMIC);
    }

    public void drawTiles(List<WorldPoint> tiles, Graphics2D graphics, Color tileColor) {
        Iterator<WorldPoint> iterator = tiles.iterator();
        while (iterator.hasNext()) {
            var tile = iterator.next();
            var local = LocalPoint.fromWorld(Static.getClient(), tile);
            if (PathOverlay.isNull(local)) {
                continue;
            }

            var poly = Perspective.getCanvasTilePoly(Static.getClient(), local);
            OverlayUtil.renderPolygon(graphics, poly, tileColor);
        }
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    @Override
    public Dimension render(Graphics2D graphics2D) {
        drawTiles(plugin.getTiles(), graphics2D, Color.CYAN);
        return null;
    }
}
