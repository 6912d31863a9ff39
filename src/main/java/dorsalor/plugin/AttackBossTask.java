/*
 * Each execute call decides whether to send the boss an attack interaction. If the local player is
 * already interacting with an actor that offers the action held in strings[0], or if npc.isDead()
 * holds, it returns false and does nothing. Otherwise it calls npc.interact with strings[1] and
 * returns true. The static block fills ints before strings, because strings is sized and indexed
 * through ints.
 */
package dorsalor.plugin;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dorsalor.SquireDorsalor;
import gg.normetro.dorsalor.SquireDorsalorConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Actor;
import net.runelite.api.Client;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.entities.Players;

@TaskDesc(
    name = "Attack Boss",
    priority = 4_000,
    blocking = true
)
public class AttackBossTask extends DorsalorTask {
    private static String[] strings;
    /**
     * Constant table where 0 and 1 serve both as array indices and, once compared with 0, as the
     * false and true return values; ints[3] = 2 sizes strings.
     */
    private static int[] ints;

    private static int anchorId = 54591499;
    private List<Widget> widgets = new ArrayList<>();

    @Inject
    protected AttackBossTask(SquireDorsalor dorsalor, SquireDorsalorConfig config, DorsalorListener listener, Client client) {
        super(dorsalor, config, listener, client);
    }

    private static void initStrings() {
        // Sized 2 from ints[3], so only indices 0 and 1 are filled.
        strings = new String[ints[3]];
        AttackBossTask.strings[ints[0]] = AttackBossTask.decryptString("", "");
        AttackBossTask.strings[ints[1]] = AttackBossTask.decryptString("", "");
    }

    private static void initInts() {
        ints = new int[4];
        AttackBossTask.ints[0] = 0;
        AttackBossTask.ints[1] = 1;
        AttackBossTask.ints[2] = 54591499;
        AttackBossTask.ints[3] = 2;
    }

    @Override
    public boolean execute() {
        int attacking;
        boolean alreadyAttacking;

        Actor interacting = Players.getLocal().getInteracting();

        // With no interacting actor, attacking stays 0 and the task goes on to attack.
        if (isNotNull(interacting)) {
            String availableAction = strings[ints[0]];
            alreadyAttacking = interacting.hasAction(string -> availableAction.equals(string));
            // For example, if the actor offers strings[0], attacking becomes ints[1] = 1 and the
            // next check returns false.
            attacking = alreadyAttacking ? ints[1] : ints[0];
        } else attacking = ints[0];

        if (attacking != 0) {
            return ints[0] != 0;
        }
        // A dead npc is not clicked again, so the task returns false.
        if (npc.isDead()) {
            return ints[0] != 0;
        }
        npc.interact(strings[ints[1]]);
        return ints[1] != 0;
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    static {
        // initStrings reads ints[3], ints[0] and ints[1], so initInts must run first or class
        // initialization fails with a NullPointerException.
        AttackBossTask.initInts();
        AttackBossTask.initStrings();
    }

    // Decrypts a Base64-encoded string with a key digested from the given password.
    private static String decryptString(String object, String string) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(string.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            // 2 is Cipher.DECRYPT_MODE.
            cipher.init(2, secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(object.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            // Any failure yields null, so a strings entry can hold null.
            e.printStackTrace();
            return null;
        }
    }
}
