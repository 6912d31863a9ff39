/*
 * Casts Resurrect Greater Ghost on the Necromancy spellbook once several conditions hold. The
 * spell must be castable with boosted Prayer above 6, and the varbit in constants[0] must read
 * zero. The inherited npc must be alive, the plugin active, and item constants[1] carried or
 * constants[2] worn. execute returns true only when it issues the cast.
 */
package dorsalor.plugin;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dorsalor.SquireDorsalor;
import gg.normetro.dorsalor.SquireDorsalorConfig;

import net.runelite.api.Client;
import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook;

@TaskDesc(name = "Using thrall", priority = 4999)
public class ThrallTask extends DorsalorTask
{
    static{
        // Fills constants when the class loads, before execute can read them.
        initConstants();
    }
    
    /**
     * Index 0 is a varbit id, 1 an inventory item id and 2 an equipment item id; both item entries
     * hold the same value.
     */
    private static int [] constants;
    private static boolean isNonZero(int a0){
        return a0 != 0;
    }
    
    private static boolean isGreater(int a0,int a1){
        return a0 > a1;
    }
    @Inject
    protected ThrallTask(final SquireDorsalor plugin, final SquireDorsalorConfig config, final DorsalorListener listener, final Client client)
    {
        super(plugin, config, listener, client);
    }

    @Override
    public boolean execute()
    {
        // These checks come first, so the varbit and item lookups run only when the spell could be
        // cast.
        if (!canCastResurrect())
        {
            return false;
        }

        // Skip while the varbit is set
        if (isNonZero(Vars.getBit(constants[0x00])))
        {
            return false;
        }

        // A dead npc or an inactive plugin falls through to false.
        if (!npc.isDead() && plugin.isActive())
        {
            // The item has to be carried or worn
            if (!Inventory.contains(constants[0x01]) && !Equipment.contains(constants[0x02]))
            {
                return false;
            }

            // True tells the caller a cast was requested on this run.
            Magic.cast(SpellBook.Necromancy.RESURRECT_GREATER_GHOST, 0, 57);
            return true;
        }

        return false;
    }

    /**
     * Boosted Prayer must exceed 6 strictly: 7 passes, 6 fails.
     */
    private boolean canCastResurrect()
    {
        return SpellBook.Necromancy.RESURRECT_GREATER_GHOST.canCast()
            && isGreater(Skills.getBoostedLevel(Skill.PRAYER), 6);
    }
    
    private static void initConstants(){
        constants = new int[0x03];
        constants[0x00] = 12413;
        constants[0x01] = 25818;
        constants[0x02] = 25818;
    }
}
