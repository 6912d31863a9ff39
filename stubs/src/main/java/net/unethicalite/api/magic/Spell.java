/* Stand-in of the host game client, not its real code: only what the plug-in calls. */
package net.unethicalite.api.magic;

import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;

public interface Spell {
    int getLevel();

    /* The stand-in's own rule: a spell can be cast from its Magic level on. */
    default boolean canCast() {
        return Skills.getBoostedLevel(Skill.MAGIC) >= getLevel();
    }
}
