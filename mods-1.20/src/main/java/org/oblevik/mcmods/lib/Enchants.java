package org.oblevik.mcmods.lib;

import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.EnchantedBookItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Enchantment helpers: books, the raw data an enchantment is kept as, and levels.
 */
public final class Enchants {
    /**
     * The library's enchantment tags (data/carrots/tags/enchantment).
     */
    public static final class Tags {
        public static final TagKey<Enchantment> SILK_TOUCH = RID.Tags.forEnchantment(LibInfo.rstring("silk_touch"));
        public static final TagKey<Enchantment> MENDING = RID.Tags.forEnchantment(LibInfo.rstring("mending"));
        public static final TagKey<Enchantment> UNBREAKING = RID.Tags.forEnchantment(LibInfo.rstring("unbreaking"));

        private Tags() { }
    }

    /**
     * An enchanted book that holds exactly one enchantment.
     */
    public static boolean isSingleEnchantmentBook(final ItemStack stack) {
        return stack.m_150930_(Items.f_42690_) && EnchantedBookItem.m_41163_(stack).size() == 1;
    }

    /**
     * A single-enchantment book whose enchantment is in the tag.
     */
    public static boolean isStrictBookEnchantable(final ItemStack stack, final TagKey<Enchantment> allowed) {
        final EnchantmentInstance ei = isSingleEnchantmentBook(stack) ? getFirst(stack, true) : null;
        return ei != null && RID.isIn(ei.f_44947_, allowed);
    }

    /**
     * The first enchantment on the stack (a book's stored one); with {@code strict}, only a known one within its levels.
     */
    @Nullable
    public static EnchantmentInstance getFirst(final ItemStack stack, final boolean strict) {
        for (final Map.Entry<Enchantment, Integer> e : EnchantmentHelper.m_44831_(stack).entrySet())
            if (!strict || (e.getValue() >= e.getKey().m_44702_() && e.getValue() <= e.getKey().m_6586_()))
                return new EnchantmentInstance(e.getKey(), e.getValue());
        return null;
    }

    /**
     * The enchantment as the data that keeps it ("id" and "lvl").
     */
    public static CompoundTag asRawData(final EnchantmentInstance ei) {
        return EnchantmentHelper.m_182443_(ForgeRegistries.ENCHANTMENTS.getKey(ei.f_44947_), ei.f_44948_);
    }

    /**
     * The enchantment kept in the data; with {@code strict}, only within its levels.
     */
    @Nullable
    public static EnchantmentInstance getData(@Nullable final CompoundTag data, final boolean strict) {
        if (data == null || !data.m_128441_("id")) return null;
        final ResourceLocation id = EnchantmentHelper.m_182446_(data);
        final Enchantment e = id == null ? null : ForgeRegistries.ENCHANTMENTS.getValue(id);
        if (e == null) return null;
        final int lvl = EnchantmentHelper.m_182438_(data);
        return strict && (lvl < e.m_44702_() || lvl > e.m_6586_()) ? null : new EnchantmentInstance(e, lvl);
    }

    /**
     * The level, kept within what the enchantment allows.
     */
    public static int checkedXLevel(final Enchantment e, final int level) {
        return Math.max(e.m_44702_(), Math.min(level, e.m_6586_()));
    }

    public static boolean isOn(final ItemStack stack, final Enchantment e) {
        return EnchantmentHelper.m_44831_(stack).containsKey(e);
    }

    public static boolean isSilkTouched(final ItemStack stack) {
        return EnchantmentHelper.m_44831_(stack).keySet().stream().anyMatch(e -> RID.isIn(e, Tags.SILK_TOUCH));
    }

    /**
     * Is the enchantment on the stack (or, when given, on the other stack)?
     */
    public static boolean present(final ItemStack stack, @Nullable final ItemStack other, final Enchantment e) {
        return isOn(stack, e) || (other != null && isOn(other, e));
    }

    private Enchants() { }
}
