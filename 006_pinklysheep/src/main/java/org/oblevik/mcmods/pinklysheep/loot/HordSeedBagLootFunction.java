/*
 * Plugs the Smart Hoppers farmers_pouch into the shared bag flow under the function id
 * pinklysheep:plantables_bag. SEED_BAG is the one stack both hooks hand to the base class, and the
 * Serializer maps the optional "withLoot" key to and from _lootIdentifier.
 */
package org.oblevik.mcmods.pinklysheep.loot;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.item.ItemStack;
import net.minecraft.util.JsonUtils;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.storage.loot.LootContext;
import net.minecraft.world.storage.loot.conditions.LootCondition;
import net.minecraft.world.storage.loot.functions.LootFunction;
import net.minecraftforge.fml.common.registry.GameRegistry;

/**
 * Replace a loot stack entry with a Smart Hoppers <i>farmers_pouch</i>.
 * <p>
 * Syntax:
 * <pre>
 * { "function": "pinklysheep:plantables_bag", "withLoot": "..." }
 * { "function": "pinklysheep:plantables_bag" }
 * </pre>
 * Without the mod the incoming stack is kept.
 */
public final class HordSeedBagLootFunction extends HordLootBagFunctionSkeleton {
    /**
     * Forge injects the pouch, with its default withLoot tag naming the plantables reward table,
     * when the item is registered. While it is null the base class reports no bag.
     */
    @GameRegistry.ItemStackHolder(value="smarthoppers:farmers_pouch", nbt="{withLoot:\"pinklysheep:gameplay/rewards/plantables\"}")
    public static final ItemStack SEED_BAG = null;

    public HordSeedBagLootFunction(final LootCondition[] conditions, @Nullable final String lootIdentifier) {
        super(conditions, lootIdentifier);
    }

    /**
     * Depends on SEED_BAG being filled and on the config flag, and may add instructions to
     * SEED_BAG as a side effect.
     */
    @Override
    protected boolean hasLootBag(final LootContext context) {
        return hasSmHBag(SEED_BAG, context);
    }

    @Nonnull
    protected ItemStack getLoot(final LootContext context) {
        // A configured identifier yields a new pouch carrying that withLoot value instead of the
        // default plantables table.
        return getSmHLoot(SEED_BAG, context);
    }

    public static class Serializer extends LootFunction.Serializer<HordSeedBagLootFunction> {

        public Serializer(final boolean strict) {
            super(new ResourceLocation("pinklysheep", "plantables_bag"),
                  HordSeedBagLootFunction.class);
        }

        public HordSeedBagLootFunction func_186530_b(final JsonObject object,
                                                     final JsonDeserializationContext deserializationContext, 
                                                     final LootCondition[] conditions) {
            // Missing or blank values become null, which means the default pouch.
            final String name = JsonUtils.func_151219_a(object, "withLoot", null);
            return new HordSeedBagLootFunction(conditions, name);
        }

        public void func_186532_a(final JsonObject object, final HordSeedBagLootFunction function,
                                  final JsonSerializationContext serializationContext) {
            // Nothing is written for null, matching the form without withLoot.
            if (null!=function._lootIdentifier) {
                object.add("withLoot", serializationContext.serialize(function._lootIdentifier));
            }
        }

    }

}
