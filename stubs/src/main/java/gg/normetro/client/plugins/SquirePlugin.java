/* Stand-in of the host game client, not its real code: only what the plug-in calls. */
package gg.normetro.client.plugins;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

import com.google.inject.Inject;
import com.google.inject.Injector;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskManager;
import lombok.Getter;
import lombok.Setter;
import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.Plugin;
import net.runelite.client.plugins.PluginManager;

/* A plug-in run by tasks: they are made through its injector on start and run on every game tick. */
public abstract class SquirePlugin extends Plugin {
    @Getter
    private final TaskManager manager = new TaskManager();
    @Getter
    private Instant started;
    @Getter
    @Setter
    private boolean paintDisabled;
    @Inject
    private Injector injector;
    @Inject
    private PluginManager pluginManager;

    protected abstract Class<?>[] tasks();

    protected abstract void onStart();

    protected abstract void onStop();

    @Override
    protected void startUp() {
        List<Task> tasks = new ArrayList<>();
        for (Class<?> type : tasks()) {
            tasks.add((Task) injector.getInstance(type));
        }
        manager.setTasks(tasks);
        started = Instant.now();
        onStart();
    }

    @Override
    protected void shutDown() {
        onStop();
    }

    @Subscribe
    public void onGameTick(GameTick tick) {
        manager.run();
    }

    public void forceStop() {
        try {
            pluginManager.stopPlugin(this);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
