/* Stand-in of the host game client, not its real code: only what the plug-in calls. */
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.Objects;

import lombok.Builder;
import lombok.Getter;

/* A left text and a right text on one line. */
@Getter
@Builder
public class LineComponent implements RenderableEntity {
    private final String left;
    private final String right;

    @Override
    public void render(Graphics2D graphics, int width) {
        String shownRight = Objects.toString(right, "");
        int ascent = graphics.getFontMetrics().getAscent();
        graphics.setColor(Color.WHITE);
        graphics.drawString(Objects.toString(left, ""), 0, ascent);
        graphics.drawString(shownRight, width - graphics.getFontMetrics().stringWidth(shownRight), ascent);
    }
}
