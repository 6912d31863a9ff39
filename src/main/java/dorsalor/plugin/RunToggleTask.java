package dorsalor.plugin;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dorsalor.SquireDorsalor;
import gg.normetro.dorsalor.SquireDorsalorConfig;

import javax.inject.Inject;

import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Toggling run", priority = Integer.MAX_VALUE - 1_000_000)
public class RunToggleTask extends Task {

    private final SquireDorsalor plugin;
    private final SquireDorsalorConfig config;

    @Inject
    RunToggleTask(SquireDorsalor plugin, SquireDorsalorConfig config) {
        this.plugin = plugin;
        this.config = config;
    }

    private static int[] constantTable;

    private static boolean isLessThan(int n, int n2) {
        return n < n2;
    }

    @Override
    public boolean run() {
        if (Movement.isRunEnabled()) {
            return constantTable[0] != 0;
        }
        if (RunToggleTask.isLessThan(Movement.getRunEnergy(), constantTable[1])) {
            return constantTable[0] != 0;
        }
        Movement.toggleRun();
        return constantTable[2] != 0;
    }

    private static void initConstants() {
        RunToggleTask.constantTable = new int[3];
        RunToggleTask.constantTable[0] = (108 ^ 103 ^ 182 ^ 156) & (15 ^ 39 ^ 4 ^ 13 ^ -" ".length());
        RunToggleTask.constantTable[1] = 74 ^ 64;
        RunToggleTask.constantTable[2] = " ".length();
    }

    static {
        RunToggleTask.initConstants();
    }
}
