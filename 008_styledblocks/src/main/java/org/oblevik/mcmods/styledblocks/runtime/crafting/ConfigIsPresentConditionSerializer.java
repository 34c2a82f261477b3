/*
 * Plugs the shared config-presence condition into Forge recipe loading: the inherited serializer
 * does the parsing, and this subclass only supplies the config instance and the condition ID.
 */
package org.oblevik.mcmods.styledblocks.runtime.crafting;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.crafting.CraftingHelper;

import org.oblevik.mcmods.lib.recipes.ConfigIsPresentCondition;
import org.oblevik.mcmods.styledblocks.ModInfo;
import org.oblevik.mcmods.styledblocks.StbConfig;

/**
 * <b>Recipe-Loading JSON condition support</b><br>
 * Registers the "is_present" recipe condition, bound to this mod's config.
 */
public final class ConfigIsPresentConditionSerializer extends ConfigIsPresentCondition.Serializer {
    private static final ResourceLocation NAME = ModInfo.r("is_present");

    public static final void register() {
        // Needs to run before recipes load, since Forge only recognizes condition types that are
        // already registered.
        CraftingHelper.register(new ConfigIsPresentConditionSerializer());
    }

    ConfigIsPresentConditionSerializer() { super(StbConfig.getInstance()); }

    @Override
    public ResourceLocation getID() { return NAME; }
}
