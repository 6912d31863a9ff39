/*
 * Switches on the plug-in's chosen prayers, only while its isInSafeZone check holds and prayer
 * points are above zero.
 */
package dorsalor.plugin;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dorsalor.SquireDorsalor;

import net.runelite.api.Prayer;
import net.unethicalite.api.widgets.Prayers;

@TaskDesc(name = "Switching prayers", priority = Integer.MAX_VALUE - 2)
public class PrayerSwitchTask extends Task {

    private final SquireDorsalor plugin;

    @Inject
    public PrayerSwitchTask(SquireDorsalor plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean run() {
        if (!plugin.isInSafeZone() || Prayers.getPoints() <= 0) {
            return false;
        }
        // Returns after the first toggle, so three prayers that are off take three ticks, turned
        // on in the set's iteration order.
        for (Prayer prayer : plugin.getPrayers()) {
            if (!Prayers.isEnabled(prayer)) {
                Prayers.toggle(prayer);
                return true;
            }
        }
        return false;
    }
}
