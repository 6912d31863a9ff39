/* Plays the host client's part: a small scene, the plug-in loaded and ticked, its overlays drawn to a PNG. */
package example;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import com.google.inject.Guice;
import com.google.inject.Injector;

import gg.normetro.dorsalor.SquireDorsalor;
import net.runelite.api.ChatMessageType;
import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.PluginManager;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadoutSelection;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.client.Static;

public class HostExample {
    /**
     * Index into the client log of the first entry not yet printed, kept across tick calls so each
     * call prints only the entries added since the last one.
     */
    private static int logged;

    public static void main(String[] args) throws Exception {
        WorldPoint bank = new WorldPoint(3253, 3420, 0);
        Client client = new Client(bank.dx(-40));
        // Static code such as BankLoadout.missing and tick reads this client, so it must be set
        // before the plug-in starts.
        Static.setClient(client);
        for (int i = 0; i < 4; i++) {
            // Four sharks in the bank against a loadout of two, so the withdraw can be met and two
            // remain.
            client.bank.add(new Item(385, "Shark", "Eat"));
        }

        // Binding the one client instance makes the plug-in's child injector hand out this same
        // client.
        Injector host = Guice.createInjector(binder -> binder.bind(Client.class).toInstance(client));
        host.getInstance(ConfigManager.class).setConfiguration("squiredorsalor", "bankLoadout",
                new BankLoadoutSelection(new BankLoadout().with(385, 2)));
        EventBus eventBus = host.getInstance(EventBus.class);
        PluginManager plugins = host.getInstance(PluginManager.class);
        // Starts the plug-in in a child injector, runs startUp, which builds and sorts its tasks,
        // then registers it, so later ticks reach its onGameTick.
        SquireDorsalor plugin = plugins.startPlugin(SquireDorsalor.class);

        tick(eventBus, plugin, "far from the bank");
        client.localPlayer.setWorldLocation(bank.dx(1));
        tick(eventBus, plugin, "at the bank");
        tick(eventBus, plugin, "at the bank");
        tick(eventBus, plugin, "at the bank");
        eventBus.post(new ChatMessage(ChatMessageType.GAMEMESSAGE, "A game message."));
        System.out.println("after the chat message: kills " + plugin.getCount() + ", finished " + plugin.isFinished());

        // The area is inclusive, so from the bank to two tiles north-east it covers 3 by 3, nine
        // tiles.
        plugin.addArea(new WorldArea(bank, bank.dx(2).dy(2)));
        // 104 tiles at 8 pixels each gives 832 pixels a side, the whole scene as Perspective draws
        // it.
        BufferedImage image = new BufferedImage(LocalPoint.SCENE_SIZE * 8, LocalPoint.SCENE_SIZE * 8, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        host.getInstance(OverlayManager.class).render(graphics);
        graphics.dispose();
        File png = new File("target/overlays.png");
        // Creates the target folder first so the write can open its file.
        png.getParentFile().mkdirs();
        ImageIO.write(image, "png", png);
        System.out.println("overlays drawn to " + png);

        // Unregisters from the bus, then calls shutDown; a second stop does nothing.
        plugins.stopPlugin(plugin);
        System.out.println("stopped: " + host.getInstance(OverlayManager.class).getOverlays().size() + " overlays left");
    }

    private static void tick(EventBus eventBus, SquireDorsalor plugin, String where) {
        eventBus.post(new GameTick());
        System.out.println("tick " + where + ": current task " + plugin.getManager().getCurrentTask());
        for (; logged < Static.getClient().log.size(); logged++) {
            System.out.println("  " + Static.getClient().log.get(logged));
        }
    }
}
