/*
 * A test fixture that plays the part of another mod. It holds two composite food profiles and an
 * empty variant set that PackagedFood.init fills later. It also holds a VfpProfile made as a
 * dynamic proxy that answers each interface method by the method's name.
 */
package org.oblevik.mcmods.vfp;

import java.lang.reflect.Proxy;

import net.minecraft.creativetab.CreativeTabs;

import org.oblevik.mcmods.vfp.common.LikeFood;
import org.oblevik.mcmods.vfp.common.VfpCapacity;
import org.oblevik.mcmods.vfp.common.VfpPantryMultiItem;
import org.oblevik.mcmods.vfp.common.VfpProfile;
import org.oblevik.mcmods.vfp.common.VfpVariantSet;

/** Another mod's jarred pickles, as it would build them on VFP's API: its own profile, foods and variants. */
public final class OtherModsPickles extends VfpPantryMultiItem {
    static final LikeFood SOUR = new LikeFood("sour", 1, new LikeFood[] { LikeFood.veg_portion });
    static final LikeFood SWEET = new LikeFood("sweet", 0, new LikeFood[] { LikeFood.veg_portion, LikeFood.hardened_sugar });
    static final VfpVariantSet VARIANTS = new VfpVariantSet.ByMap("type");
    /**
     * The profile's id is "pickles", which is why the test finds the built item under that id. Any
     * method not listed answers false.
     */
    static final VfpProfile PROFILE = (VfpProfile) Proxy.newProxyInstance(VfpProfile.class.getClassLoader(), new Class<?>[] { VfpProfile.class },
            (proxy, method, args) -> switch (method.getName()) {
                case "fmlid", "toString" -> "pickles";
                case "hashCode" -> 1;
                case "isItem", "isEdible" -> true;
                case "capacity" -> VfpCapacity.NONE;
                case "compressedCapacity" -> null;
                default -> false;
            });

    public OtherModsPickles(VfpProfile profile, CreativeTabs tab) {
        super(profile, false, VARIANTS.variants(), tab);
    }
}
