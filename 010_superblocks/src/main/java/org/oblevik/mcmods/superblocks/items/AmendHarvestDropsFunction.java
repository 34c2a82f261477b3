/*
 * Loot function that passes each stack it processes, with its loot context, to the shared
 * TreeResin harvest-drops handler through the library base class; loot tables reach it by the id
 * in NAME. It has no settings of its own: the serializer rebuilds it from the loot conditions
 * alone and writes no extra JSON. builder() lets code attach it to loot entries in the same way.
 */
package org.oblevik.mcmods.superblocks.items;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.storage.loot.LootContext;
import net.minecraft.world.storage.loot.LootFunction;
import net.minecraft.world.storage.loot.conditions.ILootCondition;

import org.oblevik.mcmods.lib.loot.HarvestDropsHandlerFunction;
import org.oblevik.mcmods.superblocks.ModInfo;

/**
 * Loot function that defers to TreeResin's HarvestDropsHandler for the
 * actual dropped loot.
 */
public final class AmendHarvestDropsFunction extends HarvestDropsHandlerFunction {

    public static final ResourceLocation NAME=ModInfo.r("amend_drops");

    /**
     * Both builder() and the serializer pass in the parsed loot conditions; the true flag and the
     * handler instance are fixed here for every instance.
     */
    AmendHarvestDropsFunction(ILootCondition[] lc) {
        super(lc, true, TreeResin.HarvestDropsHandler.INSTANCE);
    }

    @Override
    public ItemStack func_215859_a(ItemStack wtf, LootContext lc) {
        // The result is whatever the base helper returns for this stack and context, with false as
        // its flag argument.
        return callHandler(wtf, lc, false);
    }
                                            
    public static LootFunction.Builder<?> builder() {
        return func_215860_a(AmendHarvestDropsFunction::new);
    }
    
    public static class Serializer extends LootFunction.Serializer<AmendHarvestDropsFunction> {
        
        protected Serializer() {
            super(AmendHarvestDropsFunction.NAME, AmendHarvestDropsFunction.class);
        }

        /**
         * Any JSON fields other than the conditions are ignored, so every serialized copy
         * deserializes to the same behaviour.
         */
        @Override public AmendHarvestDropsFunction func_186530_b(final JsonObject ignore1,
                                                                 final JsonDeserializationContext ignore2,
                                                                 final ILootCondition[] lc) {
            return new AmendHarvestDropsFunction(lc);
        }

        @Override public void func_186532_a(final JsonObject ignore1,
                                             final AmendHarvestDropsFunction ignore2,
                                             final JsonSerializationContext ignore3) {
            // no config
        }
        
    }
    
}
