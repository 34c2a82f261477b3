/*
 * Holds the mod's status effects and the potion types made from them, all in static fields that
 * stay null until init() fills them. init() is guarded by a one-shot flag, registers each effect
 * with the Forge potion registry, then builds and registers each potion type from those effects,
 * converting seconds to ticks on the way. The query helpers at the end read effects currently on
 * an entity and so give meaningful answers only after init() has run. Effects must be created
 * before types, since every type reads the effect fields at construction.
 */
package org.oblevik.mcmods.pinklysheep;

import org.apache.commons.lang3.Validate;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.potion.PotionType;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

import org.oblevik.mcmods.pinklysheep.potions.AilingPotion;
import org.oblevik.mcmods.pinklysheep.potions.BleedingPotion;
import org.oblevik.mcmods.pinklysheep.potions.BuffOverloadPotion;
import org.oblevik.mcmods.pinklysheep.potions.CorrosionPotion;
import org.oblevik.mcmods.pinklysheep.potions.CreeperPotion;
import org.oblevik.mcmods.pinklysheep.potions.DousingPotion;
import org.oblevik.mcmods.pinklysheep.potions.FatiguePotion;
import org.oblevik.mcmods.pinklysheep.potions.JumpFailPotion;
import org.oblevik.mcmods.pinklysheep.potions.PinklyPotion;
import org.oblevik.mcmods.pinklysheep.potions.ShockPotion;
import org.oblevik.mcmods.pinklysheep.potions.StandFirmPotion;
import org.oblevik.mcmods.pinklysheep.potions.StimulantPotion;
import org.oblevik.mcmods.pinklysheep.potions.StinkPotion;
import org.oblevik.mcmods.pinklysheep.potions.StuporPotion;
import org.oblevik.mcmods.pinklysheep.potions.VenomPotion;
import org.oblevik.mcmods.pinklysheep.potions.XGravityPotion;

/**
 * The mod's status effects and the potion types brewed from them. Everything stays null until
 * {@link #init()} builds and registers it, once, during pre-init.
 */
public final class PinklyPotions {
    /**
     * Set by init() after the guard check; a second call makes Validate.validState throw
     * IllegalStateException before any field is touched again.
     */
    private static boolean _INITED = false;

    public static Potion AILING, BLEEDING, CORROSION, DOUSING, ENDER_FEVER, FATIGUE, HELLFIRE, INFECTION, JUMP_FAIL, LACERATION,
            PINK_FURY, SHOCK, STAND_FIRM, STUPOR, THE_CRAZIES, VENOM, WOUND_INFECTION, XGRAVITY;
    /** Effects that only the potion types below give. */
    private static Potion CREEPER, STIMULANT, STINK;

    public static PotionType BAD_INFECTION_DEBUFF, BAD_WOUND_INFECTION, BLUDGEONED, DAMAGE_ABSORPTION, DAMAGE_RESISTANCE, STRONG_DAMAGE_RESISTANCE,
            DARKSOUL_INFUSION, INFECTION_DEBUFF, PARASITIC_FATIGUE, POOPER_SCOOPED, SOUL_WITHERING, WEAK_CORROSION, STRONG_CORROSION,
            SEDATION, STRONG_SEDATION, STINK_CLOUD, WEAK_STINK_CLOUD, WITCH_HARMING, STRONG_WITCH_HARMING, VENOM_BITE_SHOCK, VENOM_BITE_TOXIN;

    private PinklyPotions() {
    }

    /**
     * Registers the effect and hands the same instance back so init() can assign it in one
     * statement.
     */
    private static Potion potion(Potion potion) {
        ForgeRegistries.POTIONS.register(potion);
        return potion;
    }

    /**
     * The type's own name gets a "pnk_" prefix while its registry name is the bare name under the
     * pinklysheep namespace; "sedation" becomes type name pnk_sedation with registry name
     * pinklysheep:sedation.
     */
    private static PotionType type(String name, PotionEffect... effects) {
        PotionType type = new PotionType("pnk_" + name, effects);
        type.setRegistryName("pinklysheep", name);
        ForgeRegistries.POTION_TYPES.register(type);
        return type;
    }

    /**
     * Durations are given in seconds and stored in ticks at 20 per second: 90 seconds becomes 1800
     * ticks. An amplifier of 0 is the first level.
     */
    private static PotionEffect effect(Potion potion, int seconds, int amplifier) {
        return new PotionEffect(potion, seconds * 20, amplifier);
    }

    /** Builds and registers every effect and potion type; must be called exactly once. */
    public static void init() {
        // The check runs before the flag is set, so a repeated call fails without re-registering
        // anything.
        Validate.validState(!_INITED, "Potions initialized more than once?!");
        _INITED = true;
        // Effects are built and registered first because the potion types below read these fields;
        // moving a type above its effect would hand it a null potion.
        AILING = potion(new AilingPotion());
        BLEEDING = potion(new BleedingPotion());
        CORROSION = potion(new CorrosionPotion());
        DOUSING = potion(new DousingPotion());
        ENDER_FEVER = potion(new PinklyPotion("ender_fever", true, 0x1E6450));
        FATIGUE = potion(new FatiguePotion("fatigue", true, 0x4A4217, true));
        HELLFIRE = potion(new PinklyPotion("hellfire", true, 0xE25822));
        INFECTION = potion(new PinklyPotion("infection", true, 0x6B8E23));
        JUMP_FAIL = potion(new JumpFailPotion());
        LACERATION = potion(new PinklyPotion("laceration", true, 0x8A0303));
        PINK_FURY = potion(new PinklyPotion("pink_fury", false, 0xFF69B4));
        SHOCK = potion(new ShockPotion());
        STAND_FIRM = potion(new StandFirmPotion());
        STUPOR = potion(new StuporPotion());
        THE_CRAZIES = potion(new BuffOverloadPotion());
        VENOM = potion(new VenomPotion());
        WOUND_INFECTION = potion(new PinklyPotion("wound_infection", true, 0x556B2F));
        XGRAVITY = potion(new XGravityPotion());
        // These three are only reachable through the types below, as they are private.
        CREEPER = potion(new CreeperPotion());
        STIMULANT = potion(new StimulantPotion());
        STINK = potion(new StinkPotion());

        // Each type is registered as it is built; durations are in seconds, so this one gives
        // infection at amplifier 1 for 1800 ticks.
        BAD_INFECTION_DEBUFF = type("bad_infection_debuff", effect(INFECTION, 90, 1));
        BAD_WOUND_INFECTION = type("bad_wound_infection", effect(WOUND_INFECTION, 60, 1));
        BLUDGEONED = type("bludgeoned", effect(MinecraftGlue.Potion_slowness, 5, 1), effect(MinecraftGlue.Potion_nausea, 5, 0));
        DAMAGE_ABSORPTION = type("damage_absorption", effect(MinecraftGlue.Potion_absorption, 120, 1));
        DAMAGE_RESISTANCE = type("damage_resistance", effect(MinecraftGlue.Potion_resistance, 90, 0));
        STRONG_DAMAGE_RESISTANCE = type("strong_damage_resistance", effect(MinecraftGlue.Potion_resistance, 45, 1));
        DARKSOUL_INFUSION = type("darksoul_infusion", effect(STIMULANT, 30, 0), effect(MinecraftGlue.Potion_nausea, 10, 0));
        INFECTION_DEBUFF = type("infection_debuff", effect(INFECTION, 45, 0));
        PARASITIC_FATIGUE = type("parasitic_fatigue", effect(FATIGUE, 30, 1));
        POOPER_SCOOPED = type("pooper_scooped", effect(STINK, 20, 0), effect(MinecraftGlue.Potion_nausea, 5, 0));
        SOUL_WITHERING = type("soul_withering", effect(MinecraftGlue.Potion_wither, 10, 1));
        WEAK_CORROSION = type("weak_corrosion", effect(CORROSION, 30, 0));
        STRONG_CORROSION = type("strong_corrosion", effect(CORROSION, 20, 1));
        // Sedation gives both fatigue and jump failure, the pair that isSedationInEffect checks
        // for.
        SEDATION = type("sedation", effect(FATIGUE, 30, 1), effect(JUMP_FAIL, 30, 0));
        // The strong version doubles the time to 60 seconds (1200 ticks) and raises the amplifiers
        // to 3 and 1.
        STRONG_SEDATION = type("strong_sedation", effect(FATIGUE, 60, 3), effect(JUMP_FAIL, 60, 1));
        STINK_CLOUD = type("stink_cloud", effect(STINK, 45, 1));
        WEAK_STINK_CLOUD = type("weak_stink_cloud", effect(STINK, 30, 0));
        WITCH_HARMING = type("witch_harming", effect(MinecraftGlue.Potion_harm, 1, 0), effect(WOUND_INFECTION, 10, 0));
        STRONG_WITCH_HARMING = type("strong_witch_harming", effect(MinecraftGlue.Potion_harm, 1, 1), effect(WOUND_INFECTION, 20, 1));
        VENOM_BITE_SHOCK = type("venom_bite_shock", effect(SHOCK, 10, 0));
        VENOM_BITE_TOXIN = type("venom_bite_toxin", effect(VENOM, 60, 0));
    }

    /** The extra critical-hit chance that rage (pink fury) gives: 5% per level. */
    public static float getRageCriticalDamageIncrease(EntityLivingBase entity) {
        // A null entity, or one without pink fury, yields no effect and so a bonus of 0.
        final PotionEffect fury = entity == null ? null : entity.func_70660_b(PINK_FURY);
        // The bonus is 0.05 times one more than the value read from the effect: a reading of 0
        // gives 0.05, a reading of 2 gives 0.15.
        return fury == null ? 0F : 0.05F * (fury.func_76458_c() + 1);
    }

    /** Whether the player is doused (wet through) at least as strongly as the given corrosion level. */
    public static boolean isAntiCorrosiveInEffect(EntityPlayer player, int amplifier) {
        // No dousing effect means false; otherwise the dousing level must reach the asked level,
        // so dousing 1 against level 1 is true and dousing 0 against level 1 is false.
        final PotionEffect doused = player.func_70660_b(DOUSING);
        return doused != null && doused.func_76458_c() >= amplifier;
    }

    /** Whether the player is sedated (fatigued and kept from jumping). */
    public static boolean isSedationInEffect(EntityPlayer player) {
        // A null player is never sedated; both effects must be present, so fatigue alone is not
        // enough.
        return player != null && player.func_70644_a(FATIGUE) && player.func_70644_a(JUMP_FAIL);
    }

    /** Whether the entity is slowed, by slowness or fatigue. */
    public static boolean isSlownessInEffect(EntityLivingBase entity) {
        // Either effect alone counts as slowed.
        return entity.func_70644_a(MinecraftGlue.Potion_slowness) || entity.func_70644_a(FATIGUE);
    }
}
