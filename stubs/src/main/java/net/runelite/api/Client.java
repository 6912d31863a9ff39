/* Stand-in of the host game client, not its real code: only what the plug-in calls. */
package net.runelite.api;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.game.AttackStyle;

/* The scene that a host would show, set by the example or a test, and a log of what the plug-in did there. */
public class Client {
    /**
     * Holds the scene as public fields that the example or a test fills in, and answers the
     * plug-in's queries from them; a varbit never set reads as 0.
     */
    public Player localPlayer;
    public final List<NPC> npcs = new ArrayList<>();
    public final List<TileObject> tileObjects = new ArrayList<>();
    public final List<TileItem> tileItems = new ArrayList<>();
    public final List<GraphicsObject> graphicsObjects = new ArrayList<>();
    public final List<Projectile> projectiles = new ArrayList<>();
    public final Map<Integer, Integer> varbits = new HashMap<>();
    public boolean instanced;
    public int baseX;
    public int baseY;
    public int plane;
    public final List<Item> inventory = new ArrayList<>();
    public final List<Item> equipment = new ArrayList<>();
    public final List<Item> bank = new ArrayList<>();
    public final Map<Skill, Integer> realLevels = new EnumMap<>(Skill.class);
    public final Map<Skill, Integer> boostedLevels = new EnumMap<>(Skill.class);
    public int runEnergy = 100;
    public boolean runEnabled;
    public boolean staminaBoosted;
    public int prayerPoints;
    public final Set<Prayer> enabledPrayers = EnumSet.noneOf(Prayer.class);
    public final List<String> dialogOptions = new ArrayList<>();
    public AccountType accountType = AccountType.NORMAL;
    public AttackStyle attackStyle = AttackStyle.values()[0];
    public final Set<WorldPoint> blockedTiles = new HashSet<>();
    public final List<String> log = new ArrayList<>();

    /* Loads the scene around a player standing at the given tile. */
    public Client(WorldPoint start) {
        localPlayer = new Player("Player", start);
        baseX = start.getX() - LocalPoint.SCENE_SIZE / 2;
        baseY = start.getY() - LocalPoint.SCENE_SIZE / 2;
        plane = start.getPlane();
    }

    /**
     * RuneLite's Client interface has no such method: here each action the plug-in takes is kept
     * as a text line in the log.
     */
    public void log(String line) {
        log.add(line);
    }

    public Player getLocalPlayer() {
        return localPlayer;
    }

    public boolean isInInstancedRegion() {
        return instanced;
    }

    public List<GraphicsObject> getGraphicsObjects() {
        return graphicsObjects;
    }

    public int getVarbitValue(int varbit) {
        return varbits.getOrDefault(varbit, 0);
    }

    /* The regions that the loaded scene covers. */
    public int[] getMapRegions() {
        List<Integer> regions = new ArrayList<>();
        for (int x = baseX >> 6; x <= baseX + LocalPoint.SCENE_SIZE - 1 >> 6; x++) {
            for (int y = baseY >> 6; y <= baseY + LocalPoint.SCENE_SIZE - 1 >> 6; y++) {
                regions.add(x << 8 | y);
            }
        }
        return regions.stream().mapToInt(Integer::intValue).toArray();
    }
}
