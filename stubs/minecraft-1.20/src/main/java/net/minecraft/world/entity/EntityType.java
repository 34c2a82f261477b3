// Stand-in for Minecraft's EntityType: an entity kind, registered under its id and known by its entity class.
package net.minecraft.world.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityType<T extends Entity> {
    private static final Map<Class<?>, EntityType<?>> BY_CLASS = new LinkedHashMap<>();
    /** PLAYER */
    public static final EntityType<net.minecraft.world.entity.player.Player> f_20532_ = register("player", net.minecraft.world.entity.player.Player.class);
    /** ITEM */
    public static final EntityType<net.minecraft.world.entity.item.ItemEntity> f_20461_ = register("item", net.minecraft.world.entity.item.ItemEntity.class);
    /** EXPERIENCE_ORB */
    public static final EntityType<ExperienceOrb> f_20570_ = register("experience_orb", ExperienceOrb.class);
    /** BEE */
    public static final EntityType<net.minecraft.world.entity.animal.Bee> f_20550_ = register("bee", net.minecraft.world.entity.animal.Bee.class);
    /** PIGLIN */
    public static final EntityType<net.minecraft.world.entity.monster.piglin.AbstractPiglin> f_20511_ = register("piglin", net.minecraft.world.entity.monster.piglin.AbstractPiglin.class);
    /** ENDERMAN */
    /** CAVE_SPIDER (only the host and the tests name it) */
    public static final EntityType<net.minecraft.world.entity.monster.CaveSpider> CAVE_SPIDER = register("cave_spider", net.minecraft.world.entity.monster.CaveSpider.class);
    public static final EntityType<Mob> f_20566_ = register("enderman", null);
    /** SPIDER (only Carrots Lib's carrots:spiders tag names it) */
    public static final EntityType<Mob> SPIDER = register("spider", null);
    /** LLAMA, TRADER_LLAMA and LLAMA_SPIT (only armorunder's sting-flinging tags and the tests name them) */
    public static final EntityType<Mob> LLAMA = register("llama", null);
    public static final EntityType<Mob> TRADER_LLAMA = register("trader_llama", null);
    public static final EntityType<net.minecraft.world.entity.projectile.Projectile> LLAMA_SPIT = register("llama_spit", null);
    /** VILLAGER */
    public static final EntityType<net.minecraft.world.entity.npc.Villager> f_20492_ = register("villager", net.minecraft.world.entity.npc.Villager.class);
    /** WANDERING_TRADER */
    public static final EntityType<net.minecraft.world.entity.npc.WanderingTrader> f_20494_ = register("wandering_trader", net.minecraft.world.entity.npc.WanderingTrader.class);

    private final String descriptionId;

    public EntityType(String descriptionId) {
        this.descriptionId = descriptionId;
    }

    private static <T extends Entity> EntityType<T> register(String name, Class<T> cls) {
        EntityType<T> type = new EntityType<>("entity.minecraft." + name);
        ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation(name), type);
        if (cls != null)
            BY_CLASS.put(cls, type);
        return type;
    }

    /** The type of an entity class: its own, or the nearest registered superclass's. */
    static EntityType<?> forClass(Class<?> cls) {
        for (Class<?> c = cls; c != null; c = c.getSuperclass())
            if (BY_CLASS.containsKey(c))
                return BY_CLASS.get(c);
        return null;
    }

    /** getKey: the type's registry id. */
    public static ResourceLocation m_20613_(EntityType<?> type) {
        return ForgeRegistries.ENTITY_TYPES.getKey(type);
    }

    /** getDescription */
    public Component m_20676_() {
        return Component.m_237115_(descriptionId);
    }

    /** is(TagKey) */
    public boolean m_204039_(TagKey<EntityType<?>> tag) {
        return ForgeRegistries.ENTITY_TYPES.tags().getTag(tag).contains(this);
    }

    @Override
    public String toString() {
        return String.valueOf(ForgeRegistries.ENTITY_TYPES.getKey(this));
    }
}
