package org.oblevik.mcmods.vfp.common;

import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

import org.apache.commons.lang3.Validate;
import org.oblevik.mcmods.vfp.ModInfo;

/**
 * Registration, creative tab and validation helpers shared by the VFP objects.
 */
public final class VfpUtils {

    /** Registers the item under the VFP domain. */
    public static void autoregisterItem(Item item, String fmlid) {
        ForgeRegistries.ITEMS.register(item.setRegistryName(ModInfo.MOD_ID, fmlid));
    }

    /**
     * Registers the block under the VFP domain, and with it a plain item form unless the block
     * brings its own.
     */
    public static void autoregisterBlock(Block block, String fmlid, boolean withOwnItemBlock) {
        ForgeRegistries.BLOCKS.register(block.setRegistryName(ModInfo.MOD_ID, fmlid));
        if (!withOwnItemBlock) {
            final ItemBlock itemblock = block instanceof VfpPlainBlock ? new VfpPlainBlock.VfpItemBlock(block) : new ItemBlock(block);
            autoregisterItem(itemblock, fmlid);
        }
    }

    /** The VFP tab when the mod has its own; null otherwise. */
    public static CreativeTabs preferredTab() {
        return VfpConfig.getInstance().getVfpTab();
    }

    /** The VFP tab, else the given tab, else the fallback. */
    public static CreativeTabs bestTab(CreativeTabs tab, CreativeTabs fallback) {
        final CreativeTabs preferred = preferredTab();
        return preferred != null ? preferred : tab != null ? tab : fallback;
    }

    /** The VFP tab, else the food tab for edibles, else the fallback. */
    public static CreativeTabs bestTab(VfpProfile oid, CreativeTabs fallback) {
        return bestTab(oid.isEdible() ? MinecraftGlue.CreativeTabs_food : null, fallback);
    }

    /**
     * Every tab the variants show on: the VFP tab alone when the mod has one, else the variants'
     * own tabs and the given ones, each once.
     */
    public static CreativeTabs[] getTabs(VfpVariant[] variants, CreativeTabs... tabs) {
        final CreativeTabs preferred = preferredTab();
        if (preferred != null)
            return new CreativeTabs[] { preferred };
        final Set<CreativeTabs> all = new LinkedHashSet<>();
        for (VfpVariant variant : variants)
            if (variant.tab() != null)
                all.add(variant.tab());
        for (CreativeTabs tab : tabs)
            if (tab != null)
                all.add(tab);
        return all.toArray(new CreativeTabs[0]);
    }

    /**
     * Copies the feel of one block onto another: hardness and blast resistance (scaled by the
     * factor), light and slipperiness.
     */
    public static void copy(Block from, Block to, float factor) {
        to.func_149711_c(from.field_149782_v * factor);
        to.func_149752_b(from.field_149781_w * factor * MinecraftGlue.RESISTENCE_TO_RESISTENCE_SETTER_MULTIPLIER());
        to.func_149715_a(from.field_149784_t * MinecraftGlue.LIGHT_TO_LEVEL_MULTIPLIER());
        MinecraftGlue.copySlipperiness(to, from);
    }

    /**
     * Checks that the variants are the set's own, listed by metadata from 0, and few enough to
     * be saved as block metadata.
     *
     * @throws IllegalStateException when they are not
     */
    public static void validState(VfpOid oid, VfpVariantSet set, VfpVariant[] variants) {
        Validate.validState(variants != null && MinecraftGlue.validForBlockmeta(variants.length), "%s needs at most 16 variants", oid);
        for (int i = 0; i < variants.length; i++) {
            Validate.validState(variants[i] != null && variants[i].set() == set, "%s variant %s is not one of its set", oid, i);
            Validate.validState(variants[i].metadata() == i, "%s variant %s has metadata %s", oid, variants[i], variants[i].metadata());
        }
    }

    /** True when the ore dictionary holds something under the name. */
    public static boolean ingredientDefined(String name) {
        return MinecraftGlue.ingredientDefined(name);
    }

    private VfpUtils() { }
}
