// Stand-in for Minecraft's Ingredient: the stacks a recipe slot accepts (items, a tag, or a mod's own test), read from JSON and the network.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.common.crafting.CraftingHelper;
import net.minecraftforge.common.crafting.IIngredientSerializer;
import net.minecraftforge.registries.ForgeRegistries;

public class Ingredient implements Predicate<ItemStack> {
    /** EMPTY */
    public static final Ingredient f_43901_ = new Ingredient(List.of(), null);
    private final List<ItemStack> stacks;
    @Nullable
    private final TagKey<Item> tag;

    /** Ingredient(Stream of values): a mod's own ingredient, which tests each stack itself. */
    protected Ingredient(java.util.stream.Stream<?> values) {
        this(List.of(), null);
    }

    private Ingredient(List<ItemStack> stacks, @Nullable TagKey<Item> tag) {
        this.stacks = stacks;
        this.tag = tag;
    }

    /** of(): the empty ingredient */
    public static Ingredient m_151265_() {
        return f_43901_;
    }

    /** of(ItemLike...) */
    public static Ingredient m_43929_(ItemLike... items) {
        return new Ingredient(Arrays.stream(items).map(ItemStack::new).toList(), null);
    }

    /** of(ItemStack...) */
    public static Ingredient m_43927_(ItemStack... stacks) {
        return new Ingredient(Arrays.stream(stacks).filter(s -> !s.m_41619_()).toList(), null);
    }

    /** of(TagKey) */
    public static Ingredient m_204132_(TagKey<Item> tag) {
        return new Ingredient(List.of(), tag);
    }

    /** getItems */
    public ItemStack[] m_43908_() {
        if (tag == null)
            return stacks.toArray(new ItemStack[0]);
        return ForgeRegistries.ITEMS.tags().getTag(tag).stream().map(ItemStack::new).toArray(ItemStack[]::new);
    }

    @Override
    public boolean test(@Nullable ItemStack stack) {
        if (stack == null)
            return false;
        if (tag != null)
            return stack.m_204117_(tag);
        if (stacks.isEmpty())
            return stack.m_41619_();
        return stacks.stream().anyMatch(s -> s.m_150930_(stack.m_41720_()));
    }

    /** isEmpty */
    public boolean m_43947_() {
        return this == f_43901_ || (tag == null && stacks.isEmpty() && getSerializer() == null);
    }

    /** Forge: a plain item or tag ingredient */
    public boolean isSimple() {
        return getSerializer() == null;
    }

    /** Forge: the serializer of a mod's own ingredient; null for plain ones */
    @Nullable
    public IIngredientSerializer<? extends Ingredient> getSerializer() {
        return null;
    }

    /** toJson */
    public JsonElement m_43942_() {
        if (tag != null) {
            JsonObject o = new JsonObject();
            o.addProperty("tag", tag.location().toString());
            return o;
        }
        JsonArray a = new JsonArray();
        for (ItemStack s : stacks) {
            JsonObject o = new JsonObject();
            o.addProperty("item", String.valueOf(ForgeRegistries.ITEMS.getKey(s.m_41720_())));
            a.add(o);
        }
        return a.size() == 1 ? a.get(0) : a;
    }

    /** toNetwork */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public final void m_43923_(FriendlyByteBuf buf) {
        IIngredientSerializer serializer = getSerializer();
        if (serializer == null) {
            buf.m_130130_(-1);
            ItemStack[] items = m_43908_();
            buf.m_130130_(items.length);
            for (ItemStack s : items)
                buf.m_130055_(s);
        } else {
            buf.m_130130_(-2);
            buf.m_130085_(CraftingHelper.getID(serializer));
            serializer.write(buf, this);
        }
    }

    /** fromNetwork */
    public static Ingredient m_43940_(FriendlyByteBuf buf) {
        int kind = buf.m_130242_();
        if (kind == -2)
            return CraftingHelper.getIngredient(buf.m_130281_(), buf);
        List<ItemStack> items = new ArrayList<>();
        for (int n = buf.m_130242_(); n > 0; n--)
            items.add(buf.m_130267_());
        return new Ingredient(items, null);
    }

    /** fromJson: an item, a tag, a list of them, or a mod's own ingredient */
    public static Ingredient m_43917_(@Nullable JsonElement json) {
        return CraftingHelper.getIngredient(json);
    }

    /** A plain ingredient from {"item": id} or {"tag": id}. */
    public static Ingredient plain(JsonObject o) {
        if (o.has("tag"))
            return m_204132_(TagKey.create(ForgeRegistries.Keys.ITEMS, new ResourceLocation(o.get("tag").getAsString())));
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(o.get("item").getAsString()));
        if (item == null)
            throw new com.google.gson.JsonSyntaxException("Unknown item '" + o.get("item").getAsString() + "'");
        return m_43929_(item);
    }

    /** A plain ingredient that accepts what any of the given ones accepts. */
    public static Ingredient merge(List<Ingredient> parts) {
        List<ItemStack> all = new ArrayList<>();
        for (Ingredient p : parts)
            all.addAll(Arrays.asList(p.m_43908_()));
        return new Ingredient(all, null);
    }
}
