/* Stand-in of the host game client, not its real code: only what the plug-in calls. */
package net.runelite.client.plugins;

import java.util.HashSet;
import java.util.Set;

import com.google.inject.Inject;
import com.google.inject.Injector;
import com.google.inject.Singleton;

import net.runelite.client.eventbus.EventBus;

/* Loads a plug-in as the client would: its own child injector, startUp, then the EventBus. */
@Singleton
public class PluginManager {
    private final Set<Plugin> running = new HashSet<>();
    @Inject
    private Injector injector;
    @Inject
    private EventBus eventBus;

    @SuppressWarnings("unchecked")
    public <T extends Plugin> T startPlugin(Class<T> type) throws Exception {
        T plugin = type.getDeclaredConstructor().newInstance();
        injector.createChildInjector(binder -> {
            binder.bind((Class<Plugin>) type).toInstance(plugin);
            binder.install(plugin);
        });
        plugin.startUp();
        eventBus.register(plugin);
        running.add(plugin);
        return plugin;
    }

    public void stopPlugin(Plugin plugin) throws Exception {
        if (running.remove(plugin)) {
            eventBus.unregister(plugin);
            plugin.shutDown();
        }
    }

    public boolean isRunning(Plugin plugin) {
        return running.contains(plugin);
    }
}
