/*
 * Maps a recipe to the constant whose _rid equals the func_110623_a part of its registry name, or
 * to null when the name is missing or matches neither constant.
 */
package org.oblevik.mcmods.pinklysheep.runtime.recipes;

import javax.annotation.Nullable;

import net.minecraft.item.crafting.IRecipe;
import net.minecraft.util.ResourceLocation;

public enum ModRecipeId {
    ANTIBIOTIC("antibiotic_infection"),
    ANTIVENOM("antivenom_spider")
    ;
    
    final String _rid;
    
    ModRecipeId(String registry_id) {
        _rid = registry_id;
    }
    
    /**
     * Cached once because values() builds a new array on every call.
     */
    private static final ModRecipeId[] _VALUES = values();
    
    @Nullable
    public static final ModRecipeId find(IRecipe r) {
        ResourceLocation rid = r.getRegistryName();
        if (rid!=null) {
            String end = rid.func_110623_a();
            for (int i=0; i<_VALUES.length; i++) {
                if (_VALUES[i]._rid.equals(end)) {
                    return _VALUES[i];
                }
            }
        }
        return null;
    }
}
