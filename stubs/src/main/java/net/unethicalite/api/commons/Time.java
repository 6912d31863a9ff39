/* Stand-in of the host game client, not its real code: only what the plug-in calls. */
package net.unethicalite.api.commons;

import java.time.Duration;

public class Time {
    /* Hours, minutes and seconds, as 01:02:03. */
    public static String format(Duration duration) {
        long seconds = duration.getSeconds();
        return String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
