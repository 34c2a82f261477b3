/*
 * Defines a numbered marker item with four variants, where the number is the stack's meta clamped
 * into 1.._MAX_MARKERS by numberFrom and reused for the unlocalized name, the inventory models and
 * the creative listing. The Infinity enchantment decides crafting behaviour: hasContainerItem and
 * getContainerItem both test its level, so an enchanted marker comes back out of the grid while a
 * plain one is used up. SeriesMarkerRecipes produces the enchanted form, and when the smarthoppers
 * mod is present the IUnlimited hook decides which candidate stacks a marker stands for.
 */
package org.oblevik.mcmods.styledblocks.items;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraftforge.fml.common.Optional;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.oblevik.mcmods.smarthoppers.apis.IContraption;
import org.oblevik.mcmods.smarthoppers.apis.IUnlimited;
import org.oblevik.mcmods.styledblocks.IMultiTextured;
import org.oblevik.mcmods.styledblocks.MinecraftGlue;

/**
 * Numbered series marker item. A marker enchanted with Infinity
 * is left behind as a container item when used in crafting, so it
 * can be reused.
 */
@Optional.Interface(iface = "org.oblevik.mcmods.smarthoppers.apis.IUnlimited", modid = "smarthoppers")
public final class SeriesMarker extends InstructionItem implements IMultiTextured, IUnlimited {

    /**
     * Sets the variant count; numberFrom, the rendering metas and names and the creative list all
     * size themselves from it, while series1..series4 are fixed at four.
     */
    private static int _MAX_MARKERS = 4;    // number of marker variants
    
    public SeriesMarker() { 
        super("series_marker",false); 
        func_77627_a(true);
        func_77656_e(0);
        func_77637_a(MinecraftGlue.CreativeTabs_misc);
        autoregister();
    }
    
    @Override
    public ItemStack getContainerItem(final ItemStack stack) {
        // Starts from the empty stack so that a marker without Infinity leaves nothing behind in
        // the grid.
        ItemStack rstack = MinecraftGlue.ItemStacks_NULLSTACK();
        if (EnchantmentHelper.func_77506_a(MinecraftGlue.Enchantment_infinity, stack)>0)
            rstack = MinecraftGlue.ItemStacks_copyItemStack(stack);
        return rstack;
    }
    
    @Override
    public boolean hasContainerItem(final ItemStack stack) {
        return EnchantmentHelper.func_77506_a(MinecraftGlue.Enchantment_infinity, stack)>0;
    }
    
    /**
     * Out-of-range values fall back to 1: meta 0 or 7 gives 1 and meta 3 gives 3, so every stack
     * maps to a valid variant.
     */
    public static final int numberFrom(final ItemStack stack) {
        int n = stack.func_77960_j();
        if (n<=0 || n>_MAX_MARKERS)
            n = 1;
        return n;
    }
    
    /**
     * Appends the clamped number, so a meta-3 stack gets the inherited key plus "_3" and a meta-0
     * stack shares the key ending in "_1".
     */
    @Override
    public String func_77667_c(final ItemStack stack) {
        return super.func_77667_c(stack)+"_"+numberFrom(stack);
    }
    
    @Override
    public int[] getInventoryRenderingMetas() {
        // Metas run from 1 to _MAX_MARKERS and never include 0, matching the range numberFrom
        // accepts; with four markers this yields {1,2,3,4}.
        int[] metas = new int[_MAX_MARKERS];
        for (int i=0;i<metas.length;++i)
            metas[i] = i+1;
        return metas;
    }
    
    @Override
    public String[] getInventoryRenderingNames(){
        // Name i lines up with meta i from getInventoryRenderingMetas; if oid() is
        // "series_marker", the names run from "styledblocks:series_marker_1" to
        // "styledblocks:series_marker_4".
        final String basename = "styledblocks:"+oid()+"_";
        String[] names = new String[_MAX_MARKERS];
        for (int i=0;i<names.length;++i)
            names[i] = basename+(i+1);
        return names;
    }
    
    @Override
    @SideOnly(Side.CLIENT)
    public void func_150895_a(final CreativeTabs tab, final NonNullList<ItemStack> list) {
        // Adds one stack per rendering meta, so the tab shows exactly the variants that have
        // names.
        if (func_194125_a(tab)) {
            final int[] metas = getInventoryRenderingMetas();
            for (int i=0;i<metas.length;++i)
                list.add(new ItemStack(this, 1, metas[i]));
        }
    }
    
    @Override
    @Optional.Method(modid = "smarthoppers")
    public boolean represents(final ItemStack unlimited, final ItemStack candidate, final IContraption smhc) {
        // A candidate counts only when func_179545_c accepts the pair and func_77948_v is false
        // for the candidate.
        return ItemStack.func_179545_c(unlimited, candidate) && !candidate.func_77948_v();
    }
    
    public static final ItemStack series1(final Item instance) { return new ItemStack(instance, 1, 1); }
    public static final ItemStack series2(final Item instance) { return new ItemStack(instance, 1, 2); }
    public static final ItemStack series3(final Item instance) { return new ItemStack(instance, 1, 3); }
    public static final ItemStack series4(final Item instance) { return new ItemStack(instance, 1, 4); }
}
