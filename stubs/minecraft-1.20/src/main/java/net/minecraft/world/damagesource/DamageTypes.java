// Stand-in for Minecraft's DamageTypes: the damage type keys callers name (ids unknown to the callers are named by their field).
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public interface DamageTypes {
    /**
     * Each type is registered with its id path as its msgId, so death keys come out like
     * death.attack.hot_floor, unlike Minecraft, which gives several types camel-case msgIds such
     * as hotFloor, inWall and onFire.
     */
    ResourceKey<DamageType> f_268434_ = DamageType.register("hot_floor");
    ResourceKey<DamageType> f_268440_ = DamageType.register("explosion");
    ResourceKey<DamageType> f_268444_ = DamageType.register("freeze");
    ResourceKey<DamageType> f_268448_ = DamageType.register("lightning_bolt");
    ResourceKey<DamageType> f_268450_ = DamageType.register("f_268450");
    ResourceKey<DamageType> f_268468_ = DamageType.register("on_fire");
    ResourceKey<DamageType> f_268469_ = DamageType.register("sweet_berry_bush");
    ResourceKey<DamageType> f_268482_ = DamageType.register("f_268482");
    ResourceKey<DamageType> f_268513_ = DamageType.register("falling_block");
    ResourceKey<DamageType> f_268515_ = DamageType.register("magic");
    /** INDIRECT_MAGIC (only Carrots Lib's carrots:magick_related tag names it) */
    ResourceKey<DamageType> INDIRECT_MAGIC = DamageType.register("indirect_magic");
    ResourceKey<DamageType> f_268526_ = DamageType.register("falling_stalactite");
    ResourceKey<DamageType> f_268546_ = DamageType.register("lava");
    ResourceKey<DamageType> f_268556_ = DamageType.register("f_268556");
    ResourceKey<DamageType> f_268565_ = DamageType.register("f_268565");
    ResourceKey<DamageType> f_268576_ = DamageType.register("fly_into_wall");
    ResourceKey<DamageType> f_268585_ = DamageType.register("cactus");
    ResourceKey<DamageType> f_268631_ = DamageType.register("in_fire");
    ResourceKey<DamageType> f_268656_ = DamageType.register("fall");
    ResourceKey<DamageType> f_268659_ = DamageType.register("falling_anvil");
    ResourceKey<DamageType> f_268669_ = DamageType.register("stalagmite");
    ResourceKey<DamageType> f_268684_ = DamageType.register("f_268684");
    ResourceKey<DamageType> f_268722_ = DamageType.register("drown");
    ResourceKey<DamageType> f_268724_ = DamageType.register("out_of_world");
    ResourceKey<DamageType> f_268752_ = DamageType.register("in_wall");
    /** STING (only the tests name it) */
    ResourceKey<DamageType> STING = DamageType.register("sting");
    /** MOB_PROJECTILE (only the tests name it: a llama's spit) */
    ResourceKey<DamageType> MOB_PROJECTILE = DamageType.register("mob_projectile");
}
