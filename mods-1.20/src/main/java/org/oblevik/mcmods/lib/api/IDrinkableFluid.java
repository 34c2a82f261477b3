package org.oblevik.mcmods.lib.api;

import java.util.function.BiFunction;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;

import org.oblevik.mcmods.lib.LiquidType;
import org.oblevik.mcmods.lib.integration.WellnessHelper;

/**
 * A fluid a living being can drink: what one drink of it does (thirst quenched, food healed,
 * potion effects given).
 */
public interface IDrinkableFluid {

    /** A bottle of plain water, fresh each time: the portion a water sip stands for. */
    Supplier<ItemStack> CLEAN_WATER_PORTION = () -> PotionUtils.m_43549_(new ItemStack(Items.f_42589_), Potions.f_43599_);

    /** The portion one hydrating sip stands for (a clean water portion). */
    ItemStack HYDRATING_SIP = CLEAN_WATER_PORTION.get();

    /** The drink taken in one sip (the fluid itself by default). */
    default IDrinkableFluid getDrinkableSip() { return this; }

    /** Food points a drink heals (0 or more). */
    default int getNNHealAmount() { return 0; }

    /** The liquid kind the drink counts as. */
    LiquidType getDrinkValues();

    /** True if the drink can be had even when not thirsty. */
    default boolean isConsumableAlways() { return false; }

    /** The drinker drinks once (the stack is what was drunk from; empty if a stand-in). */
    void onDrunk(ItemStack from, LivingEntity drinker, boolean fromItem);

    /**
     * One sip of a drink: the portion it stands for quenches thirst by its liquid kind and gives the
     * portion's potion effects; bad effects may be cured after.
     */
    abstract class Sip implements IDrinkableFluid {
        private final Supplier<ItemStack> _portion;
        private final boolean _playersOnly;

        protected Sip(Supplier<ItemStack> portion, boolean playersOnly) {
            _portion = portion;
            _playersOnly = playersOnly;
        }

        protected boolean playersOnly() { return _playersOnly; }

        /** The portion the sip stands for, given what was drunk from (a copy of the stack by default). */
        protected ItemStack sample(ItemStack from) {
            return from.m_41777_();
        }

        /** A fresh portion of the kind given (such as {@link #CLEAN_WATER_PORTION}). */
        protected ItemStack sample(Supplier<ItemStack> portion) {
            return portion.get();
        }

        /** The portion the sip stands for when drunk by the drinker. */
        protected ItemStack portion(ItemStack from, LivingEntity drinker) {
            return sample(from.m_41619_() ? _portion.get() : from);
        }

        /** Cures bad effects after the drink; true if anything was done (nothing by default). */
        protected boolean cureBadPotionEffects(LiquidType liquid, LivingEntity drinker, ItemStack portion) {
            return false;
        }

        @Override
        public void onDrunk(ItemStack from, LivingEntity drinker, boolean fromItem) {
            if (playersOnly() && !(drinker instanceof Player)) return;
            final ItemStack portion = portion(from, drinker);
            final LiquidType liquid = getDrinkValues();
            WellnessHelper.quenchThirst(drinker, liquid, portion);
            for (MobEffectInstance e : PotionUtils.m_43547_(portion)) drinker.m_7292_(dose(e, portion));
            cureBadPotionEffects(liquid, drinker, portion);
        }

        /** The effect one sip of the portion gives (the portion's own, by default). */
        protected MobEffectInstance dose(MobEffectInstance effect, ItemStack portion) {
            return new MobEffectInstance(effect);
        }
    }

    /** A sip of a tonic: the portion is made per drinker from a stand-in portion. */
    abstract class TonicSip extends Sip {
        private final BiFunction<ItemStack, LivingEntity, ItemStack> _maker;

        protected TonicSip(BiFunction<ItemStack, LivingEntity, ItemStack> maker) {
            super(() -> new ItemStack(Items.f_42589_), true);
            _maker = maker;
        }

        @Override
        protected ItemStack portion(@Nullable ItemStack from, LivingEntity drinker) {
            return _maker.apply(super.portion(from == null ? ItemStack.f_41583_ : from, drinker), drinker);
        }

        /**
         * A tonic dose lasts a fifth of the potion's effect (at least a tick); a portion flagged
         * hidden ({@code SharedGlue.NBT_TONIC_HIDDEN}) gives it without particles.
         */
        @Override
        protected MobEffectInstance dose(MobEffectInstance effect, ItemStack portion) {
            final boolean hidden = portion.m_41783_() != null && portion.m_41783_().m_128471_(org.oblevik.mcmods.lib.SharedGlue.NBT_TONIC_HIDDEN);
            return new MobEffectInstance(effect.m_19544_(), Math.max(1, effect.m_19557_() / 5), effect.m_19564_(), false, !hidden);
        }
    }
}
