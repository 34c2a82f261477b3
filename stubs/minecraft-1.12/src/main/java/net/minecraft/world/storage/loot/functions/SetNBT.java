// Stand-in for Minecraft's SetNBT: merges NBT into a loot stack.
package net.minecraft.world.storage.loot.functions;

import java.util.Random;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSyntaxException;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.JsonToNBT;
import net.minecraft.nbt.NBTException;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.JsonUtils;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.storage.loot.LootContext;
import net.minecraft.world.storage.loot.conditions.LootCondition;

public class SetNBT extends LootFunction {
    private final NBTTagCompound tag;

    public SetNBT(LootCondition[] conditions, NBTTagCompound tag) {
        super(conditions);
        this.tag = tag;
    }

    @Override
    public ItemStack func_186553_a(ItemStack stack, Random rand, LootContext context) {
        NBTTagCompound merged = stack.func_77978_p() == null ? new NBTTagCompound() : stack.func_77978_p().func_74737_b();
        // Minecraft merges nested compounds key by key; this loop replaces each top-level key
        // wholesale, so a nested compound in tag drops sibling keys the stack already had there.
        for (String key : tag.func_150296_c())
            merged.func_74782_a(key, tag.func_74781_a(key).func_74737_b());
        stack.func_77982_d(merged);
        return stack;
    }

    public static class Serializer extends LootFunction.Serializer<SetNBT> {
        public Serializer() {
            super(new ResourceLocation("set_nbt"), SetNBT.class);
        }

        @Override
        public void func_186532_a(JsonObject object, SetNBT function, JsonSerializationContext context) {
            object.addProperty("tag", function.tag.toString());
        }

        @Override
        public SetNBT func_186530_b(JsonObject object, JsonDeserializationContext context, LootCondition[] conditions) {
            try {
                return new SetNBT(conditions, JsonToNBT.func_180713_a(JsonUtils.func_151200_h(object, "tag")));
            } catch (NBTException e) {
                throw new JsonSyntaxException(e);
            }
        }
    }
}
