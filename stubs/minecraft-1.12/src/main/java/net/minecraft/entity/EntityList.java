// Stand-in for Minecraft's EntityList: entity kinds by id (the Forge entities registry), their spawn eggs, and entities made from ids.
package net.minecraft.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.EntityEntry;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public class EntityList {
    /** ENTITY_EGGS */
    public static final Map<ResourceLocation, EntityEggInfo> field_75627_a = new LinkedHashMap<>();

    /** getKey of an entity */
    @Nullable
    public static ResourceLocation func_191301_a(Entity entity) {
        return entity == null ? null : func_191306_a(entity.getClass());
    }

    /** getKey of an entity class */
    @Nullable
    public static ResourceLocation func_191306_a(Class<? extends Entity> clazz) {
        for (EntityEntry entry : ForgeRegistries.ENTITIES.getValues())
            if (entry.getEntityClass() == clazz)
                return entry.getRegistryName();
        return null;
    }

    /** getClass */
    @Nullable
    public static Class<? extends Entity> func_192839_a(ResourceLocation key) {
        EntityEntry entry = ForgeRegistries.ENTITIES.getValue(key);
        return entry == null ? null : entry.getEntityClass();
    }

    /** isRegistered */
    public static boolean func_180125_b(ResourceLocation key) {
        return ForgeRegistries.ENTITIES.containsKey(key);
    }

    /** createEntityByIDFromName */
    @Nullable
    public static Entity func_188429_b(ResourceLocation key, World world) {
        EntityEntry entry = ForgeRegistries.ENTITIES.getValue(key);
        return entry == null ? null : entry.newInstance(world);
    }

    /** getTranslationName: the kind's name, as its translation key uses it */
    @Nullable
    public static String func_191302_a(ResourceLocation key) {
        EntityEntry entry = ForgeRegistries.ENTITIES.getValue(key);
        return entry == null ? null : entry.getName();
    }

    /** getEntityString */
    @Nullable
    public static String func_75621_b(Entity entity) {
        ResourceLocation key = func_191301_a(entity);
        return key == null ? null : func_191302_a(key);
    }

    /** A spawn egg's colours for an entity kind. */
    public static class EntityEggInfo {
        /** spawnedID */
        public final ResourceLocation field_75613_a;
        /** primaryColor */
        public final int field_75611_b;
        /** secondaryColor */
        public final int field_75612_c;

        public EntityEggInfo(ResourceLocation id, int primaryColor, int secondaryColor) {
            this.field_75613_a = id;
            this.field_75611_b = primaryColor;
            this.field_75612_c = secondaryColor;
        }
    }
}
