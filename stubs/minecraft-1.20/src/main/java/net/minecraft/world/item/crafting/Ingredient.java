// Stand-in for Minecraft's Ingredient: the items one recipe slot accepts, by item id or item tag.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class Ingredient implements Predicate<ItemStack> {
    private final List<Item> items;
    private final ResourceLocation tag;

    private Ingredient(List<Item> items, ResourceLocation tag) {
        this.items = items;
        this.tag = tag;
    }

    /** One {"item": id} or {"tag": id}, or a list of them. */
    public static Ingredient fromJson(JsonElement json) {
        List<Item> items = new ArrayList<>();
        if (json.isJsonArray()) {
            for (JsonElement e : json.getAsJsonArray())
                items.addAll(fromJson(e).getItems());
            return new Ingredient(items, null);
        }
        JsonObject o = json.getAsJsonObject();
        if (o.has("tag"))
            return new Ingredient(items, new ResourceLocation(o.get("tag").getAsString()));
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(o.get("item").getAsString()));
        if (item == null)
            throw new JsonParseException("Unknown item '" + o.get("item").getAsString() + "'");
        items.add(item);
        return new Ingredient(items, null);
    }

    /** The accepted items (a tag's members as the data packs bind them). */
    public List<Item> getItems() {
        if (tag == null)
            return items;
        List<Item> members = new ArrayList<>();
        ForgeRegistries.ITEMS.tags().getTag(ItemTags.create(tag)).forEach(members::add);
        return members;
    }

    public static Ingredient of(List<Item> items) {
        return new Ingredient(new ArrayList<>(items), null);
    }

    @Override
    public boolean test(ItemStack stack) {
        return !stack.m_41619_() && getItems().contains(stack.m_41720_());
    }
}
