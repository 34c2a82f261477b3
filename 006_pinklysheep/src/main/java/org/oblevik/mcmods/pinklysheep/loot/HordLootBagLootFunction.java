/*
 * Supplies the Smart Hoppers loot_bag to the shared bag logic and reads or writes its optional
 * "withLoot" key. Both hooks pass the same LOOT_BAG holder to the base helpers, so availability
 * and the returned stack come from one source.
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
 * Replace a loot stack entry with a Smart Hoppers <i>loot_bag</i>.
 * <p>
 * Syntax:
 * <pre>
 * { "function": "pinklysheep:player_loot_bag", "withLoot": "..." }
 * { "function": "pinklysheep:player_loot_bag" }
 * </pre>
 * Without the mod the incoming stack is kept.
 */
public final class HordLootBagLootFunction extends HordLootBagFunctionSkeleton {
    /**
     * Forge fills this holder with the named item and NBT when that item is registered and leaves
     * it null otherwise. In that case hasSmHBag returns false and the incoming stack is kept.
     */
    @GameRegistry.ItemStackHolder(value="smarthoppers:loot_bag", nbt="{withLoot:\"*RANDOMCHEST*\"}")
    public static final ItemStack LOOT_BAG = null;

    public HordLootBagLootFunction(final LootCondition[] conditions, @Nullable final String lootIdentifier) {
        super(conditions, lootIdentifier);
    }

    /**
     * False when LOOT_BAG is null or the config says Smart Hoppers is absent.
     */
    @Override
    protected boolean hasLootBag(final LootContext context) {
        return hasSmHBag(LOOT_BAG, context);
    }

    @Nonnull
    @Override
    protected ItemStack getLoot(final LootContext context) {
        // With no withLoot value the holder's own tag, *RANDOMCHEST*, carries over; a given value
        // replaces it on a fresh stack.
        return getSmHLoot(LOOT_BAG, context);
    }

    public static class Serializer extends LootFunction.Serializer<HordLootBagLootFunction> {

        public Serializer(final boolean strict) {
            super(new ResourceLocation("pinklysheep", "player_loot_bag"),
                  HordLootBagLootFunction.class);
        }

        @Override
        public HordLootBagLootFunction func_186530_b(final JsonObject object,
                                                     final JsonDeserializationContext deserializationContext,
                                                     final LootCondition[] conditions) {
            // An absent key gives null, and a blank value also ends up null after the base
            // constructor trims it.
            final String name = JsonUtils.func_151219_a(object, "withLoot", null);
            return new HordLootBagLootFunction(conditions, name);
        }

        @Override
        public void func_186532_a(final JsonObject object, final HordLootBagLootFunction function,
                                  final JsonSerializationContext serializationContext) {
            // Skipped when null, so a function read from the bare form is written back in the bare
            // form.
            if (null!=function._lootIdentifier) {
                object.add("withLoot", serializationContext.serialize(function._lootIdentifier));
            }
        }

    }

}
