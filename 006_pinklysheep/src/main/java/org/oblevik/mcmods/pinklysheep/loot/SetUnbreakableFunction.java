/*
 * Defines a loot function that sets the Unbreakable flag in a non-empty stack's tag compound. When
 * configured as unrepairable, it also sets a damageable stack's repair cost to
 * MinecraftGlue.UNREPAIRABLE_TOOL_COST(). The nested Serializer reads and writes a single optional
 * JSON flag, "repairable", and its absence means unrepairable.
 */
package org.oblevik.mcmods.pinklysheep.loot;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

import java.util.Random;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.JsonUtils;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.storage.loot.LootContext;
import net.minecraft.world.storage.loot.conditions.LootCondition;
import net.minecraft.world.storage.loot.functions.LootFunction;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;

/**
 * <p>Marks a tool or weapon (perhaps a shield or bow) as being unbreakable, and
 * optionally as unrepairable.</p>
 */
public final class SetUnbreakableFunction extends LootFunction
    {
    /**
     * True unless the JSON entry says "repairable": true.
     */
    final boolean _unrepairable;

    public SetUnbreakableFunction(LootCondition[] conditionsIn, boolean unrepairable) {
        super(conditionsIn);
        _unrepairable = unrepairable;
    }

    @Override
    public ItemStack func_186553_a(ItemStack stack, Random rand, LootContext context) {
        // Empty stacks are returned untouched, so no tag compound is created on them.
        if (!stack.func_190926_b()) {
            NBTTagCompound nbt = MinecraftGlue.ItemStacks_getTagCompoundNonNull(stack);
            nbt.func_74757_a("Unbreakable", true);
            if (_unrepairable) {
                // The Unbreakable flag goes on any non-empty stack, but the repair cost only on
                // damageable ones. A non-damageable stack marked unrepairable just gets the flag.
                if (stack.func_77984_f()) stack.func_82841_c(MinecraftGlue.UNREPAIRABLE_TOOL_COST());
            }
        }
        return stack;
    }

    public static class Serializer extends LootFunction.Serializer<SetUnbreakableFunction>
        {
        static final String sLOOT_NAME = "set_unbreakable";

        public Serializer(boolean strict) {
            super(new ResourceLocation("pinklysheep", sLOOT_NAME), SetUnbreakableFunction.class);
        }

        @Override
        public SetUnbreakableFunction func_186530_b(JsonObject object, JsonDeserializationContext deserializationContext, LootCondition[] conditionsIn) {
            // "repairable" defaults to false, so an entry with no options yields an unrepairable
            // function.
            boolean unrepairable = !JsonUtils.func_151209_a(object, "repairable", false);
            return new SetUnbreakableFunction(conditionsIn, unrepairable);
        }

        @Override
        public void func_186532_a(JsonObject object, SetUnbreakableFunction lfunction, JsonSerializationContext serializationContext) {
            // Only the non-default case is written, and it reads back to the same value.
            if (!lfunction._unrepairable) object.add("repairable", serializationContext.serialize(true));
        }
    }
}
