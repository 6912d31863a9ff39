/*
 * Flicks prayers against an NPC found by two names, but only while the plugin reports the safe
 * zone; outside it, or with no such NPC, every prayer is turned off instead. The static block
 * decrypts the two name strings into the shared constants array when the class loads, before run
 * can read them. When prayer points reach zero or less, run sets the plugin's bank-on-start flag
 * rather than flicking. Otherwise chooseProtectionPrayers builds the list: the offensive prayers
 * plus one protection prayer, picked from the nearest tracked projectile.
 */
package dorsalor.plugin;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dorsalor.SquireDorsalor;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Prayer;
import net.runelite.api.Projectile;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Projectiles;
import net.unethicalite.api.widgets.Prayers;

@TaskDesc(name = "Prayer Flicking", priority = Integer.MAX_VALUE - 1)
public class PrayerFlickTask extends Task
{
    static {
        // The later declaration of constants has no initializer, so it does not overwrite the
        // array set here.
        initStringConstants();
    }
    
    /**
     * Supplies the safe-zone check and receives the bank-on-start flag.
     */
    private final SquireDorsalor plugin;


    @Inject
    public PrayerFlickTask(final SquireDorsalor plugin) {
        this.plugin = plugin;
    }
    
    /**
     * Index 0 and 1 are the two NPC lookup arguments; an entry is null if its decryption failed.
     */
    private static String [] constants;
    private static boolean isNonPositive(int a0){
        return a0 <= 0;
    }
    
    private static boolean isNotNull(Object a0){
        return a0 != null;
    }
    
    private static boolean isNull(Object a0){
        return a0 == null;
    }
    
    private static boolean isLessOrEqual(int a0,int a1){
        return a0 <= a1;
    }
    
    private static boolean isEqual(int a0,int a1){
        return a0 == a1;
    }
    /**
     * Returns false on every path.
     */
    public boolean run()
    {
        // Outside the safe zone every prayer is switched off and nothing is flicked.
        if (!plugin.isInSafeZone())
        {
            Prayers.disableAll();
            return false;
        }

        if (isNull(NPCs.getNearest(constants[0x00], constants[0x01])))
        {
            Prayers.disableAll();
            return false;
        }

        // Prayers are left as they are here, unlike the two disable branches above.
        if (isNonPositive(Prayers.getPoints()))
        {
            plugin.setBankOnStart(true);
            return false;
        }

        Prayers.flick(this.chooseProtectionPrayers());

        return false;
    }

    /**
     * Offensive prayers come first, then exactly one protection prayer. For example, a ranged
     * projectile with 30 cycles left adds missile protection, while one with 46 cycles left falls
     * to melee protection.
     */
    private List<Prayer> chooseProtectionPrayers()
    {
        List<Prayer> prayers = new ArrayList<>();
        prayers.addAll(Prayers.getOffensive());

        // Only the two ids in DorsalorData are considered.
        Projectile incoming = Projectiles.getNearest(DorsalorData.rangedProjectileId, DorsalorData.magicProjectileId);

        // Only react to a projectile that is about to land
        if (isNotNull(incoming) && isLessOrEqual(incoming.getRemainingCycles(),45))
        {
            // Any other matching id, which can only be magicProjectileId, gets magic protection.
            if (isEqual(incoming.getId(),DorsalorData.rangedProjectileId))
            {
                prayers.add(Prayer.PROTECT_FROM_MISSILES);
            }
            else
            {
                prayers.add(Prayer.PROTECT_FROM_MAGIC);
            }
        }
        else
        {
            // Reached with no tracked projectile or with one more than 45 cycles away.
            prayers.add(Prayer.PROTECT_FROM_MELEE);
        }

        return prayers;
    }

    // Decodes Base64 text and decrypts it with DES, keyed by the first 8 bytes of the key's MD5 digest
    private static String decrypt(String strEncryptedValue, String strKey){
        try{
            SecretKeySpec KeyDESede = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(strKey.getBytes(StandardCharsets.UTF_8)),2*2*2),"DES");
            // The transformation gives no mode or padding, so the provider's defaults apply.
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE,KeyDESede);
            byte[] clearText = cipher.doFinal(Base64.getDecoder().decode(strEncryptedValue.getBytes(StandardCharsets.UTF_8)));
            return new String(clearText, StandardCharsets.UTF_8);
        }
            catch (Exception e) {
            // Any failure, such as bad Base64 or bad padding, is printed and gives null.
            e.printStackTrace();
            return null;
        }
    }
    
    private static void initStringConstants(){
        constants = new String[0x02];
        constants[0x00] = decrypt("RprTw9b+vqyySOEZVCt+Zw==","wWdLw");
        constants[0x01] = decrypt("lhohU25SXosaUyuHS6wAVA==","GkBdd");
    }
    
}
