/*
 * Walks the player to the boss entrance and goes through it. run skips everything while dorsalor
 * reports bank-on-start; otherwise execute works through ordered checks. It returns false in a
 * valid area, force-stops dorsalor once it is ready, and walks toward destination until the player
 * is inside entranceArea. There it answers an open dialog with strings[0], or else interacts with
 * the nearest object matching id 14203, name strings[1] and action strings[2]. The constructor
 * calls no superclass constructor itself, so BankTask's no-argument constructor runs.
 */
package dorsalor.plugin;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dorsalor.SquireDorsalor;
import gg.normetro.dorsalor.SquireDorsalorConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(
    name = "Pathing to Boss",
    priority =  Integer.MAX_VALUE - 200,
    blocking = true
)
public class PathToBossTask extends BankTask {
    /**
     * Three entries: index 0 is the dialog option, 1 the object name and 2 the object action,
     * reached through ints[3] = 0, ints[6] = 1 and ints[7] = 2.
     */
    private static String[] strings;
    /**
     * ints[3] = 0 and ints[6] = 1 double as false and true returns, ints[8] is the object id and
     * ints[11] = 3 sizes strings.
     */
    private static int[] ints;

    private final SquireDorsalor dorsalor;
    private final DorsalorListener tracker;

    private static WorldPoint destination = new WorldPoint(3276, 9870, 0);
    private final int offset = 4661;
    /**
     * destination (3276, 9870) lies between these corners, so walking there leads into the
     * entrance branch of execute.
     */
    private WorldArea entranceArea = new WorldArea(new WorldPoint(3273, 9867, 0),
        new WorldPoint(3282, 9876, 0));

    private final SquireDorsalorConfig config2;

    @Inject
    public PathToBossTask(SquireDorsalor dorsalor, SquireDorsalorConfig config) {
        this.dorsalor = dorsalor;
        this.tracker = dorsalor.getTracker();
        this.config2 = config;
    }

    // Base64-decodes the string, then XORs it with the repeating key.
    private static String decodeString(String string, String string2) {
        string = new String(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] arrc = string2.toCharArray();
        int n = 0;
        char[] arrc2 = string.toCharArray();
        int n2 = arrc2.length;
        int n3 = 0;
        while (isLessThan3(n3, n2)) {
            char c = arrc2[n3];
            // Each char is XORed with the key char at n % key length; with a 3-char key, position
            // 4 uses key char 1. n and n3 advance together, so both track the position.
            sb.append((char)(c ^ arrc[n % arrc.length]));
            ++n;
            ++n3;
        }
        return String.valueOf(sb);
    }

    private static boolean isLessThan3(int n, int n2) {
        return n < n2;
    }

    private static boolean intsEqual(int n, int n2) {
        return n == n2;
    }

    // Decrypts a Base64-encoded string with a key digested from the given password.
    private static String decryptString(String object, String string) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(string.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            // 2 is Cipher.DECRYPT_MODE; any exception yields null instead of a string.
            cipher.init(2, secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(object.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    static {
        // initStrings indexes and sizes strings with ints[3], ints[6], ints[7] and ints[11], so
        // initInts must run first.
        PathToBossTask.initInts();
        PathToBossTask.initStrings();
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    private static void initStrings() {
        // Size 3 from ints[11]; index 0 is XOR-decoded and indices 1 and 2 are decrypted.
        strings = new String[ints[11]];
        PathToBossTask.strings[ints[3]] = PathToBossTask.decodeString("", "");
        PathToBossTask.strings[ints[6]] = PathToBossTask.decryptString("", "");
        PathToBossTask.strings[ints[7]] = PathToBossTask.decryptString("", "");
    }

    @Override
    public boolean execute() {
        // When isInValidArea holds, the task returns false before any other check, including the
        // ready check.
        if (isInValidArea()) {
            return ints[3] != 0;
        }
        // The ready check comes before the player lookup, so forceStop runs even if the local
        // player is null.
        if (this.dorsalor.isReady()) {
            this.dorsalor.forceStop();
            return ints[6] != 0;
        }
        Player player = Players.getLocal();
        if (PathToBossTask.isNull(player)) {
            return ints[3] != 0;
        }
        if (this.entranceArea.contains(player)) {
            // An open option dialog is answered before any object click, so a pending choice
            // blocks clicking.
            if (Dialog.isViewingOptions()) {
                Dialog.chooseOption(strings[ints[3]]);
                return ints[6] != 0;
            }
            this.interactNearest(strings[ints[6]], strings[ints[7]], ints[8], player);
            return ints[6] != 0;
        }
        // Each call outside entranceArea issues walkTo again toward the same fixed point.
        Movement.walkTo(PathToBossTask.destination);
        return ints[6] != 0;
    }

    @Override
    public boolean run() {
        // WithdrawItemsTask clears this flag once the loadout no longer needs banking, and from
        // then on run falls through to execute.
        if (this.dorsalor.isBankOnStart()) {
            return ints[3] != 0;
        }
        return this.execute();
    }

    private void interactNearest(String name, String action, int id, Player player) {
        // All three conditions must match: exact id, exact name and an offered action.
        TileObject tileObject = TileObjects.getNearest(object -> intsEqual(object.getId(), id)
                && object.getName().equals(name)
                && object.hasAction(action));
        if (isNull(tileObject)) {
            return;
        }
        // No click is sent while the player moves, so a click happens only once the player has
        // stopped.
        if (player.isMoving()) {
            return;
        }
        tileObject.interact(action);
    }

    private static void initInts() {
        ints = new int[12];
        PathToBossTask.ints[0] = 4661;
        PathToBossTask.ints[1] = 3273;
        PathToBossTask.ints[2] = 9867;
        PathToBossTask.ints[3] = 0;
        PathToBossTask.ints[4] = 3282;
        PathToBossTask.ints[5] = 9876;
        PathToBossTask.ints[6] = 1;
        PathToBossTask.ints[7] = 2;
        PathToBossTask.ints[8] = 14203;
        PathToBossTask.ints[9] = 3276;
        PathToBossTask.ints[10] = 9870;
        PathToBossTask.ints[11] = 3;
    }
}
