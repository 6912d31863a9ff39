/*
 * Plugin entry point that registers the injected listener on the event bus and adds the info box
 * and path overlay when it starts, then undoes both when it stops. It holds shared run state
 * through Lombok getters and setters: the active, ready and finished flags, a count, a tile list
 * and a prayer set. `tasks()` names the task classes for the base plugin. Two helpers check where
 * the local player is and what account type they have.
 */
package gg.normetro.dorsalor;

import com.google.inject.Inject;
import com.google.inject.Provides;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.dorsalor.overlay.SquireDorsalorBox;

import dorsalor.plugin.DorsalorListener;
import dorsalor.plugin.DorsalorData;
import dorsalor.plugin.PathOverlay;
import dorsalor.plugin.RunToggleTask;
import dorsalor.plugin.StaminaTask;
import dorsalor.plugin.PrayerRestoreTask;
import dorsalor.plugin.WalkToBankTask;
import dorsalor.plugin.PathToBossTask;
import dorsalor.plugin.WithdrawItemsTask;
import dorsalor.plugin.AttackBossTask;
import dorsalor.plugin.DodgeRockfallTask;
import dorsalor.plugin.DrinkBoostTask;
import dorsalor.plugin.PrayerSwitchTask;
import dorsalor.plugin.EatFoodTask;
import dorsalor.plugin.ChangeStyleTask;
import dorsalor.plugin.HighAlchTask;
import dorsalor.plugin.KillRatsTask;
import dorsalor.plugin.LootAndBuryTask;
import dorsalor.plugin.LootTask;
import dorsalor.plugin.PrayerFlickTask;
import dorsalor.plugin.ThrallTask;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.Prayer;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.events.ConfigChanged;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.account.LocalPlayer;
import net.unethicalite.api.entities.Players;
import net.unethicalite.client.Static;

@PluginDescriptor(
        name = "Squire Dorsalor",
        description = "Squire Dorsalor",
        enabledByDefault = false,
        tags = {"Dorsalor", "rat", "king", "combat"}
)
public class SquireDorsalor extends SquirePlugin {

    // Registered on the event bus only between `onStart` and `onStop`, and its state is reset at
    // each start.
    @Getter
    @Inject
    private DorsalorListener tracker;
    @Getter
    @Setter
    boolean active = true;
    // Set to 0 at each start and raised one at a time by `incrementCount`; the info box divides it
    // by elapsed time to show an hourly rate.
    @Getter
    int count;
    @Inject
    private PathOverlay overlay;
    @Setter
    @Getter
    boolean ready;
    @Getter
    @Setter
    boolean finished;
    @Inject
    private SquireDorsalorConfig config;
    // The field is final, so the set is never replaced; callers change its contents through the
    // getter.
    @Getter
    private final HashSet<Prayer> prayers = new HashSet<>();
    @Inject
    private EventBus eventBus;
    @Inject
    private OverlayManager overlayManager;

    // Builds a new array on each call, with the classes in the order listed here.
    protected Class<?>[] tasks() {
        return new Class[]{
                PrayerRestoreTask.class,
                WalkToBankTask.class,
                PathToBossTask.class,
                WithdrawItemsTask.class,
                PathToBossTask.class,
                ChangeStyleTask.class,
                AttackBossTask.class,
                ThrallTask.class,
                KillRatsTask.class,
                DodgeRockfallTask.class,
                PrayerFlickTask.class,
                EatFoodTask.class,
                HighAlchTask.class,
                LootTask.class,
                LootAndBuryTask.class,
                StaminaTask.class,
                DrinkBoostTask.class,
                PrayerSwitchTask.class,
                RunToggleTask.class
        };
    }

    // A list rather than a set, so a point covered by two added areas is stored twice.
    @Getter
    List<WorldPoint> tiles = new ArrayList<>();

    // Clears first, so the result holds only the given areas' points; an empty list leaves no
    // tiles.
    public void setTilesFromAreas(List<WorldArea> areas) {
        tiles.clear();
        for (WorldArea area : areas) {
            tiles.addAll(area.toWorldPointList());
        }
    }

    public void appendTilesFromAreas(List<WorldArea> areas) {
        for (WorldArea area : areas) {
            tiles.addAll(area.toWorldPointList());
        }
    }

    public void addArea(WorldArea area) {
        tiles.addAll(area.toWorldPointList());
    }

    // `List.remove(Object)` drops only the first match, so a point that was added twice is still
    // present once after one removal.
    public void removeArea(WorldArea area) {
        area.toWorldPointList().forEach(worldPoint -> {
            if (tiles.contains(worldPoint)) {
                tiles.remove(worldPoint);
            }
        });
    }

    public void addTiles(List<WorldPoint> points) {
        tiles.addAll(points);
    }

    public void clearTiles() {
        tiles.clear();
    }

    public void removeTiles(List<WorldPoint> points) {
        points.forEach(worldPoint -> {
            if (tiles.contains(worldPoint)) {
                tiles.remove(worldPoint);
            }
        });
    }

    public void incrementCount() {
        count++;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Getter
    @Setter
    boolean bankOnStart;

    @Inject
    private SquireDorsalorBox infoBox;

    // Guice provider that lets the config interface be injected, backed by `ConfigManager`.
    @Provides
    SquireDorsalorConfig provideConfig(ConfigManager configManager) {
        return configManager.getConfig(SquireDorsalorConfig.class);
    }

    // The listener is registered before its state is reset, and the overlays are added before the
    // count and flags are initialised.
    @Override
    protected void onStart() {
        eventBus.register(tracker);
        tracker.resetState();
        overlayManager.add(infoBox);
        overlayManager.add(overlay);
        count = 0;
        // Read once per start, so a config change takes effect only on the next start.
        bankOnStart = config.bankOnStart();
        setFinished(false);
    }

    @Subscribe
    public void onConfigChanged(ConfigChanged event) {

    }

    // Count, flags and tiles keep their values after stopping until the next `onStart` resets the
    // count and the finished flag.
    @Override
    protected void onStop() {
        eventBus.unregister(tracker);
        overlayManager.remove(infoBox);
        overlayManager.remove(overlay);
    }

    // Returns true in any instanced region, or when the local player stands inside
    // `DorsalorData.bossArea`; otherwise it returns false.
    public boolean isInSafeZone() {
        if (Static.getClient().isInInstancedRegion()) {
            return true;
        }
        if (DorsalorData.bossArea.contains(Players.getLocal())) {
            return true;
        }
        return false;
    }

    // True for both plain ironman and group ironman account types.
    public boolean isSoloIronman() {
        return LocalPlayer.getAccountType().isIronman() || LocalPlayer.getAccountType().isGroupIronman();
    }
}
