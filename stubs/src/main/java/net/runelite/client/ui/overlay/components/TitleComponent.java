/* Stand-in of the host game client, not its real code: only what the plug-in calls. */
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.Objects;

import lombok.Builder;
import lombok.Getter;

@Getter
@Builder
public class TitleComponent implements RenderableEntity {
    @Builder.Default
    private final Color color = Color.WHITE;
    private final String text;

    @Override
    public void render(Graphics2D graphics, int width) {
        String shown = Objects.toString(text, "");
        graphics.setColor(color);
        graphics.drawString(shown, (width - graphics.getFontMetrics().stringWidth(shown)) / 2, graphics.getFontMetrics().getAscent());
    }
}
