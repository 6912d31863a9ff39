/* Stand-in of the host game client, not its real code: only what the plug-in calls. */
package net.runelite.api;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

@Getter
@RequiredArgsConstructor
public enum MenuAction {
    WIDGET_TARGET_ON_WIDGET(1);

    private final int id;
}
