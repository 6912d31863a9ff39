/* Stand-in of the host game client, not its real code: only what the plug-in calls. */
package net.runelite.client.plugins;

import com.google.inject.Binder;
import com.google.inject.Module;

/* A plug-in is a Guice module: its @Provides methods serve its own injector. */
public abstract class Plugin implements Module {
    @Override
    public void configure(Binder binder) {
    }

    protected void startUp() throws Exception {
    }

    protected void shutDown() throws Exception {
    }
}
