/*
 * Pouch variant whose slots accept farming items through the selectAnyPlantable filter, with a
 * fixed "lime_yellow" default color and data format version 1. Pouches reach func_77622_d when
 * they are created, and also when notifyLooted forwards to it; that method runs the parent's
 * handling first and then setLootOnCreated.
 */
package org.oblevik.mcmods.smarthoppers.wallets;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Tuple;
import net.minecraft.world.World;
import net.minecraftforge.common.IPlantable;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.smarthoppers.SmartItemOid;
import org.oblevik.mcmods.smarthoppers.contraptions.Contraptions;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;

/**
 * <p>A <code>Pouch</code> that only holds plantables, cocoa beans,
 * bonemeal and a few other farm related items.
 */
public final class FarmersPouch extends Pouch implements ILootFillable, MinecraftGlue.ILootedListener {

    public FarmersPouch() {
        super(SmartItemOid.FarmersPouch);
    }

    @Override
    public byte currentVersion() { return _DATAFORMAT_VERSION; }

    @Override
    protected ItemStack emptyInstance() { return empty(); }

    public static final ItemStack empty() {
        ItemStack pouch = new ItemStack(Contraptions.farmers_pouch);
        // The empty pouch's instruction tag is stamped with the same version that currentVersion
        // reports.
        newInstr_(pouch,_DATAFORMAT_VERSION);
        return pouch;
    }

    @Override
    public GUIID getGuiID() { return GUIID.FARMERS_POUCH; }

    @Override
    protected WalletInventory.SlotFilter getSlotFilter() { return selectAnyPlantable; }

    @Override
    protected Tuple<Integer,Integer> getDefaultColor(ItemStack pouch) {
        // The pouch argument is not used, so every farmer's pouch gets the same default from the
        // fixed color name.
        return Pouch.findColorOrDefault(_TYPED_COLOR);
    }

    //
    // ILOOTFILLABLE insertion...
    //

    @Override
    public void func_77622_d(ItemStack pouch,World world,EntityPlayer player) {
        super.func_77622_d(pouch,world,player);
        // Runs after the parent's handling, so loot setup sees the pouch as the parent left it.
        setLootOnCreated(pouch,Contraptions.farmers_pouch);
    }

    @Override
    public void notifyLooted(ItemStack pouch,World world,EntityPlayer player,float luckLevel) {
        // Looting reuses the creation path; luckLevel is not used.
        func_77622_d(pouch,world,player);
    }

    //
    //INTERNAL:
    //

    private static final byte _DATAFORMAT_VERSION = 1;
    private static final String _TYPED_COLOR = "lime_yellow";

    public static final WalletInventory.SlotFilter selectAnyPlantable = new WalletInventory.SlotFilter() {
        @Override 
        public boolean apply(ItemStack input) {
            // Empty stacks are rejected outright.
            if (!MinecraftGlue.ItemStacks_isEmpty(input)) {
                Object item = input.func_77973_b();
                // Block items are unwrapped to their block, so the IPlantable, vine and chorus
                // flower checks compare against the block rather than the item.
                if (item instanceof ItemBlock)
                    item = ((ItemBlock)item).func_179223_d();
                // Any single match accepts the stack: a plantable, cocoa beans or bonemeal by dye
                // meta, one of the listed blocks or items, or a name match through
                // MinecraftGlue.RID.
                if (item instanceof IPlantable || isCocoaSeed(item,input) || item==MinecraftGlue.Blocks_vine ||
                    item==MinecraftGlue.Blocks_chorus_flower || item==MinecraftGlue.Items_reeds || item==MinecraftGlue.Items_apple ||
                    isBonemeal(item,input) ||
                    MinecraftGlue.RID.matches(input,"vine") ||
                    MinecraftGlue.RID.matches(input,"blockCactus")) {
                    return true;
                }
            }
            return false;
        }
        private boolean isCocoaSeed(Object item,ItemStack stack) {
            // Cocoa beans are recognised as the dye item carrying the brown dye's meta.
            return item==MinecraftGlue.Items_dye && stack.func_77960_j()==EnumDyeColor.BROWN.func_176767_b();
        }
        private boolean isBonemeal(Object item,ItemStack stack) {
            // Bonemeal is recognised as the dye item carrying the white dye's meta.
            return item==MinecraftGlue.Items_dye && stack.func_77960_j()==EnumDyeColor.WHITE.func_176767_b();
        }
    };

}
