package org.oblevik.mcmods.smarthoppers.xp;

import javax.annotation.Nullable;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidUtil;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;

/**
 * Factory for getting an adapter for an existing item or block that does
 * xp storage well but doesn't know it.
 * 
 * The adapters are stateless. Use <code>get</code> to get one. And then
 * use it repeatedly as needed.
 */
public final class XpStorageAdapter
{
    /**
     * Adapter that always reports no xp.
     */
    public static final IXpStorage ZERO = new IXpStorage(){

        @Override
        public float getXp(ItemStack stk, boolean allFlag) {
            return 0;
        }
        
    };
    
    /**
     * Adapter for vanilla xp bottles (and bottle-like items from other mods).
     * Bottles are stackable: if stack not null we use the stack size as number
     * of bottles to the total, else zero.
     */
    public static final IXpStorage BOTTLE = new IXpStorage(){

        @Override
        public float getXp(ItemStack stk, boolean allFlag) {
            // With allFlag every bottle in the stack counts. One bottle is XP_BOTTLE.xp(), which
            // is 8, so a stack of 3 gives 24. A null stack gives 0.
            if (stk!=null)
                return XpType.XP_BOTTLE.xp() * (allFlag ? MinecraftGlue.ItemStacks_getSize(stk) : 1);
            else
                return 0;
        }
        
    };
    
    /**
     * Adapter for fluid containers holding liquid xp at 31.25mb per xp.
     * Assumes Forge fluids.
     */
    public static final  IXpStorage LIQUID_XP = new IXpStorage(){

        @Override
        public float getXp(ItemStack stk, boolean allFlag) {
            // allFlag is not consulted here. The result is the contained fluid divided by 31.25mb
            // per xp, so 1000mb gives 32. No fluid, or a fluid that is not liquid xp, gives 0.
            final FluidStack f = FluidUtil.getFluidContained(stk);
            if (XpMaterial.isLiquid(f)) {
                return (f.amount / 31.25F);
            }
            return 0;
        }
        
    };

    private static final boolean is_bottle_o_xp(Item i, ItemStack stk) {
        if (i==MinecraftGlue.Items_experience_bottle)
            return true;
        final ResourceLocation rLoc = i.getRegistryName();
        return (MinecraftGlue.ModIntegration.ACTUALLY_ADDITIONS.matches(rLoc,"item_solidified_experience")
                || MinecraftGlue.ModIntegration.MYSTICAL_AGRICULTURE.matches(rLoc,"xp_droplet"));
    }
    
    public static final boolean is_bottle_o_xp(ItemStack stk) {
        // Empty stacks are rejected before the item is read.
        return !MinecraftGlue.ItemStacks_isEmpty(stk) && is_bottle_o_xp(stk.func_77973_b(),stk);
    }

    /**
     * Returns a reusable and thread-safe adapter for interacting with the XP
     * storage from a known item/block type. As an example, if source is a Forge
     * bucket, and the bucket could have liquid XP inside of it then we return
     * the <code>LIQUID_XP</code> adapter.
     * @return null if unknown or unsupported type; an adapter if supported
     */
    @Nullable
    public static final IXpStorage get(@Nullable ItemStack stk) {
        IXpStorage api = null;
        // Checks run in order. An item that implements IXpStorage itself wins over the bottle
        // list, which wins over fluid contents.
        if (!MinecraftGlue.ItemStacks_isEmpty(stk)) {
            final Item i = stk.func_77973_b();
            if (i instanceof IXpStorage)
                api=(IXpStorage)i;
            else if (is_bottle_o_xp(i,stk))
                api = BOTTLE;
            else {
                final FluidStack f = FluidUtil.getFluidContained(stk);
                if (XpMaterial.isLiquid(f)) {
                    // Liquid xp is only adapted when the contained amount is at most
                    // XpPortionItem._MAX_XP. Larger containers get null.
                    final float xp = (f.amount / 31.25F);
                    if (xp <= XpPortionItem._MAX_XP)
                        api = LIQUID_XP;
                }
            }
        }
        return api;
    }

    /**
     * Returns the xp of a single item in the stack, or zero if the source is
     * not a known XP storage item type.
     * @see #get(ItemStack)
     */
    public static final float xp(@Nullable ItemStack stk) {
        final IXpStorage api = get(stk);
        // Unknown types give 0. Known ones report a single item (allFlag false).
        return api==null ? 0 : api.getXp(stk,false);
    }
    
}
