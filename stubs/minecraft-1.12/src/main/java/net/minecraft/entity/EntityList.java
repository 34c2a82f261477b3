// Stand-in for Minecraft's EntityList: entity kinds by id, through Forge's entities registry (the vanilla kinds are registered at start, most mobs with a spawn egg); nothing draws the eggs, so they have no colours.
package net.minecraft.entity;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.entity.boss.EntityDragon;
import net.minecraft.entity.boss.EntityWither;
import net.minecraft.entity.item.EntityArmorStand;
import net.minecraft.entity.item.EntityEnderPearl;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.item.EntityTNTPrimed;
import net.minecraft.entity.item.EntityXPOrb;
import net.minecraft.entity.monster.EntityBlaze;
import net.minecraft.entity.monster.EntityCaveSpider;
import net.minecraft.entity.monster.EntityCreeper;
import net.minecraft.entity.monster.EntityElderGuardian;
import net.minecraft.entity.monster.EntityEnderman;
import net.minecraft.entity.monster.EntityEndermite;
import net.minecraft.entity.monster.EntityGhast;
import net.minecraft.entity.monster.EntityGiantZombie;
import net.minecraft.entity.monster.EntityGuardian;
import net.minecraft.entity.monster.EntityIronGolem;
import net.minecraft.entity.monster.EntityMagmaCube;
import net.minecraft.entity.monster.EntityPigZombie;
import net.minecraft.entity.monster.EntityPolarBear;
import net.minecraft.entity.monster.EntityShulker;
import net.minecraft.entity.monster.EntitySilverfish;
import net.minecraft.entity.monster.EntitySkeleton;
import net.minecraft.entity.monster.EntitySlime;
import net.minecraft.entity.monster.EntitySpider;
import net.minecraft.entity.monster.EntityStray;
import net.minecraft.entity.monster.EntityVex;
import net.minecraft.entity.monster.EntityVindicator;
import net.minecraft.entity.monster.EntityWitch;
import net.minecraft.entity.monster.EntityWitherSkeleton;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.monster.EntityZombieVillager;
import net.minecraft.entity.passive.EntityBat;
import net.minecraft.entity.passive.EntityChicken;
import net.minecraft.entity.passive.EntityCow;
import net.minecraft.entity.passive.EntityDonkey;
import net.minecraft.entity.passive.EntityHorse;
import net.minecraft.entity.passive.EntityLlama;
import net.minecraft.entity.passive.EntityMooshroom;
import net.minecraft.entity.passive.EntityMule;
import net.minecraft.entity.passive.EntityOcelot;
import net.minecraft.entity.passive.EntityParrot;
import net.minecraft.entity.passive.EntityPig;
import net.minecraft.entity.passive.EntityRabbit;
import net.minecraft.entity.passive.EntitySheep;
import net.minecraft.entity.passive.EntitySquid;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.entity.passive.EntityWolf;
import net.minecraft.entity.projectile.EntityEgg;
import net.minecraft.entity.projectile.EntityPotion;
import net.minecraft.entity.projectile.EntitySnowball;
import net.minecraft.entity.projectile.EntityTippedArrow;
import net.minecraft.entity.projectile.EntityWitherSkull;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.EntityEntry;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public class EntityList {
    /** ENTITY_EGGS: the vanilla spawn eggs by entity id */
    public static final Map<ResourceLocation, EntityEggInfo> field_75627_a = new HashMap<>();

    static {
        // Only these kinds exist here; vanilla also registers others such as boats, minecarts,
        // husks, evokers, snow golems and skeleton horses, several with eggs.
        vanilla("item", EntityItem.class, false);
        vanilla("xp_orb", EntityXPOrb.class, false);
        vanilla("armor_stand", EntityArmorStand.class, false);
        vanilla("tnt", EntityTNTPrimed.class, false);
        vanilla("ender_pearl", EntityEnderPearl.class, false);
        vanilla("egg", EntityEgg.class, false);
        vanilla("snowball", EntitySnowball.class, false);
        vanilla("potion", EntityPotion.class, false);
        vanilla("arrow", EntityTippedArrow.class, false);
        vanilla("wither_skull", EntityWitherSkull.class, false);
        vanilla("area_effect_cloud", EntityAreaEffectCloud.class, false);
        vanilla("ender_dragon", EntityDragon.class, false);
        vanilla("wither", EntityWither.class, false);
        vanilla("blaze", EntityBlaze.class, true);
        vanilla("cave_spider", EntityCaveSpider.class, true);
        vanilla("creeper", EntityCreeper.class, true);
        vanilla("elder_guardian", EntityElderGuardian.class, true);
        vanilla("enderman", EntityEnderman.class, true);
        vanilla("endermite", EntityEndermite.class, true);
        vanilla("ghast", EntityGhast.class, true);
        vanilla("giant", EntityGiantZombie.class, false);
        vanilla("guardian", EntityGuardian.class, true);
        vanilla("villager_golem", EntityIronGolem.class, false);
        vanilla("magma_cube", EntityMagmaCube.class, true);
        vanilla("zombie_pigman", EntityPigZombie.class, true);
        vanilla("polar_bear", EntityPolarBear.class, true);
        vanilla("shulker", EntityShulker.class, true);
        vanilla("silverfish", EntitySilverfish.class, true);
        vanilla("skeleton", EntitySkeleton.class, true);
        vanilla("slime", EntitySlime.class, true);
        vanilla("spider", EntitySpider.class, true);
        vanilla("stray", EntityStray.class, true);
        vanilla("vex", EntityVex.class, true);
        vanilla("vindication_illager", EntityVindicator.class, true);
        vanilla("witch", EntityWitch.class, true);
        vanilla("wither_skeleton", EntityWitherSkeleton.class, true);
        vanilla("zombie", EntityZombie.class, true);
        vanilla("zombie_villager", EntityZombieVillager.class, true);
        vanilla("bat", EntityBat.class, true);
        vanilla("chicken", EntityChicken.class, true);
        vanilla("cow", EntityCow.class, true);
        vanilla("donkey", EntityDonkey.class, true);
        vanilla("horse", EntityHorse.class, true);
        vanilla("llama", EntityLlama.class, true);
        vanilla("mooshroom", EntityMooshroom.class, true);
        vanilla("mule", EntityMule.class, true);
        vanilla("ocelot", EntityOcelot.class, true);
        vanilla("parrot", EntityParrot.class, true);
        vanilla("pig", EntityPig.class, true);
        vanilla("rabbit", EntityRabbit.class, true);
        vanilla("sheep", EntitySheep.class, true);
        vanilla("squid", EntitySquid.class, true);
        vanilla("villager", EntityVillager.class, true);
        vanilla("wolf", EntityWolf.class, true);
    }

    private static void vanilla(String id, Class<? extends Entity> type, boolean egg) {
        // The name is the id itself, so translation names come out as "creeper" or
        // "villager_golem"; vanilla's are names such as "Creeper" and "VillagerGolem".
        EntityEntry entry = new EntityEntry(type, id);
        entry.setRegistryName(new ResourceLocation(id));
        if (egg) {
            entry.setEgg(new EntityEggInfo(entry.getRegistryName(), 0, 0));
            field_75627_a.put(entry.getRegistryName(), entry.getEgg());
        }
        ForgeRegistries.ENTITIES.register(entry);
    }

    /** getKey of an entity kind */
    @Nullable
    public static ResourceLocation func_191306_a(Class<? extends Entity> type) {
        for (EntityEntry entry : ForgeRegistries.ENTITIES.getValuesCollection())
            if (entry.getEntityClass() == type)
                return entry.getRegistryName();
        return null;
    }

    /** getKey of an entity; players have none */
    @Nullable
    public static ResourceLocation func_191301_a(Entity entity) {
        return entity instanceof EntityPlayer ? null : func_191306_a(entity.getClass());
    }

    /** isRegistered */
    public static boolean func_180125_b(ResourceLocation id) {
        return ForgeRegistries.ENTITIES.containsKey(id);
    }

    /** createEntityByIDFromName: a new entity of the kind, or null for an unknown id */
    @Nullable
    public static Entity func_188429_b(ResourceLocation id, World world) {
        EntityEntry entry = ForgeRegistries.ENTITIES.getValue(id);
        return entry == null ? null : entry.newInstance(world);
    }

    /** getEntityString: the kind's translation name */
    @Nullable
    public static String func_75621_b(Entity entity) {
        return func_191302_a(func_191301_a(entity));
    }

    /** getTranslationName */
    @Nullable
    public static String func_191302_a(@Nullable ResourceLocation name) {
        if (name == null)
            return null;
        EntityEntry entry = ForgeRegistries.ENTITIES.getValue(name);
        // An unregistered id gives its path here; vanilla gives null.
        return entry == null ? name.func_110623_a() : entry.getName();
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
