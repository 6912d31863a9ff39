/* Stand-in of the host game client, not its real code: only what the plug-in calls. */
package net.runelite.api.widgets;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

@Getter
@RequiredArgsConstructor
public enum WidgetInfo {
    INVENTORY(1);

    private final int id;
}
