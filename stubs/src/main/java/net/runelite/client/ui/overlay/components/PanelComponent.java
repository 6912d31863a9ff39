/* Stand-in of the host game client, not its real code: only what the plug-in calls. */
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/* Its children one below the other on a dark box, inside the border. */
@Getter
@Setter
public class PanelComponent {
    private final List<RenderableEntity> children = new ArrayList<>();
    private Rectangle border = new Rectangle(4, 4, 4, 4);
    private Dimension preferredSize = new Dimension(129, 0);

    public Dimension render(Graphics2D graphics) {
        int width = preferredSize.width - border.x - border.width;
        int lineHeight = graphics.getFontMetrics().getHeight();
        Dimension size = new Dimension(preferredSize.width, border.y + children.size() * lineHeight + border.height);
        graphics.setColor(new Color(40, 40, 40, 180));
        graphics.fillRect(0, 0, size.width, size.height);
        for (int i = 0; i < children.size(); i++) {
            Graphics2D line = (Graphics2D) graphics.create(border.x, border.y + i * lineHeight, width, lineHeight);
            children.get(i).render(line, width);
            line.dispose();
        }
        return size;
    }
}
