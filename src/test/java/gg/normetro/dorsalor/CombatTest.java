/*
 * Checks the in-fight tasks. Each test starts the plug-in inside the boss area with banking off
 * and sets client state such as prayer, hitpoints, projectiles or run energy. It then posts ticks
 * and compares the logged actions or the client's resulting state. The withBoss helper places the
 * boss as an NPC beside the player so that prayer flicking has a target.
 */
package gg.normetro.dorsalor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.Set;

import dorsalor.plugin.DorsalorData;
import dorsalor.plugin.PrayerFlickTask;
import net.runelite.api.GraphicsObject;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Prayer;
import net.runelite.api.Projectile;
import net.runelite.api.Skill;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.game.AttackStyle;
import org.junit.jupiter.api.Test;

class CombatTest {

    /* With food as the setting asks, so that no tick flags banking. */
    private static Scene inArea() throws Exception {
        return new Scene(Scene.IN_AREA).set("bankOnStart", false).set("food", 0).start();
    }

    @Test
    void theConfiguredAttackStyleIsSetWhenAnotherIsActive() throws Exception {
        // The first tick switches to THIRD; the second logs no style change because the styles now
        // match.
        Scene scene = new Scene(Scene.IN_AREA).set("bankOnStart", false).set("food", 0).set("attackStyle", AttackStyle.THIRD).start();
        assertTrue(scene.tick().contains("attack style THIRD"));
        assertEquals(AttackStyle.THIRD, scene.client.attackStyle);
        assertTrue(scene.tick().stream().noneMatch(line -> line.startsWith("attack style")));
    }

    @Test
    void withNoRatsAndTooLittleFoodBankingIsFlaggedButNotDuringTheRockfall() throws Exception {
        // The default food setting is two and the inventory is empty, so banking would be flagged;
        // the rockfall graphic three tiles away holds that back until it is cleared.
        Scene scene = new Scene(Scene.IN_AREA).set("bankOnStart", false).start();
        scene.client.graphicsObjects.add(new GraphicsObject(DorsalorData.rockfallGraphicId, LocalPoint.fromWorld(scene.client, Scene.IN_AREA.dx(3))));
        scene.tick();
        assertFalse(scene.plugin.isBankOnStart());

        scene.client.graphicsObjects.clear();
        scene.tick();
        assertTrue(scene.plugin.isBankOnStart());
    }

    @Test
    void withAsMuchFoodAsTheSettingBankingIsNotFlagged() throws Exception {
        Scene scene = inArea();
        scene.tick();
        assertFalse(scene.plugin.isBankOnStart());
    }

    @Test
    void outsideTheAreaAllPrayersGoOff() throws Exception {
        // At this point outside the area, any enabled prayer is switched off and the set ends
        // empty.
        Scene scene = new Scene(new WorldPoint(3200, 3200, 0)).set("bankOnStart", false).start();
        scene.client.enabledPrayers.add(Prayer.PIETY);
        assertTrue(scene.tick().contains("prayers off"));
        assertTrue(scene.client.enabledPrayers.isEmpty());
    }

    @Test
    void withTheBossNearEachProjectileWithinReachCallsForItsProtection() throws Exception {
        // With the projectile's third argument at 45, the protection follows the projectile type,
        // missiles and then magic; at 46 the test expects melee protection instead. Piety stays on
        // throughout.
        Scene scene = withBoss();
        scene.client.projectiles.add(new Projectile(DorsalorData.rangedProjectileId, Scene.IN_AREA.dx(2), 45));
        scene.tick();
        assertEquals(Set.of(Prayer.PIETY, Prayer.PROTECT_FROM_MISSILES), scene.client.enabledPrayers);

        scene.client.projectiles.set(0, new Projectile(DorsalorData.magicProjectileId, Scene.IN_AREA.dx(2), 45));
        scene.tick();
        assertEquals(Set.of(Prayer.PIETY, Prayer.PROTECT_FROM_MAGIC), scene.client.enabledPrayers);

        scene.client.projectiles.set(0, new Projectile(DorsalorData.magicProjectileId, Scene.IN_AREA.dx(2), 46));
        scene.tick();
        assertEquals(Set.of(Prayer.PIETY, Prayer.PROTECT_FROM_MELEE), scene.client.enabledPrayers);
    }

    @Test
    void withTheBossNearAndNoPrayerPointsBankingIsFlagged() throws Exception {
        Scene scene = withBoss();
        // With no points, neither a flick nor a switch-off is logged, and banking is flagged
        // instead, matching PrayerSwitchTask's guard.
        scene.client.prayerPoints = 0;
        scene.client.enabledPrayers.add(Prayer.PIETY);
        assertTrue(scene.tick().stream().noneMatch(line -> line.startsWith("flick") || line.equals("prayers off")));
        assertTrue(scene.plugin.isBankOnStart());
    }

    @Test
    void atHalfHealthOrBelowFoodIsEaten() throws Exception {
        Scene scene = inArea();
        scene.client.inventory.add(new Item(385, "Shark", "Eat"));
        // Against 100 real hitpoints, 51 is above the eating threshold and 50 is at it, so only
        // the second tick eats.
        scene.client.realLevels.put(Skill.HITPOINTS, 100);
        scene.client.boostedLevels.put(Skill.HITPOINTS, 51);
        assertFalse(scene.tick().contains("interact Shark Eat"));

        scene.client.boostedLevels.put(Skill.HITPOINTS, 50);
        assertTrue(scene.tick().contains("interact Shark Eat"));
    }

    @Test
    void aPrayerOfThePluginsSetThatIsOffIsSwitchedOn() throws Exception {
        Scene scene = inArea();
        scene.client.prayerPoints = 50;
        // The plug-in's prayer set can be changed through its getter; PrayerSwitchTask then turns
        // the missing prayer on.
        scene.plugin.getPrayers().add(Prayer.PIETY);
        assertTrue(scene.tick().contains("prayer PIETY true"));
        assertTrue(scene.client.enabledPrayers.contains(Prayer.PIETY));
    }

    @Test
    void runIsSwitchedOnFromTenEnergy() throws Exception {
        Scene scene = inArea();
        // Nine energy leaves run off and ten turns it on, so ten is the lowest value that enables
        // it.
        scene.client.runEnergy = 9;
        assertFalse(scene.tick().contains("run true"));

        scene.client.runEnergy = 10;
        assertTrue(scene.tick().contains("run true"));
        assertTrue(scene.client.runEnabled);
    }

    /* The boss is named by a string that the flick task decodes at run time. */
    private static Scene withBoss() throws Exception {
        // Reads the private static array by reflection, so renaming the field or reordering its
        // elements breaks this helper.
        Field names = PrayerFlickTask.class.getDeclaredField("constants");
        names.setAccessible(true);
        String boss = ((String[]) names.get(null))[0];
        assertNotNull(boss);
        Scene scene = inArea();
        // Puts the boss three tiles east, with 50 prayer points so the flicking has points to
        // spend.
        scene.client.npcs.add(new NPC(1, boss, Scene.IN_AREA.dx(3)));
        scene.client.prayerPoints = 50;
        return scene;
    }
}
