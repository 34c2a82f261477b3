/*
 * Loot function that, for a non-empty stack already carrying instruction data, writes a configured
 * loot table name into that data under the default loot-table tag, and returns the same stack
 * either way. The Serializer reads the name from the withLoot key and writes it back only when it
 * is set.
 */
package org.oblevik.mcmods.smarthoppers.loot;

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

import org.apache.commons.lang3.StringUtils;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;

/**
 * Loot function that overrides (and only overrides) the 'Loot Bag' assigned
 * loot table.
 */
public final class FillLootBagLootFunction extends LootFunction {

    public FillLootBagLootFunction(LootCondition[] conditionsIn, String lootIdentifier) { 
        super(conditionsIn);
        _lootIdentifier = lootIdentifier; 
    }

    /**
     * Null disables the function: apply then returns the stack unchanged.
     */
    final String _lootIdentifier;
    
    @SuppressWarnings("null")
	@Override
    public ItemStack func_186553_a(ItemStack basicstack, Random rand, LootContext context) {      
        // Empty stacks and stacks without instructions are skipped rather than given a new tag, so
        // only existing instruction data is changed.
        if (_lootIdentifier != null && !basicstack.func_190926_b()) {
            if (MinecraftGlue.Instructions.present(basicstack)) {
                NBTTagCompound instr = MinecraftGlue.Instructions.get(basicstack);
                instr.func_74778_a(MinecraftGlue.DEFAULT_LOOT_TABLE_TAGNAME(), _lootIdentifier);
            }
        }
        return basicstack;
    }

    public static class Serializer extends LootFunction.Serializer<FillLootBagLootFunction> {        
        /**
         * Registered as smarthoppers:fill_lootbag, the name loot table JSON uses to refer to this
         * function.
         */
        public Serializer() { super(new ResourceLocation("smarthoppers", "fill_lootbag"), FillLootBagLootFunction.class); }
        
        @Override
        public FillLootBagLootFunction func_186530_b(JsonObject object, JsonDeserializationContext deserializationContext, LootCondition[] conditionsIn) {
            // Trimming to null makes a blank or whitespace-only value behave like a missing key.
            final String identifier = StringUtils.trimToNull(JsonUtils.func_151219_a(object, "withLoot", null));
            return new FillLootBagLootFunction(conditionsIn, identifier);
        }
        
        @Override
        public void func_186532_a(JsonObject object, FillLootBagLootFunction lfunction , JsonSerializationContext serializationContext) { 
            if (lfunction._lootIdentifier != null)
                object.add("withLoot", serializationContext.serialize(lfunction._lootIdentifier));
        }
    }    
}
