/* Stand-in of the host game client, not its real code: only what the plug-in calls. */
package net.runelite.api;

import net.unethicalite.client.Static;

/* One item in a slot of the inventory, the equipment or the bank. */
public class Item extends Interactable {
    public Item(int id, String name, String... actions) {
        super(id, name, actions);
    }

    public int getSlot() {
        return Static.getClient().inventory.indexOf(this);
    }

    /* A raw menu action on the item's widget, such as a spell cast on it. */
    public void interact(int identifier, int opcode, int param0, int param1) {
        Static.getClient().log("interact " + getName() + " menu " + opcode + " slot " + param0);
    }
}
