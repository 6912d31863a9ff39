/* Stand-in of the host game client, not its real code: only what the plug-in calls. */
package net.unethicalite.api.magic;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

public class SpellBook {
    @Getter
    @RequiredArgsConstructor
    public enum Standard implements Spell {
        HIGH_LEVEL_ALCHEMY(55);

        private final int level;
    }

    @Getter
    @RequiredArgsConstructor
    public enum Necromancy implements Spell {
        RESURRECT_GREATER_GHOST(93);

        private final int level;
    }
}
