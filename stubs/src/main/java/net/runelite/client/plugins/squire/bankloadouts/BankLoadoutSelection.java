/* Stand-in of the host game client, not its real code: only what the plug-in calls. */
package net.runelite.client.plugins.squire.bankloadouts;

/* The loadout picked in the settings, or none. */
public class BankLoadoutSelection {
    private final Object selected;

    public BankLoadoutSelection(Object selected) {
        this.selected = selected;
    }

    public <T> T selected(Class<T> type) {
        return type.isInstance(selected) ? type.cast(selected) : null;
    }
}
