/*
 * Checks the plug-in's banking and travel steps by starting it in a Scene, posting ticks and
 * reading the client log lines each tick produced. Settings are stored before start, so the tasks
 * see them from the first tick. Between ticks the player is moved or client state edited to cross
 * each threshold.
 */
package gg.normetro.dorsalor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.plugins.PluginManager;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadoutSelection;
import org.junit.jupiter.api.Test;

class BankingTest {
    static final WorldPoint BANK = SquireDorsalorConfig.BankLocation.VARROCK_EAST.location();
    static final WorldPoint MONASTERY = new WorldPoint(2606, 3211, 0);
    /**
     * Matches the log line for walking to the default bank, so it depends on WorldPoint's text
     * form.
     */
    static final String WALK_TO_BANK = "walk " + BANK;

    @Test
    void prayerIsRestoredByWalkingToTheMonasterySpot() throws Exception {
        // With the cloak setting on and prayer at 10 of 50, the first tick heads for the monastery
        // spot; once prayer is back to full it no longer does.
        Scene scene = new Scene(MONASTERY.dx(-26).dy(29)).set("ardyCloak", true).start();
        scene.client.realLevels.put(Skill.PRAYER, 50);
        scene.client.boostedLevels.put(Skill.PRAYER, 10);
        assertTrue(scene.tick().contains("destination " + MONASTERY));

        scene.client.boostedLevels.put(Skill.PRAYER, 50);
        assertFalse(scene.tick().contains("destination " + MONASTERY));
    }

    @Test
    void prayerIsNotRestoredWithTheCloakSettingOff() throws Exception {
        // With the cloak setting at its default of off, even zero prayer sets no destination.
        Scene scene = new Scene(MONASTERY.dx(-26)).start();
        scene.client.boostedLevels.put(Skill.PRAYER, 0);
        assertFalse(scene.tick().stream().anyMatch(line -> line.startsWith("destination")));
    }

    @Test
    void farFromTheBankItWalksThereAndNearItDoesNot() throws Exception {
        // Fourteen tiles south of the bank still walks while thirteen does not, pinning the
        // distance boundary.
        Scene scene = new Scene(BANK.dy(-14)).start();
        assertTrue(scene.tick().contains(WALK_TO_BANK));

        scene.client.localPlayer.setWorldLocation(BANK.dy(-13));
        assertFalse(scene.tick().contains(WALK_TO_BANK));
    }

    @Test
    void withNoBankingFlaggedItDoesNotWalkToTheBank() throws Exception {
        // Forty tiles away would walk, but with the flag off nothing does.
        Scene scene = new Scene(BANK.dy(-40)).set("bankOnStart", false).start();
        assertFalse(scene.tick().contains(WALK_TO_BANK));
    }

    @Test
    void withNoLoadoutSelectedAnErrorIsLoggedAndNothingIsDone() throws Exception {
        Scene scene = new Scene(BANK).start();
        // No loadout was set, so the default empty selection applies. The expected line is the
        // error prefix followed directly by a line end.
        assertTrue(printed(scene).contains("[error] " + System.lineSeparator()));
        assertTrue(scene.client.log.stream().noneMatch(line -> line.startsWith("withdraw") || line.equals("bank close")));
        assertTrue(scene.plugin.isBankOnStart());
    }

    @Test
    void missingItemsAreWithdrawnThenTheBankIsClosedAndBankingCleared() throws Exception {
        // Two of item 385 are wanted and three are in the bank. One tick withdraws both, leaving
        // one behind; the next closes the bank and clears the flag.
        Scene scene = new Scene(BANK).set("bankLoadout", new BankLoadoutSelection(new BankLoadout().with(385, 2))).start();
        scene.client.bank.addAll(List.of(new Item(385, "Shark", "Eat"), new Item(385, "Shark", "Eat"), new Item(385, "Shark", "Eat")));
        assertTrue(scene.tick().contains("withdraw Shark"));
        assertEquals(2, scene.client.inventory.size());
        assertEquals(1, scene.client.bank.size());

        assertTrue(scene.tick().contains("bank close"));
        assertFalse(scene.plugin.isBankOnStart());
    }

    @Test
    void whenTheBankLacksTheLoadoutBankingStaysFlagged() throws Exception {
        Scene scene = new Scene(BANK).set("bankLoadout", new BankLoadoutSelection(new BankLoadout().with(385, 2))).start();
        // Only one of the two wanted items is in the bank, so an info line is printed, and the
        // bank stays open with the flag still set.
        scene.client.bank.add(new Item(385, "Shark", "Eat"));
        assertTrue(printed(scene).contains("[info]"));
        assertFalse(scene.client.log.contains("bank close"));
        assertTrue(scene.plugin.isBankOnStart());
    }

    @Test
    void outsideTheAreaItPathsToTheBossAndWhenReadyItStops() throws Exception {
        Scene scene = new Scene(BANK).set("bankOnStart", false).start();
        // With banking off, the plug-in walks toward this fixed point from the bank; once marked
        // ready, the next tick outside the area stops the plug-in.
        assertTrue(scene.tick().contains("walk WorldPoint(x=3276, y=9870, plane=0)"));

        scene.plugin.setReady(true);
        scene.tick();
        assertFalse(scene.host.getInstance(PluginManager.class).isRunning(scene.plugin));
    }

    @Test
    void insideTheAreaItNeitherPathsNorStops() throws Exception {
        // Inside the boss area, readiness neither walks nor stops the plug-in, the counterpart of
        // the previous test.
        Scene scene = new Scene(Scene.IN_AREA).set("bankOnStart", false).start();
        scene.plugin.setReady(true);
        assertTrue(scene.tick().stream().noneMatch(line -> line.startsWith("walk")));
        assertTrue(scene.host.getInstance(PluginManager.class).isRunning(scene.plugin));
    }

    /**
     * Log writes to System.out, so this swaps in a capturing stream for one tick and restores the
     * original in finally even if the tick throws.
     */
    private static String printed(Scene scene) {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            scene.tick();
        } finally {
            System.setOut(out);
        }
        return printed.toString();
    }
}
