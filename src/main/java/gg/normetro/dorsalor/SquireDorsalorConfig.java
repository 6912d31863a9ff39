/*
 * Declares the plug-in's user settings under the squiredorsalor group: the host's config layer
 * answers each method with the value stored under its keyName, or with the default shown when none
 * is stored. The tests store values by these key strings, so renaming a keyName makes stored
 * values fall back to the defaults.
 */
package gg.normetro.dorsalor;

import net.runelite.api.coords.WorldPoint;
import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadoutSelection;
import net.unethicalite.api.game.AttackStyle;

@ConfigGroup("squiredorsalor")
public interface SquireDorsalorConfig extends Config {

    /**
     * Each bank is fixed to one tile; PluginTest shows the walk goes to the chosen bank's tile.
     */
    enum BankLocation {
        VARROCK_EAST(new WorldPoint(3253, 3420, 0)),
        VARROCK_WEST(new WorldPoint(3185, 3436, 0));

        private final WorldPoint location;

        BankLocation(WorldPoint location) {
            this.location = location;
        }

        public WorldPoint location() {
            return location;
        }

        public int regionId() {
            return location.getRegionID();
        }
    }

    /**
     * An empty selection: BankingTest shows that with it an error is logged, nothing is withdrawn
     * and banking stays flagged.
     */
    @ConfigItem(keyName = "bankLoadout", name = "Bank loadout", description = "The items to withdraw before the fight")
    default BankLoadoutSelection bankLoadout() {
        return new BankLoadoutSelection(null);
    }

    @ConfigItem(keyName = "bank", name = "Bank", description = "The bank to restock at")
    default BankLocation bank() {
        return BankLocation.VARROCK_EAST;
    }

    @ConfigItem(keyName = "bankOnStart", name = "Bank on start", description = "Restock at the bank before heading to the boss")
    default boolean bankOnStart() {
        return true;
    }

    @ConfigItem(keyName = "ardyCloak", name = "Ardougne cloak", description = "Restore prayer at the monastery with the cloak")
    default boolean ardyCloak() {
        return false;
    }

    /**
     * With this default of two and no food carried, CombatTest expects banking to be flagged; a
     * setting of zero keeps it off.
     */
    @ConfigItem(keyName = "food", name = "Food", description = "Bank when fewer food remain")
    default int food() {
        return 2;
    }

    @ConfigItem(keyName = "focusRats", name = "Focus rats", description = "Kill the rats while they are around")
    default boolean focusRats() {
        return true;
    }

    @ConfigItem(keyName = "lootBoosting", name = "Loot boosting potions", description = "Pick up the boosting potions that drop")
    default boolean lootBoosting() {
        return true;
    }

    @ConfigItem(keyName = "lootBigBones", name = "Loot and bury big bones", description = "Pick up big bones and bury them")
    default boolean lootBigBones() {
        return true;
    }

    @ConfigItem(keyName = "highAlch", name = "High alch", description = "Cast high alchemy on the loot")
    default boolean highAlch() {
        return false;
    }

    @ConfigItem(keyName = "attackStyle", name = "Attack style", description = "The attack style to fight with")
    default AttackStyle attackStyle() {
        // Takes the enum's first constant, so reordering AttackStyle changes this default.
        return AttackStyle.values()[0];
    }
}
