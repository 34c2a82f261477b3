/*
 * Makes the largest hopper: 91 slots laid out as 13 by 7, an always-true isSuperSized, and a
 * per-slot stack limit. The limit is read from the config once in the constructor and then served
 * by func_70297_j_.
 */
package org.oblevik.mcmods.smarthoppers.fattyhopper;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.smarthoppers.SmartHoppers;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;

/*
 * The Jabba (monster) hopper entity; super-sized all-in-one vacuum that 
 * has huge unsorted inventory.
 */
public final class JabbaHopperTileEntity extends HungryHopperTileEntity {

    public JabbaHopperTileEntity() {
        super(GUIID.JABBA_HOPPER);
        // The config is checked only here, so a change made later leaves existing entities at
        // their old limit. For example, a base of 64 would become 256 with jumbo sizing.
        int stackLimit = MinecraftGlue.MAX_STACK_SIZE();
        if (SmartHoppers.runtime.getConfig().isJumboSizingAllowed()) {
            stackLimit *= 4;    // jumbo slots hold four regular stacks
        }
        _stacksize_limit = stackLimit;
    }
    
    @Override
    protected void defineSlotConfiguration(GUIID oid) {
        // 13*7 = 91 slots, matching the container's grid of 7 rows by 13 columns.
        defineSlotConfiguration_(13*7);
    }

    @Override
    public Container func_174876_a(InventoryPlayer playerInventory, EntityPlayer player) {
        return new JabbaHopperContainer(playerInventory, this, player);
    }
    
    @Override
    public int func_70297_j_() {
        return _stacksize_limit;
    }

    @Override
    protected boolean isSuperSized() {
        // Fixed to true, so the 6-tick cooldown and the fastest input multiplier always apply.
        return true;
    }

    private final int _stacksize_limit;
}
