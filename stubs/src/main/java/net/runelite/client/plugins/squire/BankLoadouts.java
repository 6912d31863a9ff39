/* Stand-in of the host game client, not its real code: only what the plug-in calls. */
package net.runelite.client.plugins.squire;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.client.Static;

public class BankLoadouts {
    /* Moves what the loadout lacks from the bank into the inventory; false when the bank still lacks it after the tries. */
    public static boolean withdrawWithRetries(BankLoadout loadout, int tries) {
        Client client = Static.getClient();
        for (int i = 0; i < tries && loadout.needsToBank(); i++) {
            for (int id : loadout.getAmounts().keySet()) {
                for (int n = loadout.missing(id); n > 0; n--) {
                    Item item = client.bank.stream().filter(it -> it.getId() == id).findFirst().orElse(null);
                    if (item == null) {
                        break;
                    }
                    client.bank.remove(item);
                    client.inventory.add(item);
                    client.log("withdraw " + item.getName());
                }
            }
        }
        return !loadout.needsToBank();
    }
}
