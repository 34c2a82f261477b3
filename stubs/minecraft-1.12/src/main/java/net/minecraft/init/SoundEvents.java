// Stand-in for Minecraft's SoundEvents: the vanilla sounds that the mods name, registered under their ids; nothing is played.
package net.minecraft.init;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public class SoundEvents {
    public static final SoundEvent field_187682_dG = register("entity.player.levelup");
    public static final SoundEvent field_187511_aA = register("entity.egg.throw");
    public static final SoundEvent field_187886_fs = register("entity.snowball.throw");
    public static final SoundEvent field_187576_at = register("block.dispenser.fail");
    public static final SoundEvent field_187541_bC = register("entity.generic.extinguish_fire");
    public static final SoundEvent field_187739_dZ = register("entity.player.burp");
    public static final SoundEvent field_187604_bf = register("entity.experience_orb.pickup");
    public static final SoundEvent field_187879_gP = register("block.iron_trapdoor.open");
    public static final SoundEvent field_187877_gO = register("block.iron_trapdoor.close");
    public static final SoundEvent field_187633_N = register("item.bucket.fill_lava");
    public static final SoundEvent field_187630_M = register("item.bucket.fill");
    public static final SoundEvent field_187627_L = register("item.bucket.empty_lava");
    public static final SoundEvent field_187624_K = register("item.bucket.empty");
    public static final SoundEvent field_187664_bz = register("entity.generic.drink");
    public static final SoundEvent field_187754_de = register("entity.generic.explode");
    public static final SoundEvent field_187615_H = register("item.bottle.fill");

    private static SoundEvent register(String id) {
        SoundEvent sound = new SoundEvent(new ResourceLocation("minecraft", id));
        ForgeRegistries.SOUND_EVENTS.register(sound.setRegistryName("minecraft", id));
        return sound;
    }
}
