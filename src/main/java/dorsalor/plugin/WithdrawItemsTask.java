/*
 * Withdraws the current bank loadout while the player is near a bank. It returns false when no
 * bank is near, and when getBankLoadout is null, after logging strings[0] as an error. It also
 * returns false when the withdrawal fails, after logging strings[1]. When the loadout no longer
 * needs banking, it clears dorsalor's bank-on-start flag and closes the bank, which lets
 * PathToBossTask.run go on to execute. After a successful withdrawal it calls sleep(2) and returns
 * true.
 */
package dorsalor.plugin;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.plugins.squire.BankLoadouts;
import net.unethicalite.api.items.Bank;

@TaskDesc(
    name = "Withdrawing items",
    priority = Integer.MAX_VALUE - 1000,
    blocking = true
)
public class WithdrawItemsTask extends BankTask {
    private static String[] strings;
    /**
     * ints[0] = 0 is index 0 and false, ints[1] = 5 is the retry count, ints[2] = 1 is index 1 and
     * true, and ints[3] = 2 is the sleep argument and the size of strings.
     */
    private static int[] ints;

    private static boolean isNull(Object object) {
        return object == null;
    }

    @Override
    public boolean execute() {
        if (!this.isNearBank()) {
            return ints[0] != 0;
        }

        if (isNull(getBankLoadout())) {
            Log.error(strings[ints[0]]);
            return ints[0] != 0;
        }

        if (!getBankLoadout().needsToBank()) {
            // ints[0] is 0, so this sets the flag to false.
            this.dorsalor.setBankOnStart(ints[0] != 0);
            Bank.close();
            return ints[0] != 0;
        }

        // Passes 5 as the retry argument; a false result is logged and returns false.
        if (!BankLoadouts.withdrawWithRetries(getBankLoadout(), ints[1])) {
            Log.info(strings[ints[2]]);
            return ints[0] != 0;
        }

        sleep(ints[3]);
        return ints[2] != 0;
    }

    static {
        // initStrings, and the decodeString call inside it, read ints, so initInts must run first.
        WithdrawItemsTask.initInts();
        WithdrawItemsTask.initStrings();
    }

    private static void initInts() {
        ints = new int[4];
        WithdrawItemsTask.ints[0] = 0;
        WithdrawItemsTask.ints[1] = 5;
        WithdrawItemsTask.ints[2] = 1;
        WithdrawItemsTask.ints[3] = 2;
    }

    private static boolean isLessThan4(int n, int n2) {
        return n < n2;
    }

    private static void initStrings() {
        // Two entries: index 0 from decodeString and index ints[2] = 1 from decryptString.
        strings = new String[ints[3]];
        WithdrawItemsTask.strings[ints[0]] = WithdrawItemsTask.decodeString("", "");
        WithdrawItemsTask.strings[ints[2]] = WithdrawItemsTask.decryptString("", "");
    }

    // Decrypts a Base64-encoded string with a key digested from the given password.
    private static String decryptString(String object, String string) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(string.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            // 2 is Cipher.DECRYPT_MODE; on any exception the method prints it and returns null.
            cipher.init(2, secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(object.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Base64-decodes the string, then XORs it with the repeating key.
    private static String decodeString(String string, String string2) {
        string = new String(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] arrc = string2.toCharArray();
        int n = 0;
        char[] arrc2 = string.toCharArray();
        int n2 = arrc2.length;
        // ints[0] = 0, so decoding starts at the first char.
        int n3 = ints[0];
        while (isLessThan4(n3, n2)) {
            char c = arrc2[n3];
            // The key repeats by position; with a 2-char key, chars 0, 1 and 2 use key chars 0, 1
            // and 0.
            sb.append((char)(c ^ arrc[n % arrc.length]));
            ++n;
            ++n3;
        }
        return String.valueOf(sb);
    }
}
