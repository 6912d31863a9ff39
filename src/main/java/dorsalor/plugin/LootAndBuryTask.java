package dorsalor.plugin;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dorsalor.SquireDorsalor;
import gg.normetro.dorsalor.SquireDorsalorConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.TileItem;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Looting and burying bones", priority = 10000, blocking = true)
public class LootAndBuryTask extends Task {

    private final SquireDorsalor dorsalor;
    private DorsalorListener tracker;
    private final SquireDorsalorConfig config;

    @Inject
    public LootAndBuryTask(final SquireDorsalor dorsalor, final SquireDorsalorConfig config){
        this.config = config;
        this.dorsalor = dorsalor;
        tracker = dorsalor.getTracker();
    }

    @Override
    public boolean run() {
        if(!config.lootBigBones()) {
            return false;
        }

        if(!dorsalor.isInSafeZone()) {
            return false;
        }

        if (NPCs.getNearest(strings[0]) != null) {
            return false;
        }

        Item bigBones = Inventory.getFirst(532);

        if(bigBones != null) {
            bigBones.interact(strings[1]);
            return true;
        }

        TileItem bigBoneItem = TileItems.getNearest(item -> item.getName().equals(strings[6]));

        if (bigBoneItem == null) {
            return false;
        }

        if (Inventory.isFull()) {
            Item dropItem = Inventory.getFirst(item -> DorsalorData.dropItemNames.contains(item.getName()));
            if(dropItem != null) {
                dropItem.interact(strings[2]);
                return true;
            }

            Item food = Inventory.getFirst(item -> item.hasAction(strings[5]));

            if(food == null) {
                dorsalor.setBankOnStart(true);
                return false;
            }

            food.interact(strings[3]);
            return true;
        }

        bigBoneItem.interact(strings[4]);
        return true;
    }

    private static String decrypt(String data, String key) {
        try {
            SecretKeySpec sks = new SecretKeySpec(MessageDigest.getInstance(
                    "").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, sks);
            return new String(cipher.doFinal(Base64.getDecoder().decode(
                    data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    private static String decryptDes(String data, String key) {
        try {
            // DES keys are 8 bytes: the digest is cut down to that length
            SecretKeySpec sks = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance(
                    "").digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, sks);
            return new String(cipher.doFinal(Base64.getDecoder().decode(
                    data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String xorDecode(String data, String key) {
        data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int index = 0;
        for (char c : data.toCharArray()) {
            sb.append((char)(c ^ keyChars[index % keyChars.length]));
            index++;
        }

        return String.valueOf(sb);
    }


    private static void initStrings() {
        strings = new String[7];
        strings[0] = decrypt("", "");
        strings[1] = decrypt("", "");
        strings[2] = xorDecode("", "");
        strings[3] = decrypt("", "");
        strings[4] = xorDecode("", "");
        strings[5] = decryptDes("", "");
        strings[6] = xorDecode("", "");
    }

    // Decoded once when the class is loaded
    private static String[] strings;

    static {
        initStrings();
    }
}
