package org.oblevik.mcmods.vfp.common;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

import org.oblevik.mcmods.vfp.core.VfpBuilder;

/**
 * A carton block with one variant per packaged content (a tray of bags of one food, a tray of
 * jars): packed from its contents around an empty carton, unpacked back into them, and broken
 * into them.
 */
public class VfpPantryCarton extends VfpPantryMultiBlock {

    /** The variants of one carton, registered under its id. */
    public static class VariantSet extends VfpVariantSet.ByMapInstance {
        public VariantSet(VfpOid oid, Class<?> owner) {
            super(oid, owner, "type");
        }
    }

    public VfpPantryCarton(VfpOid oid, Block likeBlock, Item constituent, VfpVariantSet variants, CreativeTabs tab) {
        super(oid, likeBlock, constituent, variants, tab);
    }

    /**
     * What one carton of the variant holds: its stack of contents (bags or jars), else a tray of
     * its food's sample; empty when it has neither.
     */
    static ItemStack contents(VfpVariant variant) {
        final ItemStack held = variant.datadata(ItemStack.class);
        if (held != null)
            return held.func_77946_l();
        final ItemStack sample = variant.food() != null ? variant.food().sample().func_77946_l() : MinecraftGlue.ItemStacks_NULLSTACK();
        MinecraftGlue.ItemStacks_setSize(sample, (variant.capacity() != null ? variant.capacity() : VfpCapacity.TRAY).count());
        return sample;
    }

    private VfpVariant variantOf(IBlockState state) {
        return (VfpVariant) state.func_177229_b(_variants);
    }

    @Override
    protected ItemStack getVariantItemDropped(IBlockState state) {
        final ItemStack held = contents(variantOf(state));
        return MinecraftGlue.ItemStacks_isEmpty(held) ? super.getVariantItemDropped(state) : held;
    }

    @Override
    public int quantityDropped(IBlockState state, int fortune, Random random) {
        return MinecraftGlue.ItemStacks_getSize(getVariantItemDropped(state));
    }

    @Override
    protected int getMaxStackFromMeta(int meta) {
        final Integer max = VfpVariant.byMetadata(meta, _variantsJA).maxstack();
        return max != null ? max : -1;
    }

    /** Packs with (and unpacks around) an empty carton. */
    public static ItemStack[] autorecipe(VfpPantryCarton carton) {
        return autorecipe(carton, VfpObj.Empty_Carton_obj);
    }

    /**
     * Adds each variant's packing recipe (eight of its contents around the empty carton) and
     * unpacking recipe.
     *
     * @return a stack of each carton variant that has recipes
     */
    public static ItemStack[] autorecipe(VfpPantryCarton carton, Item emptyCarton) {
        final List<ItemStack> typed = new ArrayList<>();
        for (VfpVariant variant : carton._variantsJA) {
            final ItemStack held = contents(variant);
            if (MinecraftGlue.ItemStacks_isEmpty(held))
                continue;
            final ItemStack one = new ItemStack(held.func_77973_b(), 1, held.func_77960_j());
            final ItemStack packed = new ItemStack(carton, 1, variant.metadata());
            VfpBuilder.autorecipe("carton", VfpCapacity.TRAY, one, packed, new ItemStack(emptyCarton), one);
            typed.add(packed);
        }
        return typed.toArray(new ItemStack[0]);
    }
}
