/*
 * A single non-edible item that comes in three metadata variants (X, Y, Z) and shares one
 * translation key. get() creates the one shared instance through VfpBuilder. random() depends on
 * that instance existing, so get() has to be called first. The variant set is also passed to
 * render setup so each variant gets its own model.
 */
package org.oblevik.mcmods.vfp.meats;

import java.util.Random;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.ItemStack;

import org.oblevik.mcmods.vfp.common.MinecraftGlue;
import org.oblevik.mcmods.vfp.common.VfpOid;
import org.oblevik.mcmods.vfp.common.VfpPantryMultiItem;
import org.oblevik.mcmods.vfp.common.VfpVariant;
import org.oblevik.mcmods.vfp.common.VfpVariantSet;
import org.oblevik.mcmods.vfp.core.VfpBuilder;

public final class WolfsSpiritElement extends VfpPantryMultiItem {
    enum Type {
        X,
        Y,
        Z;
        /**
         * Each meta equals its ordinal (X=0, Y=1, Z=2), which matches the indices given in
         * VARIANT_ARRAY.
         */
        public int meta() { return ordinal(); }
    }

    /**
     * The variant state is keyed by the "type" property.
     */
    private static final VfpVariantSet VARIANT_SET = new VfpVariantSet.ByMapInstanceVType(VfpOid.Wolf_Spirit, WolfsSpiritElement.class, "type");
    static VfpVariant[] VARIANT_ARRAY = new VfpVariant[] {
        new VfpVariant(0, VfpOid.Wolf_Spirit.fmlid()+ "_x", Type.X, MinecraftGlue.CreativeTabs_misc, VARIANT_SET, false),
        new VfpVariant(1, VfpOid.Wolf_Spirit.fmlid()+"_y", Type.Y, MinecraftGlue.CreativeTabs_misc, VARIANT_SET, true),
        new VfpVariant(2, VfpOid.Wolf_Spirit.fmlid()+ "_z", Type.Z, MinecraftGlue.CreativeTabs_misc, VARIANT_SET, false)
    };

    private static WolfsSpiritElement INSTANCE;

    public
    WolfsSpiritElement(VfpOid oid, CreativeTabs tab) {
        super(oid, false, VARIANT_ARRAY, tab);
    }

    @Override
    public String func_77667_c(ItemStack stack) {
        // Every variant returns the same translation key, so all three show the same name.
        return MinecraftGlue.I18N_ITEM_KEY_PREFIX()+"wolf_spirit_element";
    }

    @Override
    protected boolean isEdible(ItemStack stack) {
        // The element is a brewing and crafting ingredient, so it is never eaten.
        return false;
    }

    @Override
    public EnumRarity func_77613_e(ItemStack stack) {
        EnumRarity e = super.func_77613_e(stack);
        // A COMMON result becomes UNCOMMON; any higher rarity from the superclass is kept
        // unchanged.
        return e == EnumRarity.COMMON ? EnumRarity.UNCOMMON : e;
    }

    public static final
    WolfsSpiritElement get() {
        // Built on the first call and reused after that, so repeated calls return the same
        // instance.
        if (INSTANCE == null) {
            INSTANCE = VfpBuilder.newMultiItem(VfpOid.Wolf_Spirit_Element, WolfsSpiritElement.class, VfpBuilder.User.INTERNAL);
        }
        return INSTANCE;
    }

    public static final
    VfpVariantSet variants() { return VARIANT_SET; }

    public static final
    ItemStack random(int amount, Random rand) {
        // nextInt(3) gives 0, 1 or 2 with equal odds, which covers exactly the three variants. If
        // get() has never run, INSTANCE is still null.
        int meta = rand.nextInt(3);
        return new ItemStack(INSTANCE, amount, meta);
    }

}
