/*
 * Base for tasks in a fight: run() gates each call on being in an instance or the boss area,
 * caches the local player, finds the nearest NPC by the first decoded name, and only then hands
 * control to the subclass's execute(). Subclasses get helpers that test a tile for a rockfall
 * graphic, pick the nearest hazard-free tile (either in melee range of a second named NPC or
 * around the player), and locate a tile offset from a pillar. npc and localPlayer are refreshed on
 * each run, so helpers that read localPlayer rely on run() having set it first.
 */
package dorsalor.plugin;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.dorsalor.SquireDorsalor;
import gg.normetro.dorsalor.SquireDorsalorConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.GraphicsObject;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Reachable;

public abstract class DorsalorTask extends Task {

    protected final DorsalorListener listener;
    protected final SquireDorsalor plugin;
    protected NPC npc;
    protected boolean active;
    protected final Client client;
    protected Player localPlayer;
    protected final SquireDorsalorConfig config;
    /**
     * Two NPC names decoded at class load: index 0 selects the task's target in run(), and index 1
     * names the NPC whose melee range findSafeTile searches.
     */
    private static String[] stringTable;

    static {
        stringTable = new String[2];
        stringTable[0] = decryptDesHashed("", "");
        stringTable[1] = decryptDesHashed("", "");
    }

    public abstract boolean execute();

    /**
     * Base64-decodes the input, decrypts it with DES and reads the bytes as UTF-8; any failure
     * prints the trace and returns null, which leaves that name null.
     */
    private static String decryptDesHashed(String encryptedText, String secretKey) {
        try {
            // DES key taken from the first 8 bytes of the hashed secret
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(secretKey.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * An instanced region counts as allowed anywhere; outside one, the local player must be inside
     * DorsalorData.bossArea.
     */
    protected boolean isInAllowedArea() {
        if (client.isInInstancedRegion()) {
            return true;
        }
        if (DorsalorData.bossArea.contains(Players.getLocal())) {
            return true;
        }
        return false;
    }

    /**
     * Scans every live graphics object, skips all but the rockfall id, and converts each one's
     * local location to a world point to compare with loc; returns true on the first match and
     * false if none match.
     */
    protected boolean isHazardAt(WorldPoint loc) {
        for (GraphicsObject obj : client.getGraphicsObjects()) {
            if (obj.getId() != DorsalorData.rockfallGraphicId) continue;
            var wp = WorldPoint.fromLocal(client, obj.getLocation());
            if (wp.equals(loc)) {
                return true;
            }
        }
        return false;
    }

    /**
     * With searchMelee set and the named NPC present, candidates are the NPC's area grown by one
     * tile; otherwise they are the player's area grown by three, so a one-tile player gives a 7 by
     * 7 square. Either way the candidate closest to localPlayer wins, and null means no candidate
     * passed the filter.
     */
    protected WorldPoint findSafeTile(boolean searchMelee) {
        NPC boss = NPCs.getNearest(stringTable[1]);
        if (searchMelee && boss != null) {
            return boss.getWorldArea().offset(1).toWorldPointList()
                    .stream()
                    .filter(tile ->
                            !(isHazardAt(tile) || !Reachable.isWalkable(tile) || !boss.getWorldArea().isInMeleeDistance(tile)))
                    .min(Comparator.comparingInt(p -> p.distanceTo(localPlayer)))
                    .orElse(null);
        } else {
            // Away from the NPC, tiles need only be free of rockfall; walkability is not checked
            // here.
            return localPlayer.getWorldArea().offset(3).toWorldPointList()
                    .stream()
                    .filter(tile -> !isHazardAt(tile))
                    .min(Comparator.comparingInt(p -> p.distanceTo(localPlayer)))
                    .orElse(null);
        }
    }

    @Override
    public boolean run() {
        // The area check uses Players.getLocal on its own, so localPlayer is assigned only after
        // it passes; any false return skips execute for this cycle.
        if (!isInAllowedArea()) {
            return false;
        }
        localPlayer = Players.getLocal();
        if (localPlayer == null) {
            return false;
        }
        // npc is overwritten on every run, so subclasses see the nearest matching NPC for the
        // current cycle.
        npc = NPCs.getNearest(stringTable[0]);
        if (npc == null) {
            return false;
        }
        return execute();
    }

    /**
     * @return the nearest pillar's world location shifted by +2, +5, or (0, 0, 0) if none is found
     */
    protected WorldPoint getTileObjectLocation() {
        // A missing pillar yields the origin point instead of null, so callers need no null check;
        // a found pillar is shifted by 2 in x and 5 in y.
        TileObject pillar = TileObjects.getNearest(DorsalorData.pillarObjectId);
        if (pillar == null) {
            return new WorldPoint(0, 0, 0);
        }
        return pillar.getWorldLocation().dx(2).dy(5);
    }

    /**
     * Guice constructor; subclasses pass through the injected plugin, config, shared listener and
     * client.
     */
    @Inject
    protected DorsalorTask(SquireDorsalor plugin, SquireDorsalorConfig config, DorsalorListener listener, Client client) {
        this.plugin = plugin;
        this.config = config;
        this.listener = listener;
        this.client = client;
    }

}
