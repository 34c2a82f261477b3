// Stand-in for Forge's CraftingHelper: the registered recipe conditions and mod ingredients, and reading stacks, ingredients and NBT from recipe JSON.
package net.minecraftforge.common.crafting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.ByteTag;
import net.minecraft.nbt.DoubleTag;
import net.minecraft.nbt.IntTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.common.crafting.conditions.ICondition;
import net.minecraftforge.common.crafting.conditions.IConditionSerializer;
import net.minecraftforge.registries.ForgeRegistries;

public class CraftingHelper {
    private static final Map<ResourceLocation, IConditionSerializer<?>> CONDITIONS = new HashMap<>();
    private static final Map<ResourceLocation, IIngredientSerializer<?>> INGREDIENTS = new HashMap<>();

    public static IConditionSerializer<?> register(IConditionSerializer<?> serializer) {
        if (CONDITIONS.putIfAbsent(serializer.getID(), serializer) != null)
            throw new IllegalStateException("Duplicate recipe condition serializer: " + serializer.getID());
        return serializer;
    }

    public static <T extends Ingredient> IIngredientSerializer<T> register(ResourceLocation key, IIngredientSerializer<T> serializer) {
        if (INGREDIENTS.putIfAbsent(key, serializer) != null)
            throw new IllegalStateException("Duplicate recipe ingredient serializer: " + key);
        return serializer;
    }

    @Nullable
    public static ResourceLocation getID(IIngredientSerializer<?> serializer) {
        return INGREDIENTS.entrySet().stream().filter(e -> e.getValue() == serializer).map(Map.Entry::getKey).findFirst().orElse(null);
    }

    public static Ingredient getIngredient(ResourceLocation type, FriendlyByteBuf buffer) {
        IIngredientSerializer<?> serializer = INGREDIENTS.get(type);
        if (serializer == null)
            throw new IllegalArgumentException("Can not deserialize unknown Ingredient type: " + type);
        return serializer.parse(buffer);
    }

    public static Ingredient getIngredient(@Nullable JsonElement json) {
        if (json == null || json.isJsonNull())
            throw new JsonSyntaxException("Json cannot be null");
        if (json.isJsonArray()) {
            List<Ingredient> parts = new ArrayList<>();
            json.getAsJsonArray().forEach(e -> parts.add(getIngredient(e)));
            if (parts.isEmpty())
                throw new JsonSyntaxException("Item array cannot be empty, at least one item must be defined");
            return parts.size() == 1 ? parts.get(0) : Ingredient.merge(parts);
        }
        JsonObject obj = json.getAsJsonObject();
        if (obj.has("type")) {
            ResourceLocation type = new ResourceLocation(obj.get("type").getAsString());
            IIngredientSerializer<?> serializer = INGREDIENTS.get(type);
            if (serializer == null)
                throw new JsonSyntaxException("Unknown ingredient type: " + type);
            return serializer.parse(obj);
        }
        return Ingredient.plain(obj);
    }

    /** getItemStack: "item", "count" and, when asked, "nbt" */
    public static ItemStack getItemStack(JsonObject json, boolean readNBT) {
        String name = json.get("item").getAsString();
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(name));
        if (item == null)
            throw new JsonSyntaxException("Unknown item '" + name + "'");
        ItemStack stack = new ItemStack(item, json.has("count") ? json.get("count").getAsInt() : 1);
        // All of the "nbt" object becomes the stack's tag here; Forge moves a ForgeCaps entry out
        // of it into the stack's capabilities first.
        if (readNBT && json.has("nbt"))
            stack.m_41751_(getNBT(json.get("nbt")));
        return stack;
    }

    /** getNBT: a JSON object read as NBT; whole numbers are ints, others doubles, true/false bytes */
    public static CompoundTag getNBT(JsonElement element) {
        // Forge's getNBT also accepts a string and parses it as SNBT text, and it parses an object
        // the same way; here any non-object throws.
        if (!element.isJsonObject())
            throw new JsonSyntaxException("Invalid NBT Entry: " + element);
        return (CompoundTag) toTag(element);
    }

    private static Tag toTag(JsonElement e) {
        if (e.isJsonObject()) {
            CompoundTag c = new CompoundTag();
            e.getAsJsonObject().entrySet().forEach(en -> c.m_128365_(en.getKey(), toTag(en.getValue())));
            return c;
        }
        if (e.isJsonArray()) {
            ListTag l = new ListTag();
            for (JsonElement x : (JsonArray) e)
                l.add(toTag(x));
            return l;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean())
            return ByteTag.valueOf((byte) (p.getAsBoolean() ? 1 : 0));
        if (p.isNumber()) {
            String s = p.getAsString();
            return s.contains(".") || s.contains("e") || s.contains("E") ? DoubleTag.valueOf(p.getAsDouble()) : IntTag.valueOf(p.getAsInt());
        }
        return StringTag.m_129297_(p.getAsString());
    }

    /** processConditions: true when every condition in the array passes */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public static boolean processConditions(JsonObject json, String memberName, ICondition.IContext context) {
        if (!json.has(memberName))
            return true;
        for (JsonElement e : json.getAsJsonArray(memberName)) {
            // An entry that is not an object throws Gson's IllegalStateException here, where Forge
            // throws a JsonSyntaxException saying conditions must be objects.
            JsonObject c = e.getAsJsonObject();
            ResourceLocation type = new ResourceLocation(c.get("type").getAsString());
            IConditionSerializer serializer = CONDITIONS.get(type);
            if (serializer == null)
                throw new JsonSyntaxException("Unknown condition type: " + type);
            if (!serializer.read(c).test(context))
                return false;
        }
        return true;
    }
}
