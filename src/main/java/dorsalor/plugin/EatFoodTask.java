/*
 * Eats the first inventory item offering an Eat action once health is at or below half; being
 * blocking, no lower-priority task runs in a tick where it eats.
 */
package dorsalor.plugin;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import net.runelite.api.Item;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Eating food", priority = 100_000, blocking = true)
public class EatFoodTask extends Task {
    /**
     * Inclusive: 50 of 100 hitpoints eats while 51 does not, as CombatTest checks.
     */
    private static final int EAT_AT_HEALTH_PERCENT = 50;

    @Override
    public boolean run() {
        if (Combat.getHealthPercent() > EAT_AT_HEALTH_PERCENT) {
            return false;
        }
        Item food = Inventory.getFirst(item -> item.hasAction("Eat"));
        if (food == null) {
            return false;
        }
        food.interact("Eat");
        return true;
    }
}
