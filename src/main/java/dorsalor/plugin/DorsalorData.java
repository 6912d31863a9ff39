package dorsalor.plugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;

public class DorsalorData {

    public static WorldPoint altarSpot;
    public static WorldArea bossArea;

    public static int rangedProjectileId;
    public static int magicProjectileId;
    public static List<Integer> projectileIds;

    public static int monasteryRegionId;
    public static int rockfallGraphicId;

    public static int pillarObjectId;

    public static List<String> lootNames;
    public static List<String> freeSpaceLootNames;
    public static List<String> alchItemNames;
    public static List<String> boostingPotionNames;
    public static List<String> dropItemNames;
    private static String[] encodedStrings;
    private static int[] constantTable;

    static {
        DorsalorData.initConstants();
        DorsalorData.initStrings();
        String[] stringArray = new String[constantTable[0]];
        stringArray[constantTable[1]] = encodedStrings[constantTable[1]];
        stringArray[constantTable[2]] = encodedStrings[constantTable[2]];
        stringArray[constantTable[3]] = encodedStrings[constantTable[3]];
        stringArray[constantTable[4]] = encodedStrings[constantTable[4]];
        stringArray[constantTable[5]] = encodedStrings[constantTable[5]];
        stringArray[constantTable[6]] = encodedStrings[constantTable[6]];
        stringArray[constantTable[7]] = encodedStrings[constantTable[7]];
        stringArray[constantTable[8]] = encodedStrings[constantTable[8]];
        stringArray[constantTable[9]] = encodedStrings[constantTable[9]];
        stringArray[constantTable[10]] = encodedStrings[constantTable[10]];
        stringArray[constantTable[11]] = encodedStrings[constantTable[11]];
        stringArray[constantTable[12]] = encodedStrings[constantTable[12]];
        stringArray[constantTable[13]] = encodedStrings[constantTable[13]];
        DorsalorData.lootNames = Arrays.asList(stringArray);
        DorsalorData.freeSpaceLootNames = Arrays.asList(encodedStrings[constantTable[0]], encodedStrings[constantTable[14]],
                encodedStrings[constantTable[15]], encodedStrings[constantTable[16]]);
        DorsalorData.alchItemNames = Arrays.asList(encodedStrings[constantTable[17]], encodedStrings[constantTable[18]],
                encodedStrings[constantTable[19]], encodedStrings[constantTable[20]],
                encodedStrings[constantTable[21]], encodedStrings[constantTable[22]]);
        DorsalorData.boostingPotionNames = Arrays.asList(encodedStrings[constantTable[23]], encodedStrings[constantTable[24]]);
        DorsalorData.dropItemNames = Arrays.asList(encodedStrings[constantTable[25]]);
        DorsalorData.pillarObjectId = constantTable[26];
        DorsalorData.rockfallGraphicId = constantTable[27];
        DorsalorData.rangedProjectileId = constantTable[28];
        DorsalorData.magicProjectileId = constantTable[29];
        DorsalorData.projectileIds = List.of(DorsalorData.rangedProjectileId, DorsalorData.magicProjectileId);
        DorsalorData.bossArea = new WorldArea(new WorldPoint(constantTable[30], constantTable[31], constantTable[1]),
                new WorldPoint(constantTable[32], constantTable[33], constantTable[1]));
        DorsalorData.monasteryRegionId = constantTable[34];
        DorsalorData.altarSpot = new WorldPoint(constantTable[35], constantTable[36], constantTable[1]);
    }

    private static String decodeXor(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = constantTable[1];
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int i = constantTable[1];
        while (DorsalorData.isLessThan(i, length)) {
            char c = chars[i];
            stringBuilder.append((char) (c ^ keyChars[keyIndex++ % keyChars.length]));
            i++;
        }
        return String.valueOf(stringBuilder);
    }

    private static String decryptDes(String encoded, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(
                    Arrays.copyOf(MessageDigest.getInstance("").digest((key)
                                    .getBytes(StandardCharsets.UTF_8)),
                            constantTable[9]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constantTable[3], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode((encoded)
                    .getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static void initConstants() {
        constantTable = new int[38];
        DorsalorData.constantTable[0] = 13;
        DorsalorData.constantTable[1] = 0;
        DorsalorData.constantTable[2] = " ".length();
        DorsalorData.constantTable[3] = "  ".length();
        DorsalorData.constantTable[4] = "   ".length();
        DorsalorData.constantTable[5] = 4;
        DorsalorData.constantTable[6] = 5;
        DorsalorData.constantTable[7] = 6;
        DorsalorData.constantTable[8] = 7;
        DorsalorData.constantTable[9] = 8;
        DorsalorData.constantTable[10] = 9;
        DorsalorData.constantTable[11] = 10;
        DorsalorData.constantTable[12] = 11;
        DorsalorData.constantTable[13] = 12;
        DorsalorData.constantTable[14] = 14;
        DorsalorData.constantTable[15] = 15;
        DorsalorData.constantTable[16] = 16;
        DorsalorData.constantTable[17] = 17;
        DorsalorData.constantTable[18] = 18;
        DorsalorData.constantTable[19] = 19;
        DorsalorData.constantTable[20] = 20;
        DorsalorData.constantTable[21] = 21;
        DorsalorData.constantTable[22] = 22;
        DorsalorData.constantTable[23] = 23;
        DorsalorData.constantTable[24] = 24;
        DorsalorData.constantTable[25] = 25;
        DorsalorData.constantTable[26] = 48422;
        DorsalorData.constantTable[27] = 2644;
        DorsalorData.constantTable[28] = 2642;
        DorsalorData.constantTable[29] = 2640;
        DorsalorData.constantTable[30] = 3289;
        DorsalorData.constantTable[31] = 9858;
        DorsalorData.constantTable[32] = 3308;
        DorsalorData.constantTable[33] = 9877;
        DorsalorData.constantTable[34] = 10290;
        DorsalorData.constantTable[35] = 2606;
        DorsalorData.constantTable[36] = 3211;
        DorsalorData.constantTable[37] = 26;
    }

    private static String decryptAlt(String encoded, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest((key)
                    .getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(constantTable[3], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode((encoded)
                    .getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static boolean isLessThan(int left, int right) {
        return left < right;
    }

    private static void initStrings() {
        encodedStrings = new String[constantTable[37]];
        DorsalorData.encodedStrings[constantTable[1]] = DorsalorData.decodeXor("", "");
        DorsalorData.encodedStrings[constantTable[2]] = DorsalorData.decryptAlt("", "");
        DorsalorData.encodedStrings[constantTable[3]] = DorsalorData.decryptDes("", "");
        DorsalorData.encodedStrings[constantTable[4]] = DorsalorData.decodeXor("", "");
        DorsalorData.encodedStrings[constantTable[5]] = DorsalorData.decryptAlt("", "");
        DorsalorData.encodedStrings[constantTable[6]] = DorsalorData.decodeXor("", "");
        DorsalorData.encodedStrings[constantTable[7]] = DorsalorData.decodeXor("", "");
        DorsalorData.encodedStrings[constantTable[8]] = DorsalorData.decryptAlt("", "");
        DorsalorData.encodedStrings[constantTable[9]] = DorsalorData.decryptAlt("", "");
        DorsalorData.encodedStrings[constantTable[10]] = DorsalorData.decryptAlt("", "");
        DorsalorData.encodedStrings[constantTable[11]] = DorsalorData.decryptDes("", "");
        DorsalorData.encodedStrings[constantTable[12]] = DorsalorData.decryptDes("", "");
        DorsalorData.encodedStrings[constantTable[13]] = DorsalorData.decryptDes("", "");
        DorsalorData.encodedStrings[constantTable[0]] = DorsalorData.decryptDes("", "");
        DorsalorData.encodedStrings[constantTable[14]] = DorsalorData.decryptDes("", "");
        DorsalorData.encodedStrings[constantTable[15]] = DorsalorData.decryptDes("", "");
        DorsalorData.encodedStrings[constantTable[16]] = DorsalorData.decryptDes("", "");
        DorsalorData.encodedStrings[constantTable[17]] = DorsalorData.decryptAlt("", "");
        DorsalorData.encodedStrings[constantTable[18]] = DorsalorData.decodeXor("", "");
        DorsalorData.encodedStrings[constantTable[19]] = DorsalorData.decryptAlt("", "");
        DorsalorData.encodedStrings[constantTable[20]] = DorsalorData.decryptAlt("", "");
        DorsalorData.encodedStrings[constantTable[21]] = DorsalorData.decryptAlt("", "");
        DorsalorData.encodedStrings[constantTable[22]] = DorsalorData.decryptAlt("", "");
        DorsalorData.encodedStrings[constantTable[23]] = DorsalorData.decodeXor("", "");
        DorsalorData.encodedStrings[constantTable[24]] = DorsalorData.decryptDes("", "");
        DorsalorData.encodedStrings[constantTable[25]] = DorsalorData.decodeXor("", "");
    }
}
