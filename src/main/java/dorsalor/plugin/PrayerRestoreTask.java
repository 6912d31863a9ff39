/*
 * Restores prayer when the cloak option is on and boosted prayer is below the base level. Outside
 * the monastery region it interacts with a cloak from the inventory or equipment. Inside that
 * region it walks to within ten tiles of the altar spot, then interacts with the altar. Each call
 * does at most one step, returning true after acting and false when nothing applies. Item and
 * action names sit in a static table filled at class load, with every index taken from constants2.
 */
package dorsalor.plugin;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.client.Static;

@TaskDesc(name = "Restoring prayer at Ardougne Monastery", priority = Integer.MAX_VALUE - 50, blocking = true)
public class PrayerRestoreTask extends BankTask
{
	private static String[] strings;

	private static boolean isEqual(int first, int second) {
		return first == second;
	}

	private static boolean isNull(Object o) {
		return o == null;
	}

	private static boolean isGreaterThan(int a, int b) {
		return a > b;
	}

	/**
	 * Hashes the passphrase to form the key, initialises the cipher in mode 2
	 * (Cipher.DECRYPT_MODE) and decrypts the Base64 payload as UTF-8 text; any exception is
	 * printed and null is returned.
	 */
	private static String decryptCipher(String data, String passphrase) {
		try {
			MessageDigest sha = MessageDigest.getInstance("");
			SecretKeySpec key = new SecretKeySpec(sha.digest(passphrase.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(constants2[1], key);
			return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private static boolean isAtLeast(int a, int b) {
		return a >= b;
	}

	// Base64-decodes the input, then XORs it with the repeating key
	private static String decodeXor(String a, String b) {
		a = new String(Base64.getDecoder()
				.decode(a.getBytes(StandardCharsets.UTF_8)),  StandardCharsets.UTF_8);
		StringBuilder sb = new StringBuilder();
		char[] kChar = b.toCharArray();
		// j1 and i2 advance together, so decoded character n is XORed with key character n modulo
		// the key length; with a three-character key, character 4 uses key character 1.
		for (int j1 = constants2[0], i2 = constants2[0], k2 = a.toCharArray().length; j1 < k2; j1++, i2++) {
			char c = a.toCharArray()[j1];
			sb.append((char) (c ^ kChar[i2 % kChar.length]));
		}
		return String.valueOf(sb);
	}

	// Checks every loaded map region, not only the player's own one
	@Override
	public boolean isInRegion(int region) {
		// isNearBank calls isInRegion, so this override also changes the bank check for this task.
		int[] mapRegions = Static.getClient().getMapRegions();
		int i1 = constants2[0];
		// i1 bounds the loop and k1 indexes the array, both starting at 0; an empty region array
		// yields false.
		for (int j1 = mapRegions.length, k1 = constants2[0]; i1 < j1; i1++, k1++) {
			int mapRegionID = mapRegions[k1];
			if (isEqual(mapRegionID, region)) {
				return constants2[2] != 0;
			}
		}
		return constants2[0] != 0;
	}

	@Override
	protected boolean execute()
	{
		if(!config.ardyCloak()) return constants2[0] != 0;
		// Prayer at or above its base level leaves nothing to restore.
		if(isAtLeast(Skills.getBoostedLevel(Skill.PRAYER), Skills.getLevel(Skill.PRAYER))) return constants2[0] != 0;
		if(!isInRegion(DorsalorData.monasteryRegionId)) {
			// The inventory is searched first by the prefix strings[6], then worn equipment by
			// strings[5]; with no match the task returns false.
			Item cloak = Inventory.getFirst(item -> item.getName().startsWith(strings[constants2[7]]));
			if(isNull(cloak)) {
				cloak = Equipment.getFirst(item -> item.getName().startsWith(strings[constants2[6]]));
			}
			if(isNull(cloak)) {
				return constants2[0] != 0;
			}
			cloak.interact(strings[constants2[0]], strings[constants2[2]]);
			return constants2[2] != 0;
		}
		// constants2[3] is 10; each call out of range only sets the destination and returns, so
		// the altar is sought on a later call.
		if(isGreaterThan(Players.getLocal().distanceTo(DorsalorData.altarSpot), constants2[3])) {
			Movement.setDestination(DorsalorData.altarSpot);
			return constants2[2] != 0;
		}
		// The altar must match strings[3] by name and offer action strings[4]; the ternary just
		// turns that condition into true or false.
		TileObject altar = TileObjects.getNearest(e -> e.getName().equals(strings[constants2[4]]) && e.hasAction(strings[constants2[5]])? constants2[2] != 0: constants2[0] != 0);
		if(isNull(altar)) {
			return constants2[0] != 0;
		}
		altar.interact(strings[constants2[1]]);
		return constants2[2] != 0;
	}

	private static int[] constants2;

	static {
		// Constants must come first, because the table size, every index and the cipher mode are
		// read from constants2.
		initConstants2();
		initStrings();
	}

	private static void initStrings() {
		strings = new String[constants2[8]];
		strings[constants2[0]] = decodeXor("", "");
		strings[constants2[2]] = decodeXor("", "");
		strings[constants2[1]] = decryptCipher("", "");
		strings[constants2[4]] = decodeXor("", "");
		strings[constants2[5]] = decryptCipher("", "");
		strings[constants2[6]] = decodeXor("", "");
		strings[constants2[7]] = decodeXor("", "");
	}

	private static void initConstants2() {
		constants2 = new int[9];
		// This works out to 0; entries 1 to 8 are 2, 1, 10, 3, 4, 5, 6 and 7, so the seven-slot
		// table fills indexes 0 to 6.
		constants2[0] = (0x99 ^ 0xb7 ^ (0x85 ^ 0x8e)) & (0x29 ^ 0x70 ^ (0x48 ^ 0x34) ^ -" ".length());
		constants2[1] = "  ".length();
		constants2[2] = " ".length();
		constants2[3] = 0xBB ^ 0xB1;
		constants2[4] = "   ".length();
		constants2[5] = 0x34 ^ 0x30;
		constants2[6] = 0xbf ^ 0xab ^ (0xd ^ 0x1c);
		constants2[7] = 0x8e ^ 0x88;
		constants2[8] = 0x58 ^ 0x5f;
	}
}
