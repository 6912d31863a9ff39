/* Stand-in of the host game client, not its real code: only what the plug-in calls. */
package net.runelite.client.plugins.squire.bankloadouts;

import java.util.LinkedHashMap;
import java.util.Map;

import lombok.Getter;
import net.unethicalite.client.Static;

/* The items, by id, and how many of each a loadout needs in the inventory. */
@Getter
public class BankLoadout {
    private final Map<Integer, Integer> amounts = new LinkedHashMap<>();

    public BankLoadout with(int itemId, int amount) {
        amounts.put(itemId, amount);
        return this;
    }

    public int missing(int itemId) {
        long held = Static.getClient().inventory.stream().filter(item -> item.getId() == itemId).count();
        return (int) Math.max(0, amounts.get(itemId) - held);
    }

    public boolean needsToBank() {
        return amounts.keySet().stream().anyMatch(id -> missing(id) > 0);
    }
}
