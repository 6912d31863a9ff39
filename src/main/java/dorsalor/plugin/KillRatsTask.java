package dorsalor.plugin;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dorsalor.SquireDorsalor;
import gg.normetro.dorsalor.SquireDorsalorConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.GraphicsObject;
import net.runelite.api.NPC;
import net.runelite.api.Prayer;
import net.runelite.api.Projectile;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Projectiles;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

@TaskDesc(name = "Killing Giant Rats", priority = 5001)
public class KillRatsTask extends Task {

    private final SquireDorsalor dorsalor;

    private final SquireDorsalorConfig config;

    private static String[] strings;

    private static int[] constants;

    @Inject
    public KillRatsTask(SquireDorsalor dorsalor, SquireDorsalorConfig config) {
        this.dorsalor = dorsalor;
        this.config = config;
    }

    @Override
    public boolean run() {
        if (!dorsalor.isInSafeZone()) {
            return false;
        }

        NPC rat = NPCs.getNearest(strings[constants[0]]);
        if (!config.focusRats() && nonNull(rat)) {
            return false;
        }

        for (GraphicsObject graphic : Static.getClient().getGraphicsObjects()) {
            if (equal(graphic.getId(), DorsalorData.rockfallGraphicId)) {
                return false;
            }
        }

        NPC aliveRat = NPCs.getNearest(npc -> npc.getName().equals(strings[constants[4]]) && !npc.isDead());

        if (isNull(aliveRat)) {
            if (lessThan(Inventory.getCount(item -> item.hasAction(strings[constants[5]])), config.food())) {
                dorsalor.setBankOnStart(true);
                return true;
            }
            return false;
        }

        aliveRat.interact(strings[1]);
        return true;
    }

    private static boolean equal(int x, int y) {
        return x == y;
    }

    private static boolean notEqual(int x, int y) {
        return x != y;
    }

    // Boost prayers depending on a varbit, plus the protection prayer matching the nearest incoming projectile
    private List<Prayer> protectionPrayers() {
        List<Prayer> prayers = new ArrayList<>();

        if (notEqual(Static.getClient().getVarbitValue(0x5f75 & ~(0x5030)),
                ((0xdb ^ 0xb2) ^ ((0x1e ^ 0x7f) )))) {
            prayers.addAll(Arrays.asList(Prayer.INCREDIBLE_REFLEXES, Prayer.ULTIMATE_STRENGTH, Prayer.STEEL_SKIN));
        } else {
            prayers.add(Prayer.PIETY);
        }

        Projectile proj = Projectiles.getNearest(DorsalorData.rangedProjectileId, DorsalorData.magicProjectileId);
        if (nonNull(proj) && le(proj.getRemainingCycles(),
                (((0xfd) ^ (0x9e)) ^ ((0x5f) ^ (0x22))) )) {
            if (equal(proj.getId(), DorsalorData.rangedProjectileId)) {
                prayers.add(Prayer.PROTECT_FROM_MISSILES);
            } else {
                prayers.add(Prayer.PROTECT_FROM_MAGIC);
            }
        } else {
            prayers.add(Prayer.PROTECT_FROM_MELEE);
        }

        return prayers;
    }

    private static void initConstants() {
        constants = new int[] {(
                (((0x31) ^ (0x18)) & (~(5 ^ 0x2c)))),
                1,
                (~0x5030 & 0x5f75),
                (((0xdb) ^ (0xb2)
                        ^ ((0x1e) ^ (0x7f))) ),
                (3 | 0x0) ,
                ( 0x2) ,
                ((((0xfd)) ^ ((0x9e) ^ ((0x5f) ^ (0x22))))) ,
                ((0x9d) ^ (0x99)) };
    }

    private static void initStrings() {

        strings = new String[constants[7]];
        strings[constants[0]] = cipherDecode("", "");
        strings[constants[1]] = xorDecode("", "");
        strings[constants[5]] = xorDecode("", "");
        strings[constants[4]] = xorDecode("", "");
    }

    private static boolean isNull(Object obj) {
        return obj == null;
    }

    private static boolean nonNull(Object obj) {
        return obj != null;
    }

    private static boolean lessThan(int x, int y) {
        return x < y;
    }

    // Base64-decodes the text and XORs it with the repeating key
    private static String xorDecode(String s, String k) {
        s = new String(Base64.getDecoder().decode((s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();

        char[] chars = k.toCharArray();

        int i = constants[0];
        for(char c : s.toCharArray()) {
            builder.append((char) (c ^ chars[i % chars.length]));
            i++;
        }

        return String.valueOf(builder);
    }

    private static boolean le(int x, int y) {
        return x <= y;
    }

    static {
        initConstants();
        initStrings();
    }

    // Decrypts Base64 text with a key derived from the digest of the given key
    private static String cipherDecode(String s, String k) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(
                    MessageDigest.getInstance("").digest(k.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
