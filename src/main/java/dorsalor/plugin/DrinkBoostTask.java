/*
 * Each execute passes ints[0] = 50 to Combat.drinkBoostingPotion and returns that call's result
 * unchanged, so this task reports whatever the potion helper reports.
 */
package dorsalor.plugin;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dorsalor.SquireDorsalor;
import gg.normetro.dorsalor.SquireDorsalorConfig;

import net.runelite.api.Client;
import net.unethicalite.api.game.Combat;

@TaskDesc(
    name = "Drinking boost",
    priority = 10_000
)
public class DrinkBoostTask extends DorsalorTask {
    private static int[] ints;

    static {
        ints = new int[1];
        DrinkBoostTask.ints[0] = 50;
    }

    @Override
    public boolean execute() {
        return Combat.drinkBoostingPotion(ints[0]);
    }

    @Inject
    protected DrinkBoostTask(SquireDorsalor dorsalor, SquireDorsalorConfig config, DorsalorListener listener, Client client) {
        super(dorsalor, config, listener, client);
    }

}
