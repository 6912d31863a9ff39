package dorsalor.plugin;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dorsalor.SquireDorsalor;
import gg.normetro.dorsalor.SquireDorsalorConfig;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import net.runelite.api.Item;
import net.runelite.api.MenuAction;
import net.runelite.api.Prayer;
import net.runelite.api.Projectile;
import net.runelite.api.widgets.WidgetInfo;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Projectiles;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook;
import net.unethicalite.api.widgets.Prayers;

@TaskDesc(name = "High Alching loot", priority = 60000)
public class HighAlchTask extends Task {

	private static int[] constants;
	private final SquireDorsalor dorsalor;

	private static String[] strings;

	private final SquireDorsalorConfig config;

    @Inject
    public HighAlchTask(SquireDorsalor dorsalor, SquireDorsalorConfig config) {
        this.dorsalor = dorsalor;
        this.config = config;
    }
    @Override
    public boolean run() {
		if (!config.highAlch()) {
			return false;
		}
		if (!dorsalor.isInSafeZone()) {
			return false;
		}
		if (nonNull(
				NPCs.getNearest(strings[constants[0]], strings[constants[2]]))) {
			return false;
		}
		Item loot = Inventory
				.getFirst(item -> DorsalorData.alchItemNames.contains(item.getName()));
		if (isNull(loot)) {
			return false;
		}
		SpellBook.Standard spell = SpellBook.Standard.HIGH_LEVEL_ALCHEMY;
		if (!spell.canCast()) {
			return false;
		}
		Magic.cast(spell);
		// Target the inventory slot of the loot with the selected spell
		loot.interact(0, MenuAction.WIDGET_TARGET_ON_WIDGET.getId(), loot.getSlot(),
				WidgetInfo.INVENTORY.getId());
		return true;
	}

	private static boolean equal(int x, int y) {
		return x == y;
	}

	private static boolean nonNull(Object obj) {
		return obj != null;
	}

	// Offensive prayers plus the protection prayer matching the nearest incoming projectile
	private List<Prayer> protectionPrayers() {
		List<Prayer> prayers = new ArrayList<>(Prayers.getOffensive());

		Projectile proj = Projectiles.getNearest(DorsalorData.rangedProjectileId,
				DorsalorData.magicProjectileId);
		if (nonNull(proj) && le(proj.getRemainingCycles(), ((0x5d) ^ (0x70)))) {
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

	private static boolean isNull(Object obj) {
		return obj == null;
	}

	private static boolean le(int x, int y) {
		return x <= y;
	}

	private static void initConstants() {
		constants = new int[] { (((0x39) ^ (0x54) ^ ((0x2c) ^ (0x56)))
				& (((0xe8) ^ (0x9b) ^ ((0xf7) ^ (0x93)) ^ -" ".length()))),
				(2 & 0x3), (1 & 0x7),
				((0x5d) ^ (0x70)) };
	}

	private static void initStrings() {
		strings = new String[constants[1]];
		strings[constants[0]] = xorDecode("", "");
		strings[constants[2]] = xorDecode("", "");
	}

	// Base64-decodes the text and XORs it with the repeating key
	private static String xorDecode(String str, String key) {
		str = new String(Base64.getDecoder().decode((str.getBytes(StandardCharsets.UTF_8))),
				StandardCharsets.UTF_8);
		StringBuilder sb = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int k = constants[0];
		for (char c : str.toCharArray()) {
			sb.append((char) (c ^ keyChars[k % keyChars.length]));
			k++;
		}
		return String.valueOf(sb);
	}

	static {
		initConstants();
		initStrings();
	}
}
