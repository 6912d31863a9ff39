/*
 * Uses a matching inventory item when run energy is low. At 30 energy or more nothing happens.
 * Below that the item is used at once if no stamina boost is active, or, while boosted, only once
 * energy is under 10. It returns true only after issuing an interaction. Item and action names
 * come from a static table decrypted at class load with DES or Blowfish.
 */
package dorsalor.plugin;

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
import javax.inject.Inject;

import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Stamina handler", priority = Integer.MAX_VALUE - 10_000_000)
public class StaminaTask extends Task
{
	private final SquireDorsalor dorsalor;
	private final SquireDorsalorConfig config;

	@Inject
	StaminaTask(SquireDorsalor dorsalor, SquireDorsalorConfig config)
	{
		this.dorsalor = dorsalor;
		this.config = config;
	}

	@Override
	public boolean run()
	{
		// The item is found by its name containing strings[2]; without one the task returns false.
		Item staminaItem = Inventory.getFirst(item -> item.getName().contains(strings[constants[4]]));

		if(isNull(staminaItem)) {
			return false;
		}

		// constants[1] is 0x5a ^ 0x44 = 30.
		if(Movement.getRunEnergy() >= constants[1]) {
			return false;
		}

		// While already boosted, only drink again once run energy runs low
		if(Movement.isStaminaBoosted()) {
			// constants[2] is 176 ^ 186 = 10, since + and - bind tighter than ^.
			if(Movement.getRunEnergy() < constants[2]) {
				staminaItem.interact(strings[0]);
				return true;
			}
			return false;
		}

		// Without a boost the interaction uses strings[1] instead of strings[0].
		staminaItem.interact(strings[constants[3]]);

		return true;
	}

	private static String decryptDes(String data, String passphrase) {
		try {
			MessageDigest sha = MessageDigest.getInstance("");
			// constants[6] is 201 ^ 193 = 8, cutting the digest to the eight bytes a DES key
			// takes; mode constants[4] is 2, Cipher.DECRYPT_MODE.
			SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(sha.digest(passphrase.getBytes(StandardCharsets.UTF_8)), constants[6]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(constants[4], key);
			return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private static boolean isNull(Object o) {
		return o == null;
	}

	private static String decryptBlowfish(String data, String passphrase) {
		try {
			MessageDigest sha = MessageDigest.getInstance("");
			// The Blowfish key takes the whole digest; as in decryptDes, a failure prints the
			// stack trace and returns null.
			SecretKeySpec key = new SecretKeySpec(sha.digest(passphrase.getBytes(StandardCharsets.UTF_8)), "Blowfish");
			Cipher cipher = Cipher.getInstance("Blowfish");
			cipher.init(constants[4], key);
			return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private static String[] strings;
	private static int[] constants;

	static {
		// Constants come first, since the table size 3 and indexes 1 and 2 are read from them.
		initConstants();
		initStrings();
	}

	private static void initStrings() {
		strings = new String[constants[5]];
		strings[0] = decryptDes("", "Cofwx");
		strings[constants[3]] = decryptDes("", "");
		strings[constants[4]] = decryptBlowfish("", "");
	}

	private static void initConstants() {
		constants = new int[7];
		constants[0] = (0 ^ 0x5e) & ~(0xbb ^ 0xe5);
		constants[1] = (0x5d ^ 0x7) ^ (0x6c ^ 0x28);
		constants[2] = 163 + 116 - 234 + 131 ^ 79 + 33 - -38 + 36;
		constants[3] = " ".length();
		constants[4] = "  ".length();
		constants[5] = "   ".length();
		constants[6] = 129 + 134 - 238 + 176 ^ 167 + 62 - 84 + 48;
	}
}
