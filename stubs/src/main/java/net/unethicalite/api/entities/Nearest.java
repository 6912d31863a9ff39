/* Stand-in of the host game client, not its real code: only what the plug-in calls. */
package net.unethicalite.api.entities;

import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import net.runelite.api.Locatable;
import net.unethicalite.client.Static;

/* The thing that passes the filter closest to the local player, by tile distance. */
final class Nearest {
    static <T extends Locatable> T of(List<T> things, Predicate<? super T> filter) {
        Locatable player = Static.getClient().getLocalPlayer();
        return things.stream().filter(filter)
                .min(Comparator.comparingInt(t -> t.getWorldLocation().distanceTo(player)))
                .orElse(null);
    }
}
