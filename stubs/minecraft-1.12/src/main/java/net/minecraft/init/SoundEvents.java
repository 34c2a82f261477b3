// Stand-in for Minecraft's SoundEvents: the vanilla sounds the project names, registered by name; nothing is played.
package net.minecraft.init;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

/**
 * Holds only the sounds listed here, each created and registered with Forge when the class is
 * first used; Minecraft's own class covers every sound.
 */
public class SoundEvents {
    /** ENTITY_EGG_THROW */
    public static final SoundEvent field_187511_aA = reg("entity.egg.throw");
    /** BLOCK_ENDERCHEST_OPEN */
    public static final SoundEvent field_187520_aJ = reg("block.enderchest.open");
    /** BLOCK_GRASS_PLACE */
    public static final SoundEvent field_187537_bA = reg("block.grass.place");
    /** BLOCK_GRASS_BREAK */
    public static final SoundEvent field_187539_bB = reg("block.grass.break");
    /** ENTITY_GENERIC_EXTINGUISH_FIRE */
    public static final SoundEvent field_187541_bC = reg("entity.generic.extinguish_fire");
    /** BLOCK_DISPENSER_FAIL */
    public static final SoundEvent field_187576_at = reg("block.dispenser.fail");
    /** ENTITY_ENDERPEARL_THROW */
    public static final SoundEvent field_187595_bc = reg("entity.enderpearl.throw");
    /** BLOCK_ENCHANTMENT_TABLE_USE */
    public static final SoundEvent field_187604_bf = reg("block.enchantment_table.use");
    /** ITEM_BOTTLE_FILL */
    public static final SoundEvent field_187615_H = reg("item.bottle.fill");
    /** ITEM_BUCKET_EMPTY */
    public static final SoundEvent field_187624_K = reg("item.bucket.empty");
    /** ITEM_BUCKET_EMPTY_LAVA */
    public static final SoundEvent field_187627_L = reg("item.bucket.empty_lava");
    /** ITEM_BUCKET_FILL */
    public static final SoundEvent field_187630_M = reg("item.bucket.fill");
    /** ITEM_BUCKET_FILL_LAVA */
    public static final SoundEvent field_187633_N = reg("item.bucket.fill_lava");
    /** BLOCK_WOOD_BUTTON_CLICK_ON */
    public static final SoundEvent field_187632_cP = reg("block.wood_button.click_on");
    /** BLOCK_GLASS_BREAK */
    public static final SoundEvent field_187637_bq = reg("block.glass.break");
    /** ENTITY_ITEM_PICKUP */
    public static final SoundEvent field_187638_cR = reg("entity.item.pickup");
    /** ENTITY_GENERIC_DRINK */
    public static final SoundEvent field_187664_bz = reg("entity.generic.drink");
    /** BLOCK_NOTE_CHIME */
    public static final SoundEvent field_187682_dG = reg("block.note.chime");
    /** ITEM_HOE_TILL */
    public static final SoundEvent field_187693_cj = reg("item.hoe.till");
    /** ENTITY_PLAYER_BURP */
    public static final SoundEvent field_187739_dZ = reg("entity.player.burp");
    /** BLOCK_LAVA_POP */
    public static final SoundEvent field_187752_dd = reg("block.lava.pop");
    /** ENTITY_GENERIC_EXPLODE */
    public static final SoundEvent field_187754_de = reg("entity.generic.explode");
    /** ENTITY_SNOWBALL_THROW */
    public static final SoundEvent field_187797_fA = reg("entity.snowball.throw");
    /** ENTITY_PLAYER_LEVELUP */
    public static final SoundEvent field_187802_ec = reg("entity.player.levelup");
    /** BLOCK_STONE_PLACE */
    public static final SoundEvent field_187843_fX = reg("block.stone.place");
    /** BLOCK_IRON_TRAPDOOR_CLOSE */
    public static final SoundEvent field_187877_gO = reg("block.iron_trapdoor.close");
    /** BLOCK_IRON_TRAPDOOR_OPEN */
    public static final SoundEvent field_187879_gP = reg("block.iron_trapdoor.open");
    /** ENTITY_SLIME_SQUISH */
    public static final SoundEvent field_187886_fs = reg("entity.slime.squish");
    /** ENTITY_EXPERIENCE_ORB_PICKUP */
    public static final SoundEvent field_189109_ed = reg("entity.experience_orb.pickup");
    /** ENTITY_VILLAGER_NO */
    public static final SoundEvent field_190026_er = reg("entity.villager.no");
    /** ENTITY_VILLAGER_YES */
    public static final SoundEvent field_190031_ew = reg("entity.villager.yes");

    /** ITEM_FIRECHARGE_USE */
    public static final SoundEvent field_187616_bj = reg("item.firecharge.use");
    /** ENTITY_TNT_PRIMED */
    public static final SoundEvent field_187631_bo = reg("entity.tnt.primed");
    /** ENTITY_CHICKEN_EGG */
    public static final SoundEvent field_187665_Y = reg("entity.chicken.egg");
    /** ENTITY_PLAYER_ATTACK_NODAMAGE */
    public static final SoundEvent field_187724_dU = reg("entity.player.attack.nodamage");
    /** ENTITY_ARROW_SHOOT */
    public static final SoundEvent field_187725_r = reg("entity.arrow.shoot");
    /** ENTITY_WITCH_THROW */
    public static final SoundEvent field_187737_v = reg("entity.witch.throw");
    /** ENTITY_BAT_TAKEOFF */
    public static final SoundEvent field_187744_z = reg("entity.bat.takeoff");
    /** ENTITY_LINGERINGPOTION_THROW */
    public static final SoundEvent field_187756_df = reg("entity.lingeringpotion.throw");
    /** ENTITY_HORSE_BREATHE */
    public static final SoundEvent field_187825_fO = reg("entity.horse.breathe");
    /** ENTITY_SPLASH_POTION_THROW */
    public static final SoundEvent field_187827_fP = reg("entity.splash_potion.throw");
    /** BLOCK_WATERLILY_PLACE */
    public static final SoundEvent field_187916_gp = reg("block.waterlily.place");
    /** ENTITY_EVOCATION_ILLAGER_CAST_SPELL */
    public static final SoundEvent field_191249_bs = reg("entity.evocation_illager.cast_spell");
    /** ENTITY_ILLUSION_ILLAGER_CAST_SPELL */
    public static final SoundEvent field_193784_dd = reg("entity.illusion_illager.cast_spell");

    /**
     * Builds a new event and puts it into Forge's sound registry when the class loads, unlike
     * Minecraft, which looks each name up in its sound registry after bootstrap and throws when a
     * name is missing or the class is touched too early.
     */
    private static SoundEvent reg(String name) {
        SoundEvent sound = new SoundEvent(new ResourceLocation(name));
        sound.setRegistryName("minecraft:" + name);
        ForgeRegistries.SOUND_EVENTS.register(sound);
        return sound;
    }
}
