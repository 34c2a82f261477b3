/*
 * A packaged jar item that counts as holding a tray's worth of items for each jar in a stack. It
 * reports its stored type as items. Quantities are answered only for item stacks; the block-state
 * overload always reports -1.
 */
package org.oblevik.mcmods.vfp.carton;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

import org.oblevik.mcmods.vfp.common.MinecraftGlue;
import org.oblevik.mcmods.vfp.common.VfpCapacity;
import org.oblevik.mcmods.vfp.common.VfpCraftedStorage;
import org.oblevik.mcmods.vfp.common.VfpObj;
import org.oblevik.mcmods.vfp.common.VfpPlainItem;
import org.oblevik.mcmods.vfp.common.VfpProfile;

/**
 * One of the packaged 'preserved' jars. Each jar holds a tray's worth of
 * items and leaves an empty jar behind once used.
 *
 */
public class VfpPantryJar extends VfpPlainItem implements VfpCraftedStorage {

    //////////////////////////////////////////////////////////////////////
    //-
    //. SETUP
    //-
    //////////////////////////////////////////////////////////////////////

    public VfpPantryJar(VfpProfile oid) { 
        super(oid);
        func_77642_a(VfpObj.Empty_Jar_obj);
    }
    
    @Override public String storedTypeName() { return "ITEM"; }
    
    ////////////////////////////////////////////////////////////////
    //-
    //. CAPACITY
    //-
    //////////////////////////////////////////////////////////////////////
    
    @Override public int quantityStored(ItemStack devec, EntityPlayer player) {
        // A null stack counts as a single jar; a stack of 3 jars reports 3 times the tray count.
        return VfpCapacity.TRAY.count()*(devec==null? 1 : MinecraftGlue.ItemStacks_getSize(devec));
    }
    
    /**
     * Always -1, because a jar is only counted as an item stack, never as a placed block.
     */
    @Override public int quantityStored(IBlockState state, EntityPlayer player) { return -1; }
    
}
