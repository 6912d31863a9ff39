/* Stand-in of the host game client, not its real code: only what the plug-in calls. */
package net.runelite.api;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import lombok.Getter;
import net.unethicalite.client.Static;

/* A named thing with actions: an interaction is logged only when it has the action. */
@Getter
public abstract class Interactable {
    private final int id;
    private final String name;
    private final List<String> actions;

    protected Interactable(int id, String name, String... actions) {
        this.id = id;
        this.name = name;
        this.actions = Arrays.asList(actions);
    }

    public boolean hasAction(String action) {
        return action != null && !action.isEmpty() && actions.contains(action);
    }

    public boolean hasAction(Predicate<String> filter) {
        return actions.stream().anyMatch(filter);
    }

    /* Takes the first of the given actions that the thing has. */
    public void interact(String... choices) {
        for (String action : choices) {
            if (hasAction(action)) {
                Static.getClient().log("interact " + name + " " + action);
                return;
            }
        }
    }
}
