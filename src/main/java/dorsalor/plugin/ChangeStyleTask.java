/*
 * Keeps the player's attack style equal to the configured one, acting only while the two differ,
 * so once the style is set later ticks pass through.
 */
package dorsalor.plugin;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dorsalor.SquireDorsalorConfig;

import net.unethicalite.api.game.Combat;

/**
 * Not blocking, so after it acts the lower-priority tasks still run in the same tick.
 */
@TaskDesc(name = "Changing attack style", priority = 4_500)
public class ChangeStyleTask extends Task {

    private final SquireDorsalorConfig config;

    @Inject
    public ChangeStyleTask(SquireDorsalorConfig config) {
        this.config = config;
    }

    @Override
    public boolean run() {
        if (Combat.getAttackStyle() == config.attackStyle()) {
            return false;
        }
        Combat.setAttackStyle(config.attackStyle());
        return true;
    }
}
