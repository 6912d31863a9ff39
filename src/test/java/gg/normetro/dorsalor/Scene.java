package gg.normetro.dorsalor;

import java.util.ArrayList;
import java.util.List;

import com.google.inject.Guice;
import com.google.inject.Injector;

import dorsalor.plugin.DorsalorData;
import net.runelite.api.Client;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.PluginManager;
import net.unethicalite.client.Static;

/* A scene around the local player, with the plug-in started in it as the host starts it. */
class Scene {
    static final WorldPoint IN_AREA = DorsalorData.bossArea.getSouthWest().dx(5).dy(5);

    final Client client;
    final Injector host;
    SquireDorsalor plugin;

    Scene(WorldPoint start) {
        client = new Client(start);
        Static.setClient(client);
        host = Guice.createInjector(binder -> binder.bind(Client.class).toInstance(client));
    }

    Scene set(String key, Object value) {
        host.getInstance(ConfigManager.class).setConfiguration("squiredorsalor", key, value);
        return this;
    }

    Scene start() throws Exception {
        plugin = host.getInstance(PluginManager.class).startPlugin(SquireDorsalor.class);
        return this;
    }

    /* Posts a game tick and returns what the plug-in did in it. */
    List<String> tick() {
        int from = client.log.size();
        host.getInstance(EventBus.class).post(new GameTick());
        return new ArrayList<>(client.log.subList(from, client.log.size()));
    }
}
