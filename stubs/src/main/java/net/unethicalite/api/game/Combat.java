/* Stand-in of the host game client, not its real code: only what the plug-in calls. */
package net.unethicalite.api.game;

import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

public class Combat {
    public static int getHealthPercent() {
        return Skills.getBoostedLevel(Skill.HITPOINTS) * 100 / Skills.getLevel(Skill.HITPOINTS);
    }

    public static AttackStyle getAttackStyle() {
        return Static.getClient().attackStyle;
    }

    public static void setAttackStyle(AttackStyle style) {
        Static.getClient().attackStyle = style;
        Static.getClient().log("attack style " + style);
    }

    /*
     * The stand-in's own rule: while Strength is boosted by less than the given percent of its level,
     * drink the first inventory item that has the action Drink; true when one was drunk.
     */
    public static boolean drinkBoostingPotion(int percent) {
        int level = Skills.getLevel(Skill.STRENGTH);
        Item potion = Inventory.getFirst(item -> item.hasAction("Drink"));
        if (potion == null || (Skills.getBoostedLevel(Skill.STRENGTH) - level) * 100 >= level * percent) {
            return false;
        }
        potion.interact("Drink");
        return true;
    }
}
