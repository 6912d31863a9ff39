/* Stand-in of the host game client, not its real code: only what the plug-in calls. */
package net.unethicalite.api.widgets;

import java.util.Arrays;
import java.util.List;

import net.unethicalite.client.Static;

public class Dialog {
    public static boolean isViewingOptions() {
        return !Static.getClient().dialogOptions.isEmpty();
    }

    /* Chooses the first shown option that is one of the given ones. */
    public static void chooseOption(String... options) {
        List<String> shown = Static.getClient().dialogOptions;
        for (String option : shown) {
            if (Arrays.asList(options).contains(option)) {
                Static.getClient().log("dialog " + option);
                return;
            }
        }
    }
}
