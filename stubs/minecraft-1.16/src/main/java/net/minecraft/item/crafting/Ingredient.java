// Stand-in for Minecraft's Ingredient: what a recipe slot accepts, an item or any item of a tag.
package net.minecraft.item.crafting;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tags.ITag;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

/**
 * Matches stacks by listed items or by tag membership, read only from item or tag JSON entries.
 * Forge's custom ingredient types are not read.
 */
public class Ingredient implements Predicate<ItemStack> {
    /** EMPTY */
    public static final Ingredient field_193370_a = new Ingredient(List.of(), List.of());
    private final List<Item> items;
    private final List<ITag<Item>> tags;

    private Ingredient(List<Item> items, List<ITag<Item>> tags) {
        this.items = items;
        this.tags = tags;
    }

    /** fromItems */
    public static Ingredient func_199804_a(Item... items) {
        return new Ingredient(List.of(items), List.of());
    }

    /** deserialize: {"item": id}, {"tag": id}, or a list of them. */
    public static Ingredient func_199802_a(JsonElement json) {
        List<Item> items = new ArrayList<>();
        List<ITag<Item>> tags = new ArrayList<>();
        List<JsonElement> all = new ArrayList<>();
        // An empty JSON array gives an ingredient with nothing in it, where Minecraft rejects an
        // empty item array.
        if (json.isJsonArray())
            json.getAsJsonArray().forEach(all::add);
        else
            all.add(json);
        for (JsonElement e : all) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("item")) {
                ResourceLocation id = new ResourceLocation(o.get("item").getAsString());
                if (!ForgeRegistries.ITEMS.containsKey(id))
                    throw new JsonSyntaxException("Unknown item '" + id + "'");
                items.add(ForgeRegistries.ITEMS.getValue(id));
            } else if (o.has("tag")) {
                tags.add(((ForgeRegistry<Item>) ForgeRegistries.ITEMS).namedTag(new ResourceLocation(o.get("tag").getAsString())));
            } else {
                throw new JsonSyntaxException("An ingredient entry needs either a tag or an item");
            }
        }
        return new Ingredient(List.copyOf(items), List.copyOf(tags));
    }

    /** getMatchingStacks */
    public ItemStack[] func_193365_a() {
        List<ItemStack> stacks = new ArrayList<>();
        items.forEach(i -> stacks.add(new ItemStack(i)));
        tags.forEach(t -> t.getAllElements().forEach(i -> stacks.add(new ItemStack(i))));
        return stacks.toArray(new ItemStack[0]);
    }

    /** Forge: a plain vanilla ingredient (items and tags). */
    public boolean isVanilla() {
        return true;
    }

    /** hasNoMatchingItems */
    public boolean func_203189_d() {
        return items.isEmpty() && tags.stream().allMatch(t -> t.getAllElements().isEmpty());
    }

    @Override
    public boolean test(ItemStack stack) {
        // A null stack gets the same answer as an empty one here, while Minecraft's test returns
        // false for null.
        if (stack == null || stack.func_190926_b())
            return func_203189_d();
        Item item = stack.func_77973_b();
        return items.contains(item) || tags.stream().anyMatch(t -> t.contains(item));
    }
}
