/*
 * Listens on the client event bus for chat messages and turns two text patterns into plugin state
 * changes: one clears the plugin's tiles, prints a line and increments a count, and the other
 * marks the plugin finished and clears the tiles. The text it matches is held in a static string
 * table that the static initializer fills through three decoders (a cipher, XOR, and DES with a
 * hashed key). intConstants must be filled before that table, since the table's size and indices
 * come from it. The listener also exposes a varbit reading and a tile-clearing call that goes to
 * the injected plugin.
 */
package dorsalor.plugin;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.dorsalor.SquireDorsalor;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.ChatMessageType;
import net.runelite.api.Client;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.NpcSpawned;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;

@Singleton
public class DorsalorListener {

    final Client client;
    final SquireDorsalor plugin;
    /**
     * Decoded match strings, indexed by intConstants entries and filled once at class load.
     */
    private static String[] stringTable;
    /**
     * Small integers used as array sizes, indices, a varbit id, a tile offset and a key length;
     * entries 1, 2 and 5 are the lengths of one-, two- and three-space strings, so 1, 2 and 3.
     */
    private static int[] intConstants;

    static {
        // Order matters: initStringTable reads intConstants[5], [0], [1] and [2], and the decoders
        // read [0] and [6], so filling the table first would hit a null array.
        initIntConstants();
        initStringTable();
    }

    private static void initStringTable() {
        // Sized by intConstants[5], which is three, so the slots at indices 1 and 2 fit.
        stringTable = new String[intConstants[5]];
        stringTable[intConstants[0]] = decryptCipher("", "");
        stringTable[intConstants[1]] = xorDecode("", "");
        stringTable[intConstants[2]] = decryptDesHashed("", "");
    }

    private static void initIntConstants() {
        intConstants = new int[7];
        intConstants[0] = (0x6c ^ 0x22) & ~(0xc2 ^ 0x8c);
        intConstants[1] = " ".length();
        intConstants[2] = "  ".length();
        intConstants[3] = ~0x2804 & 0x3fd7;
        intConstants[4] = 0x18 ^ 0x3b ^ (0x35 ^ 0x13);
        intConstants[5] = "   ".length();
        intConstants[6] = 0xcd ^ 0xc0 ^ (0x85 ^ 0x80);
    }

    private static boolean isNotSame(Object o, Object o1) {
        return o != o1;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    /**
     * Hashes the key text with a MessageDigest, uses the digest as the secret key, Base64-decodes
     * the input, decrypts it and reads the result as UTF-8; any exception is printed and yields
     * null, which is then stored in stringTable.
     */
    private static String decryptCipher(String encryptedText, String secretKey) {
        try {
            SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(secretKey.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init((Cipher.DECRYPT_MODE), key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptDesHashed(String encryptedText, String secretKey) {
        try {
            // Unlike decryptCipher, trims the digest with Arrays.copyOf to intConstants[6] bytes
            // before using it as a DES key; copyOf pads with zeros if the digest is shorter.
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(secretKey.getBytes(StandardCharsets.UTF_8)), intConstants[6]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init((Cipher.DECRYPT_MODE), key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Base64-decodes the input to UTF-8 text, then XORs each char with the key char at the same
     * position modulo the key length, so a two-char key "ab" applied to "xyz" uses a, b, a.
     */
    private static String xorDecode(String encryptedText, String secretKey) {
        encryptedText = new String(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decrypted = new StringBuilder();
        char[] keyChars = secretKey.toCharArray();
        int keyIndex = intConstants[0];
        for (char c : encryptedText.toCharArray()) {
            int keyValue = keyChars[keyIndex%keyChars.length];
            decrypted.append((char)(c ^ keyValue));
            keyIndex++;
        }
        return String.valueOf(decrypted);
    }

    @Subscribe(priority = Integer.MIN_VALUE)
    public void onGameTick(GameTick event){

    }

    @Subscribe(priority = Integer.MAX_VALUE)
    public void onNpcSpawned(NpcSpawned event) {
        event.getNpc();
    }


    @Subscribe(priority = Integer.MAX_VALUE)
    public void onChatMessage(ChatMessage event) {
        final String message = event.getMessage();
        // Only game and spam messages pass; any other type returns before either pattern is
        // checked.
        if (isNotSame(event.getType(), ChatMessageType.GAMEMESSAGE) && isNotSame(event.getType(), ChatMessageType.SPAM)) {
            return;
        }
        // First pattern: clears the tracked tiles, then prints and bumps the plugin's counter.
        if (message.contains(stringTable[intConstants[0]])) {
            resetState();
            System.out.println(stringTable[intConstants[1]]);
            plugin.incrementCount();
        }
        // The two checks are independent, so a message that contains both strings runs both
        // branches in order.
        if (message.contains(stringTable[intConstants[2]])) {
            // intConstants[1] is one, so this always passes true.
            plugin.setFinished(intConstants[1] != 0);
            resetState();
        }
    }

    /**
     *
     * @return the value of the tracked varbit
     */
    public int getBitValue() {
        // Reads the varbit whose id is intConstants[3] through the Vars helper.
        return Vars.getBit(intConstants[3]);
    }

    /**
     * Both chat branches call this to clear the plugin's tiles.
     */
    public void resetState() {
        plugin.clearTiles();
    }

    /**
     * Gives the nearest pillar's location shifted by intConstants[2] (two) in x and
     * intConstants[4] in y, or a zero-coordinate point when no pillar is found.
     */
    private WorldPoint getTileObjectLocation() {
        TileObject pillar = TileObjects.getNearest(DorsalorData.pillarObjectId);
        if (isNull(pillar)) {
            return new WorldPoint(intConstants[0], intConstants[0], intConstants[0]);
        }
        return pillar.getWorldLocation().dx(intConstants[2]).dy(intConstants[4]);
    }

    @Inject
    public DorsalorListener(SquireDorsalor plugin, Client client) {
        this.plugin = plugin;
        this.client = client;
    }


}
