/*
 * Adds glowstone dust to a broken block's loot when its state carries the PLUS_LIGHTING property
 * with a positive drop count, unless the mod has not fully started or the block has the no-returns
 * tag. The nested Serializer builds the modifier from its JSON conditions alone and writes back
 * only those conditions, because the modifier holds no other settings.
 */
package org.oblevik.mcmods.styledblocks.runtime;

import java.util.List;

import javax.annotation.Nonnull;

import com.google.gson.JsonObject;

import net.minecraft.block.BlockState;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.loot.LootContext;
import net.minecraft.loot.LootParameters;
import net.minecraft.loot.conditions.ILootCondition;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.loot.GlobalLootModifierSerializer;
import net.minecraftforge.common.loot.LootModifier;

import org.oblevik.mcmods.lib.ItemStacks;
import org.oblevik.mcmods.lib.impl.block.BlockSupport;
import org.oblevik.mcmods.styledblocks.ModItems;
import org.oblevik.mcmods.styledblocks.StbConfig;

/**
 * Global loot modifier "glowstone_giveback": a broken block whose state carries extra lighting
 * gives back the glowstone dust that lit it, one dust per lighting step. Blocks tagged
 * <code>styledblocks:no_glowstone_returns</code> give nothing back.
 */
public final class PlusLightingGlowstoneGivebackModifier extends LootModifier {

    PlusLightingGlowstoneGivebackModifier(ILootCondition[] conditions) {
        super(conditions);
    }

    @Nonnull
    @Override
    protected List<ItemStack> doApply(List<ItemStack> generatedLoot, LootContext context) {
        // Nothing is given back before the mod has fully started.
        if (!StbConfig.getInstance().isFullyStarted())
            return generatedLoot;
        final BlockState state = context.func_216031_c(LootParameters.field_216287_g);
        // Checking for null and for the property first lets loot from states without PLUS_LIGHTING
        // pass through untouched, since reading a property a state lacks would fail.
        if (state != null && state.func_235901_b_(BlockSupport.PLUS_LIGHTING) && !state.func_235714_a_(ModItems.NO_GLOWSTONE_RETURNS)) {
            // The number of dust comes from the light level itself; a level whose dropCount is 0
            // adds nothing, so no empty stack enters the list.
            final int n = state.func_177229_b(BlockSupport.PLUS_LIGHTING).dropCount();
            if (n > 0)
                generatedLoot.add(ItemStacks.create(Items.field_151114_aO, n));
        }
        // The incoming list is changed in place and returned, so the caller gets the original
        // drops plus the dust.
        return generatedLoot;
    }

    public static final class Serializer extends GlobalLootModifierSerializer<PlusLightingGlowstoneGivebackModifier> {
        @Override
        public PlusLightingGlowstoneGivebackModifier read(ResourceLocation name, JsonObject json, ILootCondition[] conditions) {
            return new PlusLightingGlowstoneGivebackModifier(conditions);
        }

        @Override
        public JsonObject write(PlusLightingGlowstoneGivebackModifier instance) {
            // Only the conditions are written, matching read, which takes nothing else from the
            // JSON.
            return makeConditions(instance.conditions);
        }
    }
}
