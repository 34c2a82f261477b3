package org.oblevik.mcmods.styledblocks;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.init.MobEffects;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.Item;
import net.minecraft.item.ItemFood;
import net.minecraft.item.ItemPotion;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.potion.PotionType;
import net.minecraft.potion.PotionUtils;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * Static holder of game aliases and helpers; every member is static.
 */
public
class MinecraftGlue
{
    /**
     * These aliases are the same instances as the MobEffects fields, so the == checks in
     * isEffectivelyBad and the removals below match the game's own effects.
     */
    public static final Potion Potion_poison =MobEffects.field_76436_u;
    public static final Potion Potion_harm =MobEffects.field_76433_i;   // instant damage
    public static final Potion Potion_nausea =MobEffects.field_76431_k;
    public static final Potion Potion_blindness =MobEffects.field_76440_q;
    public static final Potion Potion_weakness =MobEffects.field_76437_t;
    public static final Potion Potion_hunger =MobEffects.field_76438_s;
    public static final Potion Potion_digSpeed =MobEffects.field_76422_e;
    public static final Potion Potion_digSlowdown =MobEffects.field_76419_f;
    public static final Potion Potion_moveSpeed =MobEffects.field_76424_c;
    public static final Potion Potion_moveSlowdown =MobEffects.field_76421_d;
    public static final Potion Potion_jump =MobEffects.field_76430_j;
    public static final Potion Potion_wither =MobEffects.field_82731_v;
    public static final Potion Potion_resistance =MobEffects.field_76429_m;
    public static final Potion Potion_healthBoost =MobEffects.field_180152_w;
    public static final Potion Potion_regeneration =MobEffects.field_76428_l;
    public static final Potion Potion_strength =MobEffects.field_76420_g;
    
    /**
     * Manages potion stuff with a helper for <tt>PotionEffect</tt>.
     */
    public static final
    class Potions
    {
        /**
         * An effect counts as likely forever only when its remaining duration exceeds 0x3FFFFFFF
         * ticks, about half of Integer.MAX_VALUE. newForeverEffect starts at Integer.MAX_VALUE, so
         * such an effect stays above this threshold for over a billion ticks of countdown. A null
         * effect returns false.
         */
        private static final int _FOREVER_THRESHOLD_DURATION =0x3FFFFFFF;

        /**
         * Hueristic that checks if the PotionEffect passed is unlikely to go away.
         * @param e a potion effect (can be null)
         * @return true if most likely to be forever, false if not
         */
        public static final boolean isLikelyForever(PotionEffect e)
        { return (e!=null && e.func_76459_b()>_FOREVER_THRESHOLD_DURATION); }
        
        /**
         * Create a new <tt>ItemStack</tt> of a water bottle with the 
         * specified potion type.
         * @param potion type
         * @return the potion bottle
         */
        public static final ItemStack newPotionHeldItem(PotionType potion) {
            ItemStack potionitem =new ItemStack(Items_potion_water);
            // When the type's registry name is not found by this lookup, the type's effects are
            // written onto the bottle as individual custom effects. Otherwise the bottle is tagged
            // with the type itself. A null type throws.
            if (!PotionType.field_185176_a.func_148741_d(potion.getRegistryName())) {
                potionitem =PotionUtils.func_185184_a(potionitem, potion.func_185170_a());
            }
            else {
                potionitem =PotionUtils.func_185188_a(potionitem, potion);
            }
            return potionitem;
        }

        /**
         * New potion effect instance generated with the specified user
         * settings.
         * @param potion potion called for (required)
         * @param duration time in game ticks
         * @param amplifier effect amplifier
         * @param isAmbientEffect if true marks the effect as ambient
         * @param showParticles if true shows particles around the entity
         * @return a new potion effect instance
         */
        public static final PotionEffect newPotionEffect(Potion potion, int duration, int amplifier, boolean isAmbientEffect, boolean showParticles) {
            return new PotionEffect(potion, duration, amplifier, isAmbientEffect, showParticles);
        }
        
        /**
         * Potion effect with the default ambient and particle settings.
         * @param potion potion called for (required)
         * @param duration time in game ticks
         * @param amplifier effect amplifier
         * @return a new potion effect instance
         */
        public static final PotionEffect newPotionEffect(Potion potion, int duration, int amplifier) {
            return new PotionEffect(potion, duration, amplifier); 
        }
        
        /**
         * Potion effect created in a way that mirrors how the PotionType effects
         * are generated: not ambient, with particles.
         * @param potion potion called for
         * @param duration_secs time in seconds not ticks
         * @param amplifier effect amplifier
         * @return a new potion effect instance
         */
        public static final PotionEffect newPotionTypeEffect(Potion potion, int duration_secs, int amplifier) {
            // duration_secs is turned into ticks with int arithmetic, so a very large value wraps
            // around to a negative duration. Callers must keep duration_secs small enough for the
            // product to fit in an int; the same holds for every seconds-based helper below.
            return new PotionEffect(potion, duration_secs * SECS_TO_TICKS_DURATION_MULTIPLIER(), amplifier, false, true);
        }
        
        /**
         * Like {@link #newPotionTypeEffect(Potion, int, int)} but without particles.
         * @param potion potion called for
         * @param duration_secs time in seconds not ticks
         * @param amplifier effect amplifier
         * @return a new potion effect instance
         * @see #newPotionTypeEffect(Potion, int, int)
         */
        public static final PotionEffect newHiddenPotionTypeEffect(Potion potion, int duration_secs, int amplifier) {
            return new PotionEffect(potion, duration_secs * SECS_TO_TICKS_DURATION_MULTIPLIER(), amplifier, false, false);
        }
        
        /**
         * Creates a <tt>StubbornPotionEffect</tt> with the given settings.
         * @param potion 
         * @param duration time in game ticks
         * @param amplifier effect amplifier
         * @param isAmbientEffect if true marks the effect as ambient
         * @param showParticles if true shows particles around the entity
         * @return a new stubborn potion effect
         * @see #newPotionEffect(Potion, int, int) 
         */
        public static final PotionEffect newStubbornPotionEffect(Potion potion, int duration, int amplifier, boolean isAmbientEffect, boolean showParticles) {
            return new StubbornPotionEffect(potion,duration,amplifier,isAmbientEffect,showParticles);
        }

        /**
         * Convenience method that creates a potion effect with the maximum
         * duration and ambient = false and particles = false, so effect is
         * 'indefinite'.
         * @param potion
         * @param amplifier
         * @return potion effect with very long duration
         */
        public static final PotionEffect newForeverEffect(Potion potion, int amplifier) {
            // Integer.MAX_VALUE is above the isLikelyForever threshold, so effects made here are
            // reported as likely forever.
            return new PotionEffect(potion, Integer.MAX_VALUE, amplifier, false,false);
        }

        /**
         * Convenience method to remove the specified effect by potion. The
         * call is basically an alias for<pre>
         *      <tt>entity.func_184589_d(potion);</tt>
         * </pre>
         * @param entity
         * @param potioneffect
         */
        public static final void removePotionEffect(@Nonnull EntityLivingBase entity, @Nonnull Potion potioneffect) {
            entity.func_184589_d(potioneffect);
        }

        /**
         * Bulk remove effects using all the potion effect types contained in
         * the specified <tt>PotionType</tt>.
         * @param entity
         * @param potion
         */
        public static final void removePotionEffect(@Nonnull EntityLivingBase entity, @Nonnull PotionType potion) {
            // Removal goes by each potion the type contains, not by amplifier or duration, so an
            // active effect of the same potion from another source is removed too. A type with no
            // effects removes nothing.
            for (PotionEffect e : potion.func_185170_a()) { entity.func_184589_d(e.func_188419_a()); }
        }

        /**
         * Wrapper for the core <tt>EntityLivingBase.curePotionEffects</tt>
         * method.
         * @param entity to clear of their effects
         * @param withItem the curative item
         * @see #cureAllBadEffects(EntityLivingBase)
         */
        public static final void curePotionEffects(EntityLivingBase entity, ItemStack withItem) {
            entity.curePotionEffects(withItem);
        }

        /**
         * Adds a new potion effect to the passed entity but using the
         * duration_secs value not raw ticks (see
         * {@link #newPotionEffect(Potion, int, int, boolean, boolean) }).
         * No error checking is done for you on the duration_secs, amplifier, etc.
         * @param living
         * @param potion
         * @param duration_secs time in seconds not ticks
         * @param amplifier effect amplifier
         * @param ambient if true marks the effect as ambient
         * @param particles if true shows particles
         */
        public static final void addPotionEffect(EntityLivingBase living,Potion potion,int duration_secs,int amplifier,boolean ambient,boolean particles) {
            // Seconds are converted to ticks before the effect is built. No range checks are made
            // on any argument.
            living.func_70690_d(newPotionEffect(potion, duration_secs*SECS_TO_TICKS_DURATION_MULTIPLIER(),amplifier,ambient,particles));
        }
        public static final void addPotionEffect(EntityLivingBase living,Potion potion,int duration_secs,int amplifier) {
            living.func_70690_d(newPotionEffect(potion,duration_secs*SECS_TO_TICKS_DURATION_MULTIPLIER(),amplifier));
        }

        /**
         * Adds a potion effect to a food item, using the passed effect chance.
         * @param food
         * @param potion
         * @param duration_secs time in seconds not ticks
         * @param amplifier effect amplifier
         * @param effect_chance 0.0-1.0f hit
         */
        public static final
        void addPotionEffect(ItemFood food, Potion potion, int duration_secs, int amplifier, float effect_chance) {
            // effect_chance is passed through unchanged as the chance, 0.0 to 1.0, that the effect
            // applies when the food is eaten.
            food.func_185070_a(newPotionEffect(potion, duration_secs*SECS_TO_TICKS_DURATION_MULTIPLIER(), amplifier),effect_chance);
        }
        
        /**
         * Adds copies of all the effects within a potion type to the 
         * specific entity.
         * @param victim
         * @param potion
         * @see #addPotionEffect(EntityLivingBase, Potion, int, int, Object[]) 
         */
        public static final
        void addPotionEffects(@Nonnull EntityLivingBase victim, @Nonnull PotionType potion) {
            for (PotionEffect e : potion.func_185170_a()) {
                // Each effect of the type is copied so every victim holds its own instance. The
                // entity counts its effect's duration down as time passes, and the type's effects
                // are shared definitions.
                victim.func_70690_d(new PotionEffect(e));
            }
        }
        
        /**
         * Adds a potion effect with one or more curative items in a single
         * call. The caller may pass a mix of stacks and item types for the
         * curatives.
         * @param victim entity receiving the effect
         * @param potion potion called for
         * @param duration_secs time in seconds not ticks
         * @param amplifier effect amplifier
         * @param optional_cures must be ItemStack or Item
         */
        public static final
        void addPotionEffect(EntityLivingBase victim, Potion potion, int duration_secs, int amplifier, Object ... optional_cures) {
            final PotionEffect potioneffect =newPotionEffect(potion,duration_secs*SECS_TO_TICKS_DURATION_MULTIPLIER(),amplifier);
            // A null varargs array adds no cures. Each element must be an ItemStack or an Item;
            // any other type throws ClassCastException before the effect is applied, so the entity
            // gets nothing.
            if (optional_cures!=null) for (Object o : optional_cures) {
                potioneffect.addCurativeItem(o instanceof ItemStack ? (ItemStack)o : new ItemStack((Item)o));
            }
            victim.func_70690_d(potioneffect);
        }
        
        /**
         * Works like {@link #addPotionEffect(EntityLivingBase, Potion, int, int, boolean, boolean) } only using
         * the stubborn potion effect instead of regular.
         * @param entity
         * @param potion
         * @param duration_secs time in seconds not ticks
         * @param amplifier effect amplifier
         * @param ambient if true marks the effect as ambient
         * @param particles if true shows particles
         */
        public static final void addStubbornPotionEffect(EntityLivingBase entity, Potion potion, int duration_secs, int amplifier, boolean ambient, boolean particles) {
            entity.func_70690_d(newStubbornPotionEffect(potion, duration_secs*SECS_TO_TICKS_DURATION_MULTIPLIER(),amplifier,ambient,particles));
        }
        /**
         * Adds a <tt>StubbornPotionEffect</tt> to an entity using the same
         * values as<pre>
         *      <tt>{@link #addPotionEffect(EntityLivingBase, Potion, int, int, Object[])}</tt>
         * </pre>
         * @param entity
         * @param potion
         * @param duration_secs
         * @param amplifier
         * @param optional_cures
         */
        public static final
        void addStubbornPotionEffect(EntityLivingBase entity, Potion potion, int duration_secs, int amplifier, Object ... optional_cures) {
            // The stubborn effect here is always created not ambient and without particles. Cures
            // follow the same rules as the regular addPotionEffect: ItemStack or Item only, and a
            // null array adds none.
            final PotionEffect potioneffect =newStubbornPotionEffect(potion, duration_secs*SECS_TO_TICKS_DURATION_MULTIPLIER(),amplifier,false,false);
            if (optional_cures!=null) for (Object o : optional_cures) {
                potioneffect.addCurativeItem(o instanceof ItemStack ? (ItemStack)o : new ItemStack((Item)o));
            }
            entity.func_70690_d(potioneffect);
        }
        
        /**
         * Works like {@link #addPotionEffect(EntityLivingBase, Potion, int, int, boolean, boolean) } only using
         * the magnifying potion effect.
         * @param entity
         * @param potion
         * @param duration_secs time in seconds not ticks
         * @param amplifier effect amplifier
         * @param ambient if true marks the effect as ambient
         * @param particles if true shows particles
         */
        public static final void addMagniferPotionEffect(EntityLivingBase entity,Potion potion,int duration_secs,int amplifier,boolean ambient,boolean particles) {
            PotionEffect e =new MagnifyingPotionEffect(potion, duration_secs*SECS_TO_TICKS_DURATION_MULTIPLIER(),amplifier,ambient,particles);
            entity.func_70690_d(e);
        }

        /**
         * Determines whether the specific player has an active potion effect that
         * can be removed by the specified item.
         * @param player of note (must not be null)
         * @param cure test item (can be null or empty)
         * @return true if the passed item can remove a currently active effect
         */
        public static final boolean isCurative(@Nonnull EntityPlayer player, ItemStack cure) {
            // A null or empty cure is never curative, so the effect loop is skipped. Returns true
            // at the first active effect that accepts the item.
            if (!ItemStacks_isEmpty(cure)) {
                for (PotionEffect e : player.func_70651_bq()) {
                    if (e.isCurativeItem(cure)) { return true; }
                }
            }
            return false;
        }
        
        /**
         * Convenience method to add a regeneration potion effect to an
         * already created food item; the effect always applies.
         * @param food to consume and give the player a kick
         * @param duration measured in *seconds* not ticks!
         * @param amplifier
         */
        public static final void addMilkBasedRegenEffect(ItemFood food, int duration, int amplifier) {
            // The 1.0f chance means the regeneration applies on every eating. The duration is in
            // seconds and is converted to ticks by addPotionEffect.
            addPotionEffect(food, Potion_regeneration, duration, amplifier, 1.0f);
        }
        
        /**
         * Convenience method to add a regeneration potion effect to an
         * already created food item. The duration is 15 seconds and the 
         * amplifier is 2. Effect applies all the time.
         * @param food to consume and give the player a kick
         */
        public static final void addMilkBasedRegenEffect(ItemFood food) {
            // 10+5 gives 15 seconds of regeneration at amplifier 2, applied every time the food is
            // eaten.
            addMilkBasedRegenEffect(food, 10+5, 2);
        }
        
        /**
         * Removes every active effect, good or bad, from a living entity.
         * @param player severed of all effects
         * @see #cureBadPotionEffectsWithMilkBucket(EntityPlayer)
         */
        public static final void removeAllEffects(@Nullable EntityLivingBase player) {
            if (player!=null && player.func_70089_S()) {
                // The active effects are copied into a separate list before any removal, because
                // removing from the collection while iterating it directly would fail with a
                // concurrent modification error. A null entity, or one failing the func_70089_S
                // check, is left untouched.
                final List<PotionEffect> all =new ArrayList<PotionEffect>(player.func_70651_bq());
                for (PotionEffect goodOrBad : all) {
                    player.func_184589_d(goodOrBad.func_188419_a());
                }
            }
        }

        /**
         * Determines if the effect reported is bad. We keep this logic
         * separated from {@link #cureAllBadEffects} so inclusion can be
         * determined ahead of time.
         * @param effect potion effect to check (must not be null)
         * @return true if effect is NOT a good effect
         */
        public static final boolean isEffectivelyBad(PotionEffect effect) {
            final Potion potion =effect.func_188419_a();
            // Starts from the potion's own func_76398_f flag; a potion flagged there is bad
            // whatever its amplifier. Otherwise an effect counts as bad only when its amplifier is
            // negative and its potion is health boost, speed, resistance, jump or dig speed. For
            // example, resistance with amplifier -3 is bad, while strength or regeneration with a
            // negative amplifier is still treated as good. A null effect throws.
            boolean is =potion.func_76398_f();
            if (!is) {
                // things like resistance set to -3 can be bad like harm
                final boolean inversed =(effect.func_76458_c()<0);
                if (inversed) {
                    if (potion==Potion_healthBoost || potion==Potion_moveSpeed ||
                        potion==Potion_resistance || potion==Potion_jump || potion==Potion_digSpeed) {
                        is =true;
                    }
                }
            }
            return is;
        }
        
        /**
         * Removes all potion effects that are effectively bad.
         * @see #isEffectivelyBad(PotionEffect)
         * @param player severed of all pain (but good times are retained)
         */
        public static final void cureAllBadEffects(@Nullable EntityLivingBase player) {
            if (player!=null) {
                final Collection<PotionEffect> effects =player.func_70651_bq();
                // Bad potions are collected first and removed in a second pass, so the live effect
                // collection is never changed while it is being iterated. The list is allocated
                // only once a bad effect is found, so an entity with no bad effects costs no
                // allocation.
                List<Potion> remove =null;
                for (PotionEffect effect : effects) {
                    if (isEffectivelyBad(effect)) {
                        if (remove==null) { remove=new ArrayList<Potion>(); }
                        remove.add(effect.func_188419_a());
                    }
                }
                if (remove!=null) {
                    for (Potion badpotion : remove) {
                        player.func_184589_d(badpotion);
                    }
                }
            }
        }

        /**
         * Choose a few things to 'cure' or otherwise remove from the affected
         * player (and a few things to leave alone): harm, blindness, nausea,
         * poison and hunger. Honors the supplied flags to remove more things.
         * @param player curing
         * @param curewither if true will also remove wither and negative resistance
         * @param cureboosts if true will also apply the muscle boost cure
         * @see #cureBadPotionEffectsWithMilkBucket(EntityPlayer)
         * @see #cureBadPotionEffectsWithMuscleBoost(EntityPlayer)
         */
        public static final void cureBadPotionEffectsWithMilk(@Nullable EntityPlayer player, boolean curewither, boolean cureboosts) {
            // A null player does nothing. Harm, blindness, nausea, poison and hunger are always
            // removed. Wither, negative resistance and the muscle boost cures are removed only
            // when their flags are set.
            if (player!=null) {
                player.func_184589_d(Potion_harm);
                player.func_184589_d(Potion_blindness);
                player.func_184589_d(Potion_nausea);
                player.func_184589_d(Potion_poison);
                player.func_184589_d(Potion_hunger);
                if (curewither) {
                    player.func_184589_d(Potion_wither);
                    final PotionEffect e =player.func_70660_b(Potion_resistance);
                    // Only a negative resistance amplifier is cured; a positive resistance effect
                    // is left in place.
                    if (e!=null && e.func_76458_c()<0) { player.func_184589_d(Potion_resistance); }
                }
                if (cureboosts) { cureBadPotionEffectsWithMuscleBoost(player); }
            }
        }

        /**
         * Removes all effectively bad effects and then gives the player a
         * 10-second regeneration effect with amplifier 2.
         * @param player curing (and regenerating)
         * @see #cureBadPotionEffectsWithMilk(EntityPlayer, boolean, boolean)
         */
        public static final void cureBadPotionEffectsWithMilkBucket(@Nullable EntityPlayer player) {
            if (player!=null) {
                // Bad effects are cleared before regeneration is added. The regeneration has a
                // positive amplifier, so it does not count as bad. The 10 passed here is seconds,
                // not ticks.
                cureAllBadEffects(player);
                addPotionEffect(player, Potion_regeneration, 10, 2, false, false);
            }
        }
        
        /**
         * Removes these potion effects (as though they were never there):
         * <li>weakness</li>
         * <li>slowdown</li>
         * <li>dig slowdown</li>
         * <li>negative jump boost (if present)</li>
         * @param player curing
         * @see #cureBadPotionEffectsWithMilk(EntityPlayer, boolean, boolean)
         */
        public static final void cureBadPotionEffectsWithMuscleBoost(EntityPlayer player) {
            if (player!=null) {
                player.func_184589_d(Potion_weakness);
                player.func_184589_d(Potion_moveSlowdown);
                player.func_184589_d(Potion_digSlowdown);
                PotionEffect e =player.func_70660_b(Potion_jump);
                // Jump is removed only when its amplifier is negative, so a real jump boost
                // survives the cure.
                if (e!=null && e.func_76458_c()<0) { player.func_184589_d(Potion_jump); }
            }
        }
        
        /**
         * For the given number of minutes, with amplifier 1:
         * <li>health boost</li>
         * <li>strength</li>
         * <li>resistance</li>
         * @param player the adventurer with gains
         * @param duration_mins if &lt;= 0 defaults to 2 mins
         */
        public static final void addMuscleBoostPotionEffect(EntityPlayer player, int duration_mins) {
            if (player!=null) {
                // A zero or negative duration falls back to 2 minutes. Minutes become seconds
                // here, and addPotionEffect turns seconds into ticks; for example, 3 minutes gives
                // 180 seconds for each of the three effects.
                if (duration_mins<=0) { duration_mins =2; }
                final int duration =60*duration_mins;
                addPotionEffect(player,Potion_healthBoost,duration,1,false,false);
                addPotionEffect(player,Potion_strength,duration,1,false,false);
                addPotionEffect(player,Potion_resistance,duration,1,false,false);
            }
        }

        /**
         * Applies the muscle boost cure and then the muscle boost effects.
         * @param player effected
         * @param duration_mins duration of the boost in minutes
         * @see #cureBadPotionEffectsWithMuscleBoost(EntityPlayer)
         * @see #addMuscleBoostPotionEffect(EntityPlayer, int)
         */
        public static final void onMuscleFoodEaten(EntityPlayer player, int duration_mins) {
            // The cure runs before the boosts are added. None of the potions the cure removes are
            // among those added, so the fresh boosts survive.
            cureBadPotionEffectsWithMuscleBoost(player);
            addMuscleBoostPotionEffect(player, duration_mins);
        }

        public static final ItemStack newTippedArrow(PotionType effect) {
            final ItemStack arrow =new ItemStack(Items_tipped_arrow);
            return PotionUtils.func_185188_a(arrow, effect);
        }
        
        /**
         * Private constructor, so Potions is used only through its static methods.
         */
        private Potions() { }        
    }
    
    public static final ItemPotion Items_potion_water = Items.field_151068_bn;
    public static final Item Items_tipped_arrow = Items.field_185167_i;
    
    public static final Material Material_water = Material.field_151586_h;
    
    /**
     * Manages commonly needed audio effects.
     */
    public static final
    class Effects
    {
        /**
         * Plays a world event with no extra data.
         * @param eventid world event id
         * @param world to play it in
         * @param at where
         * @see #play(int, World, BlockPos, int) 
         */
        public static final void play(int eventid, World world, BlockPos at) {
            world.func_175718_b(eventid, at, 0);
        }
        /**
         * Plays a world event with the given extra data.
         * @param eventid world event id
         * @param world to play it in
         * @param at where
         * @param data event data
         * @see #play(int, World, BlockPos) 
         */
        public static final void play(int eventid, World world, BlockPos at, int data) {
            world.func_175718_b(eventid, at, data);
        }

        /**
         * Plays the break effects of the specified block.
         * @param world to play it in
         * @param at location of block (such as where it used to be)
         * @param init block that was destroyed
         * @see #play(int, World, BlockPos, int) 
         */
        public static final void playThisBlockBreak(World world, BlockPos at, Block init) {
            // The block's numeric id is passed as the event data, so the event shows that block's
            // break effects.
            world.func_175718_b(BLOCK_BREAK_SFX(), at, Block.func_149682_b(init));
        }
        /**
         * Plays the bonemeal sparkle effect at the block.
         * @param world to play it in
         * @param at target
         * @see #play(int, World, BlockPos) 
         */
        public static final void playHappySplashed(World world, BlockPos at) {
            play(BONEMEAL_SPARKLE_SFX(), world, at);
        }
        /**
         * Plays the bonemeal sparkle effect at the block. Used
         * when targeted block was fertilized.
         * @param world to play it in
         * @param at target
         * @see #play(int, World, BlockPos) 
         */
        public static final void playFertilizedSuccessfully(World world, BlockPos at) {
            play(BONEMEAL_SPARKLE_SFX(), world, at);
        }
        /**
         * Sound normally heard when using a hoe to till a block.
         * @param world to play it in
         * @param at target
         */
        public static final void playUsedHoeSuccessfully(World world, BlockPos at) {
            world.func_184133_a(null, at, SoundEvents.field_187693_cj, SoundCategory.BLOCKS, 1.0f, 1.0f);
        }
        /**
         * Plays the potion splash effect at the target with a fixed color.
         * @param world to play it in
         * @param at target
         */
        public static final void playPoisonSplashed(World world, BlockPos at) {
            // 32660 is passed as the event data and fixes the splash color, per the method's
            // contract.
            world.func_175718_b(POTION_SFX(), at, 32660);
        }        
        /**
         * Play the sound for an item being manually thrown from the player.
         * @param world to echo through
         * @param player performing throw
         * @param sound sound to play
         * @param volume
         * @param pitch
         */
        public static final void playThrowingItemSound(World world, @Nonnull EntityPlayer player, SoundEvent sound, float volume, float pitch) {
            // The vertical coordinate is raised by 0.5 from the player's position, as in most
            // player sounds in this class.
            world.func_184148_a(null,player.field_70165_t,player.field_70163_u+0.5D,player.field_70161_v, sound, SoundCategory.PLAYERS, volume, pitch);
        }
        /**
         * Plays a click sound when the player tries but fails to use an item.
         * @param world to echo through
         * @param player hearer of the click
         */
        public static final void playUseItemFailedSound(World world, @Nonnull EntityPlayer player) {
            world.func_184148_a(null,player.field_70165_t,player.field_70163_u+0.5D,player.field_70161_v,
                RANDOM_CLICK_SOUND(),SoundCategory.BLOCKS,0.9f,(player.func_70681_au().nextFloat()*0.1f)+0.9f);
        }
        /**
         * Plays a fizz sound at the player for a targeted item use.
         * @param world to echo through
         * @param player player-targeter
         */
        public static final void playTargetedItemSound(World world, @Nonnull EntityPlayer player) {
            world.func_184148_a(null,player.field_70165_t,player.field_70163_u+0.5D,player.field_70161_v,
                    RANDOM_FIZZ_SOUND(),SoundCategory.NEUTRAL,0.9f,(player.func_70681_au().nextFloat()*0.1f)+0.9f);
        }
        /**
         * Plays the dispenser success or failed dispatch world event.
         * @param world to be loud in
         * @param at dispenser's block
         * @param successful if true plays <tt>DISPENSER_SUCCEEDED_SFX</tt>
         */
        public static final void playDispenserSound(World world, BlockPos at, boolean successful) {
            // The data is always 0; only the event id depends on success.
            world.func_175718_b((successful ? DISPENSER_SUCCEEDED_SFX() : DISPENSER_FAILED_SFX()), at, 0);
        }
        /**
         * Plays a fizz sound at the center of the given position with a
         * random pitch and the passed volume.
         * @param world
         * @param at could be a block or entity location
         * @param volume sssssssss-volume
         */
        public static final void playExtinguishingHissss(World world, BlockPos at, float volume) {
            // Adding 0.5 to each coordinate places the sound at the block center. Pitch varies
            // between 0.9 and 1.0.
            world.func_184148_a(null, at.func_177958_n()+0.5D,at.func_177956_o()+0.5D,at.func_177952_p()+0.5D,
                RANDOM_FIZZ_SOUND(),SoundCategory.NEUTRAL,volume, (world.field_73012_v.nextFloat()*0.1f+0.9f));
        }
        /**
         * Plays a hissing sound from the player at volume 0.7 with a random
         * pitch of 1.2-2.0f.
         * @param world
         * @param player
         */
        public static final void playExtinguishedBurning(World world, @Nonnull EntityPlayer player) {
            // Pitch is 1.6 plus the difference of two random floats times 0.4. The difference lies
            // between -1 and 1, so pitch ranges from 1.2 to 2.0, clustered near 1.6.
            player.func_184185_a(SoundEvents.field_187541_bC, 0.7f, 1.6f+(world.field_73012_v.nextFloat()-world.field_73012_v.nextFloat())*0.4f);
        }
        /**
         * Dramatic, heavy falling sound. Anvils are a comin'!
         * @param world
         * @param at
         */
        public static final void playVeryHeavyThingLanded(World world, BlockPos at) {
            play(ANVIL_LANDED_SFX(), world, at);
        }
        /**
         * Versatile version of <tt>playSound</tt> to use; a null category
         * defaults to <tt>NEUTRAL</tt>.
         * @param sound
         * @param category
         * @param volume
         * @param pitch
         */
        public static final void playSound(World world, @Nonnull EntityPlayer player, SoundEvent sound, SoundCategory category, float volume, float pitch) {
            // A null category falls back to NEUTRAL. The player must not be null.
            world.func_184148_a(null,player.field_70165_t,player.field_70163_u+0.5D,player.field_70161_v,
                    sound,(category==null ? SoundCategory.NEUTRAL : category),volume,pitch);
        }
        /**
         * Version of <tt>playSound</tt> that passes the player as the
         * sound's source player -- categorizes the sound as type <tt>PLAYERS</tt>.
         * @param sound
         * @param volume
         * @param pitch
         */
        public static final void playSoundFor(World world, @Nonnull EntityPlayer player, SoundEvent sound, float volume, float pitch) {
            // Unlike playSound, the player is passed as the sound's source rather than null.
            world.func_184148_a(player,player.field_70165_t,player.field_70163_u+0.5D,player.field_70161_v,
                    sound,SoundCategory.PLAYERS,volume,pitch);
        }
        /**
         * Simple version of <tt>playSound</tt> that computes location for you.
         * <p>Categorizes the sound as type <tt>PLAYERS</tt> for the mixer.</p>
         * @param sound
         * @param volume
         * @param pitch
         * @see #playAttackedSound
         * @see #playSoundFor(World, EntityPlayer, SoundEvent, float, float) 
         * @see #playMagicalInteraction
         */
        public static final void playSound(World world, @Nonnull EntityPlayer player, SoundEvent sound, float volume, float pitch) {
            world.func_184148_a(null,player.field_70165_t,player.field_70163_u+0.5D,player.field_70161_v,
                    sound,SoundCategory.PLAYERS,volume,pitch);
        }
        /**
         * Works like <tt>playSound</tt> only sets the sound to <tt>HOSTILE</tt>
         * category.
         */
        public static final void playAttackedSound(World world, @Nonnull EntityPlayer player, SoundEvent sound, float volume, float pitch) {
            world.func_184148_a(null,player.field_70165_t,player.field_70163_u+0.5D,player.field_70161_v,
                    sound,SoundCategory.HOSTILE,volume,pitch);
        }
        /**
         * Works like <tt>playSound</tt> only sets the sound to <tt>BLOCKS</tt>
         * category.
         * @param world
         * @param player
         * @param sound
         * @param volume
         * @param pitch
         */
        public static final void playBlockSound(World world, @Nonnull EntityPlayer player, SoundEvent sound, float volume, float pitch) {
            world.func_184148_a(null,player.field_70165_t,player.field_70163_u+0.5D,player.field_70161_v,
                    sound,SoundCategory.BLOCKS,volume,pitch);
        }
        /**
         * Plays the sparkle sound at the player in the <tt>RECORDS</tt> category.
         * @param world
         * @param player
         * @param volume
         * @param pitch
         */
        public static final void playMagicalInteraction(World world, @Nonnull EntityPlayer player, float volume, float pitch) {
            world.func_184148_a(null,player.field_70165_t,player.field_70163_u+0.5D,player.field_70161_v,
                SPARKLE_SOUND(),SoundCategory.RECORDS,volume,pitch);
        }
        /**
         * @param world
         * @param player
         * @param volume
         * @param pitch
         * @see #playFoodConsumed(World, EntityPlayer)
         */
        public static final void playFoodConsumed(World world, EntityPlayer player, float volume, float pitch) {
            playSound(world, player, PLAYER_BURP_SOUND(), volume,pitch);
        }

        /**
         * Similar to ... playFoodConsumed(world, player, 0.5f, 0.9 to 1.0f) only its baked in.
         * @param world
         * @param player
         * @see #playFoodConsumed(World, EntityPlayer, float, float) 
         */
        public static final void playFoodConsumed(World world, EntityPlayer player) {
            // Volume 0.5 and a pitch between 0.9 and 1.0 are fixed here.
            playSound(world,player,PLAYER_BURP_SOUND(),0.5f, (world.field_73012_v.nextFloat()*0.1f)+0.9f);
        }
        /**
         * Plays a chomping sound centered on the plant's block.
         */
        public static final void playFeedMeSeymourChomp(World world, EntityPlayer player, BlockPos plant) {
            world.func_184148_a(null, plant.func_177958_n()+0.5D,plant.func_177956_o()+0.5D,plant.func_177952_p()+0.5D,
                 SoundEvents.field_187537_bA, SoundCategory.NEUTRAL, 0.9f, world.field_73012_v.nextFloat()*0.1f+0.9f);
        }
        /**
         * @param world
         * @param player
         * @see #playFoodConsumed(World, EntityPlayer, float, float)
         */
        public static final void playXpEaten(World world, @Nonnull EntityPlayer player) {
            // burp at low volume
            playSound(world,player,PLAYER_BURP_SOUND(), 0.15f, 0.5f*((world.field_73012_v.nextFloat()-world.field_73012_v.nextFloat())*0.7f+1.8f));
        }
        /**
         * Plays either the soft burp sound or a fixed vanilla sound.
         * @param world
         * @param player receiving
         * @param winner true if burp
         */
        public static final void playXpSiphonedFrom(World world, EntityPlayer player, boolean winner) {
           // Both outcomes share volume 0.5 and a pitch between 0.9 and 1.0; only the sound
           // differs.
           playSound(world,player,
                  (winner ? PLAYER_BURP_SOUND() : SoundEvents.field_187664_bz),0.5f,(world.field_73012_v.nextFloat()*0.1f)+0.9f);
        }
        
        /**
        * Plays the XP interaction sound with the same pitch as
        * {@link #playXpEaten(World, EntityPlayer) } and the given volume.
        * @param world loud loud loud
        * @param player to service
        * @param volume (vs 0.15f from playXpEaten)
        */
       public static final void playXpOffLoaded(World world, EntityPlayer player, float volume) {
           // Pitch is 0.5 times (the difference of two random floats times 0.7, plus 1.8). With
           // the difference between -1 and 1, this gives about 0.55 to 1.25, centered on 0.9, the
           // same as playXpEaten.
           playSound(world, player, 
               XP_INTERACT_SOUND(), volume, 0.5f*((world.field_73012_v.nextFloat()-world.field_73012_v.nextFloat())*0.7f+1.8f));
       } 
       /**
        * Plays the sound of a bucket scooping up the liquid.
        * @param liquid null to default to water
        */
       public static final void playBucketOfLiquidScoopedUp(World world, EntityPlayer player, @Nullable Material liquid) {
           // A null liquid defaults to water before the sound is looked up.
           playSound(world, player, LIQUID_SCOOPED_SOUND(liquid==null ? Material_water : liquid), 1.f, 1.f);
      }
       /**
        * Plays the sound of a bucket emptying the liquid.
        * @param liquid null defaults to water
        */
      public static final void playBucketOfLiquidPlacedDown(World world, EntityPlayer player, @Nullable Material liquid) {
           playSound(world,player,LIQUID_PUTDOWN_SOUND(liquid==null ? Material_water : liquid), 1.f, 1.f);
      }
       /**
       * Plays the sound of a bottle being filled with water.
       * @param world
       * @param player
       */ 
      public static final void playBottleOfWaterScoopedUp(World world, EntityPlayer player) {
          // Unlike the other player sounds, this one plays at the player's own position without
          // the 0.5 offset, and the player is passed as the source.
          world.func_184148_a(player, player.field_70165_t,player.field_70163_u,player.field_70161_v,
               SoundEvents.field_187615_H, SoundCategory.NEUTRAL, 1.f, 1.f);
      }
      /**
       * Plays an explosion-like sound at the block position.
       * @param world
       * @param player (can be null)
       * @param at where to play
       * @see #playGodsBOOM(World, EntityPlayer, BlockPos, boolean) 
       */
      public static final void playBlockBOOM(World world, @Nullable EntityPlayer player, BlockPos at) {
          // Block coordinates are used as they are, so the sound comes from the block's corner
          // rather than its center as in playGodsBOOM.
          world.func_184148_a(player, at.func_177958_n(),at.func_177956_o(),at.func_177952_p(),
               SoundEvents.field_187539_bB, SoundCategory.BLOCKS, 1.f, 1.f);
      }
      /**
       * Plays thunder-like weather sounds at the center of the block. If
       * <tt>fromOnHigh</tt> is true a very loud, far-reaching sound is played
       * first.
       * @param world
       * @param player
       * @param at where to play
       * @param fromOnHigh if true adds the far-reaching sound
       */
      public static final void playGodsBOOM(World world, @Nullable EntityPlayer player, BlockPos at, boolean fromOnHigh) {
          final double x =at.func_177958_n()+0.5D;
          final double y =at.func_177956_o()+0.5D;
          final double z =at.func_177952_p()+0.5D;
          if (fromOnHigh) {
              // Volume 10000 makes this thunder reach far away; its pitch varies from 0.8 to 1.0.
              world.func_184148_a(null,x,y,z, SoundEvents.field_187754_de, SoundCategory.WEATHER,
                 10000.f, 0.8f+world.field_73012_v.nextFloat()*0.2f);
          }
          // Always played after the optional far-reaching sound, at volume 2 with pitch between
          // 0.5 and 0.7.
          world.func_184148_a(null,x,y,z, SoundEvents.field_187752_dd, SoundCategory.WEATHER,
              2.f, 0.5f+world.field_73012_v.nextFloat()*0.2f);
      }
    }
}
