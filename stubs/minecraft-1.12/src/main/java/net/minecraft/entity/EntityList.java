// Stand-in for Minecraft's EntityList: entity types by name (the vanilla mobs the project names, by class).
package net.minecraft.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.item.EntityXPOrb;
import net.minecraft.entity.monster.EntityCreeper;
import net.minecraft.entity.monster.EntitySkeleton;
import net.minecraft.entity.monster.EntitySpider;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.EntityEntry;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public class EntityList {
    private static final Map<Class<? extends Entity>, ResourceLocation> NAMES = new LinkedHashMap<>();

    static {
        NAMES.put(EntityItem.class, new ResourceLocation("item"));
        NAMES.put(EntityXPOrb.class, new ResourceLocation("xp_orb"));
        NAMES.put(EntityCreeper.class, new ResourceLocation("creeper"));
        NAMES.put(EntitySkeleton.class, new ResourceLocation("skeleton"));
        NAMES.put(EntitySpider.class, new ResourceLocation("spider"));
        NAMES.put(EntityZombie.class, new ResourceLocation("zombie"));
        NAMES.put(EntityVillager.class, new ResourceLocation("villager"));
    }

    /** getKey of an entity; players have none */
    @Nullable
    public static ResourceLocation func_191301_a(Entity entity) {
        return entity instanceof EntityPlayer ? null : NAMES.get(entity.getClass());
    }

    /** getTranslationName */
    @Nullable
    public static String func_191302_a(@Nullable ResourceLocation name) {
        return name == null ? null : name.func_110623_a();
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
