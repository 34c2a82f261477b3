/*
 * Provides the water bottle item with two metadata variants, plain and swamp, which are added to
 * the variant set when the class loads. create builds the single item once and publishes it in
 * VfpObj. plain and swamp hand out stacks of that item and fail until create has run. When a
 * recipe uses up a bottle, the container methods return the VFP empty bottle if that item exists.
 */
package org.oblevik.mcmods.vfp.agents;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.ItemStack;

import org.apache.commons.lang3.Validate;
import org.oblevik.mcmods.vfp.common.MinecraftGlue;
import org.oblevik.mcmods.vfp.common.VfpObj;
import org.oblevik.mcmods.vfp.common.VfpOid;
import org.oblevik.mcmods.vfp.common.VfpPantryMultiItem;
import org.oblevik.mcmods.vfp.common.VfpVariant;
import org.oblevik.mcmods.vfp.common.VfpVariantSet;
import org.oblevik.mcmods.vfp.core.VfpBuilder;

/**
 * Bottles of water, plain or swampy, as filled by the VFP empty bottle; a recipe that uses one
 * gives the empty bottle back.
 */
public final class Water extends VfpPantryMultiItem {

    /**
     * Metadata values of the two variants; each one also gets its own suffix on the variant's
     * registry name.
     */
    private static final int PLAIN = 0, SWAMP = 1;
    private static final VfpVariantSet VARIANT_SET = new VfpVariantSet.ByMapInstance(VfpOid.Water_Bottle, Water.class, "type");
    static {
        new VfpVariant(PLAIN, VfpOid.Water_Bottle.fmlid() + "_plain", VARIANT_SET);
        new VfpVariant(SWAMP, VfpOid.Water_Bottle.fmlid() + "_swamp", VARIANT_SET);
    }

    private static Water INSTANCE;

    public Water(VfpOid oid, CreativeTabs tab) {
        super(oid, false, VARIANT_SET.variants(), tab);
    }

    static synchronized Water create() {
        if (INSTANCE == null) {
            INSTANCE = VfpBuilder.newMultiItem(VfpOid.Water_Bottle, Water.class, VfpBuilder.User.INTERNAL);
            VfpObj.Water_Bottles_obj = INSTANCE;
        }
        return INSTANCE;
    }

    static VfpVariantSet variants() { return VARIANT_SET; }

    public static ItemStack plain(int amount) {
        return stack(amount, PLAIN);
    }

    public static ItemStack swamp(int amount) {
        return stack(amount, SWAMP);
    }

    private static ItemStack stack(int amount, int meta) {
        // Stacks are handed out only after create has run; earlier calls throw
        // IllegalStateException.
        Validate.validState(INSTANCE != null, "Water bottles have not been built");
        return new ItemStack(INSTANCE, amount, meta);
    }

    @Override
    public boolean hasContainerItem(ItemStack stack) {
        // Depends only on whether the empty bottle item has been built, so every water stack gives
        // the same answer.
        return VfpObj.Our_Empty_Bottle_obj != null;
    }

    @Override
    public ItemStack getContainerItem(ItemStack stack) {
        return hasContainerItem(stack) ? new ItemStack(VfpObj.Our_Empty_Bottle_obj) : MinecraftGlue.ItemStacks_NULLSTACK();
    }
}
