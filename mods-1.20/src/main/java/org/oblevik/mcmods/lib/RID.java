/*
 * Builds tag keys for Forge registries and checks whether a game object's registry entry is in a
 * tag. The nested Tags class holds fixed keys made from LibInfo ids, plus factory methods that
 * parse "namespace:path" strings into keys, one per registry. The outer methods look up a registry
 * id by the object's runtime type and test tag membership through each registry's tag manager. The
 * typed isIn overloads all pass through one private helper that counts a null value as not in the
 * tag, while the BlockState overload instead scans every block tag name.
 */
package org.oblevik.mcmods.lib;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.npc.VillagerDataHolder;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.tags.ITag;

/**
 * Registry ids of game objects, and their tags.
 */
public final class RID {
    /**
     * Tag keys, and the library's own tags.
     */
    public static final class Tags {
        /** Villager professions that do not trade (data/carrots/tags/villager_profession). */
        public static final TagKey<VillagerProfession> DENIED_TRADE_PROFESSIONS = TagKey.create(ForgeRegistries.Keys.VILLAGER_PROFESSIONS, LibInfo.r("denied_trade_professions"));
        /** Damage from prickly blocks and shrubs (data/carrots/tags/damage_type). */
        public static final TagKey<DamageType> PRICKLY_BLOCKS = TagKey.create(ForgeRegistries.Keys.DAMAGE_TYPES, LibInfo.r("prickly_blocks"));
        public static final TagKey<DamageType> PRICKLY_SHRUBS = TagKey.create(ForgeRegistries.Keys.DAMAGE_TYPES, LibInfo.r("prickly_shrubs"));
        /**
         * Unlike the two damage keys above, this key and the next are built from a string id that
         * the factory methods then parse.
         */
        public static final TagKey<EntityType<?>> SPIDERS = forEntities(LibInfo.rstring("spiders"));
        public static final TagKey<Item> SPONGES = forItems(LibInfo.rstring("sponges"));

        /**
         * new ResourceLocation parses the id, so a string without a colon falls into the default
         * "minecraft" namespace, and characters that are not allowed in an id make it throw.
         */
        public static TagKey<Item> forItems(final String id) { return TagKey.create(ForgeRegistries.Keys.ITEMS, new ResourceLocation(id)); }

        /**
         * Joins the parts with a colon, e.g. ("forge", "ingots") becomes "forge:ingots", then
         * parses that as one id.
         */
        public static TagKey<Item> forItems(final String namespace, final String path) { return forItems(namespace + ":" + path); }

        public static TagKey<Block> forBlocks(final String id) { return TagKey.create(ForgeRegistries.Keys.BLOCKS, new ResourceLocation(id)); }

        public static TagKey<EntityType<?>> forEntities(final String id) { return TagKey.create(ForgeRegistries.Keys.ENTITY_TYPES, new ResourceLocation(id)); }

        public static TagKey<Enchantment> forEnchantment(final String id) { return TagKey.create(ForgeRegistries.Keys.ENCHANTMENTS, new ResourceLocation(id)); }

        public static TagKey<MobEffect> forMobEffect(final String id) { return TagKey.create(ForgeRegistries.Keys.MOB_EFFECTS, new ResourceLocation(id)); }

        public static TagKey<GameEvent> forGameEvent(final String id) { return TagKey.create(ForgeRegistries.Keys.GAME_EVENTS, new ResourceLocation(id)); }

        private Tags() { }
    }

    /**
     * A block tag key by id.
     */
    public static TagKey<Block> _bk(final String id) {
        return Tags.forBlocks(id);
    }

    /**
     * The registry id of an item, block, enchantment, effect or entity kind; null for anything else.
     */
    @Nullable
    public static ResourceLocation of(final Object thing) {
        // The type checks run in this order and the first match wins; a null argument fails every
        // instanceof and so yields null.
        if (thing instanceof Item i) return ForgeRegistries.ITEMS.getKey(i);
        if (thing instanceof Block b) return ForgeRegistries.BLOCKS.getKey(b);
        if (thing instanceof Enchantment e) return ForgeRegistries.ENCHANTMENTS.getKey(e);
        if (thing instanceof MobEffect m) return ForgeRegistries.MOB_EFFECTS.getKey(m);
        if (thing instanceof EntityType<?> t) return ForgeRegistries.ENTITY_TYPES.getKey(t);
        return null;
    }

    private static <T> boolean in(final IForgeRegistry<T> registry, @Nullable final T value, final TagKey<T> tag) {
        // The null check short-circuits, so the tag is never looked up for a null value and the
        // answer is false.
        return value != null && registry.tags().getTag(tag).contains(value);
    }

    public static boolean isIn(final Item item, final TagKey<Item> tag) { return in(ForgeRegistries.ITEMS, item, tag); }

    public static boolean isIn(final Enchantment e, final TagKey<Enchantment> tag) { return in(ForgeRegistries.ENCHANTMENTS, e, tag); }

    public static boolean isIn(final MobEffect e, final TagKey<MobEffect> tag) { return in(ForgeRegistries.MOB_EFFECTS, e, tag); }

    public static boolean isIn(final EntityType<?> type, final TagKey<EntityType<?>> tag) { return in(ForgeRegistries.ENTITY_TYPES, type, tag); }

    /**
     * A null entity is false; otherwise the entity's type is tested against the entity-type tag.
     */
    public static boolean isIn(@Nullable final Entity e, final TagKey<EntityType<?>> tag) { return e != null && isIn(e.m_6095_(), tag); }

    public static boolean isIn(final VillagerDataHolder v, final TagKey<VillagerProfession> tag) {
        // The value read from the holder goes through the same null-safe helper, so a null result
        // counts as not in the tag.
        return in(ForgeRegistries.VILLAGER_PROFESSIONS, v.m_7141_().m_35571_(), tag);
    }

    /**
     * Is the block in the tag named? A name without namespace matches that tag name in any namespace.
     */
    public static boolean isIn(final BlockState state, final String tagName) {
        // A name with a colon must equal a full tag id, while a bare name is compared with the
        // path only, so "logs" matches both "minecraft:logs" and "forge:logs"; anyMatch stops at
        // the first tag the state has, but every call may walk all block tag names.
        return ForgeRegistries.BLOCKS.tags().getTagNames()
                .filter(k -> tagName.contains(":") ? k.location().toString().equals(tagName) : k.location().m_135815_().equals(tagName))
                .anyMatch(k -> state.m_204336_(k));
    }

    /**
     * The effect tag as bound now, or null when it is empty.
     */
    @Nullable
    public static ITag<MobEffect> mobeffectTagOrNull(final TagKey<MobEffect> tag) {
        final ITag<MobEffect> t = ForgeRegistries.MOB_EFFECTS.tags().getTag(tag);
        // An empty tag becomes null, so callers test for null instead of checking emptiness
        // themselves.
        return t.isEmpty() ? null : t;
    }

    private RID() { }
}
