/*
 * When the local player's tile is a hazard, the task picks a safe tile and sets it as the walking
 * destination. It tries findSafeTile(true) first and falls back to findSafeTile(false) only when
 * the first call finds nothing. It returns true only when a destination was set, and false when
 * the player is not in a hazard or no safe tile exists.
 */
package dorsalor.plugin;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dorsalor.SquireDorsalor;
import gg.normetro.dorsalor.SquireDorsalorConfig;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.movement.Movement;

@TaskDesc(
    name = "Dodging Rockfall",
    priority = 5000,
    blocking = true
)
public class DodgeRockfallTask extends DorsalorTask {
    /**
     * Holds 0 and 1, which are compared with 0 to give false and true.
     */
    private static int[] ints;

    private boolean dodging = false;

    @Inject
    protected DodgeRockfallTask(SquireDorsalor dorsalor, SquireDorsalorConfig config, DorsalorListener listener, Client client) {
        super(dorsalor, config, listener, client);
    }

    private static void initInts() {
        ints = new int[2];
        DodgeRockfallTask.ints[0] = 0;
        DodgeRockfallTask.ints[1] = 1;
    }

    @Override
    public boolean execute() {
        var playerIsInHazard = isHazardAt(localPlayer.getWorldLocation());

        if (!playerIsInHazard) {
            return ints[0] != 0;
        }

        WorldPoint safeTile = findSafeTile(true);

        if (safeTile == null) {
            safeTile = findSafeTile(false);
        }

        if (safeTile == null) {
            return ints[0] != 0;
        }

        // The destination is only set here; the method does not wait for the walk to finish.
        Movement.setDestination(safeTile);
        return ints[1] != 0;
    }

    static {
        DodgeRockfallTask.initInts();
    }
}
