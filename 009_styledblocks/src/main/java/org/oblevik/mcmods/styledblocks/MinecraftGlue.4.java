package org.oblevik.mcmods.styledblocks;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import javax.annotation.Nonnull;
import net.minecraft.block.material.MapColor;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.init.Enchantments;
import net.minecraft.init.Items;
import net.minecraft.init.PotionTypes;
import net.minecraft.item.EnumAction;
import net.minecraft.item.Item;
import net.minecraft.item.ItemPotion;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.nbt.NBTTagInt;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.potion.PotionHelper;
import net.minecraft.potion.PotionType;
import net.minecraft.potion.PotionUtils;
import net.minecraftforge.event.brewing.PotionBrewEvent;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidUtil;
import net.minecraftforge.fluids.UniversalBucket;

public class MinecraftGlue {

    // Aliases for vanilla items.
    public static final Item Items_glowstone_dust = Items.field_151114_aO;
    public static final Item Items_milk_bucket = Items.field_151117_aB;
    public static final ItemPotion Items_potion_lingering = Items.field_185156_bI;
    public static final ItemPotion Items_potion_splashwater = Items.field_185155_bH;
    public static final ItemPotion Items_potion_water = Items.field_151068_bn;
    public static final Item Items_redstone = Items.field_151137_ax;

    // Aliases for vanilla map colors.
    public static final MapColor MapColor_NONE = MapColor.field_151660_b;
    public static final MapColor MapColor_PINK = MapColor.field_151671_v;
    public static final MapColor MapColor_PRISMARINE = MapColor.field_151648_G;
    public static final MapColor MapColor_QUARTZ = MapColor.field_151677_p;
    public static final MapColor MapColor_RAWSTONE = MapColor.field_151680_x;
    public static final MapColor MapColor_RED = MapColor.field_151645_D;
    public static final MapColor MapColor_SAND = MapColor.field_151658_d;
    public static final MapColor MapColor_SILVER = MapColor.field_151680_x;
    public static final MapColor MapColor_SNOW = MapColor.field_151666_j;
    public static final MapColor MapColor_STONE = MapColor.field_151665_m;
    public static final MapColor MapColor_WOOD = MapColor.field_151663_o;
    public static final MapColor MapColor_YELLOW = MapColor.field_151673_t;

    // Aliases for vanilla enchantments.
    public static final Enchantment Enchantment_aquaAffinity = Enchantments.field_185299_g;
    public static final Enchantment Enchantment_baneOfArthropods = Enchantments.field_180312_n;
    public static final Enchantment Enchantment_bindingCurse = Enchantments.field_190941_k;
    public static final Enchantment Enchantment_blastProtection = Enchantments.field_185297_d;
    public static final Enchantment Enchantment_depthStrider = Enchantments.field_185300_i;
    public static final Enchantment Enchantment_efficiency = Enchantments.field_185305_q;
    public static final Enchantment Enchantment_featherFalling = Enchantments.field_180309_e;
    public static final Enchantment Enchantment_fireAspect = Enchantments.field_77334_n;
    public static final Enchantment Enchantment_fireProtection = Enchantments.field_77329_d;
    public static final Enchantment Enchantment_flame = Enchantments.field_185311_w;
    public static final Enchantment Enchantment_fortune = Enchantments.field_185308_t;
    public static final Enchantment Enchantment_frostWalker = Enchantments.field_185301_j;
    public static final Enchantment Enchantment_infinity = Enchantments.field_185312_x;
    public static final Enchantment Enchantment_knockback = Enchantments.field_180313_o;
    public static final Enchantment Enchantment_looting = Enchantments.field_185304_p;
    public static final Enchantment Enchantment_luckOfTheSea = Enchantments.field_151370_z;
    public static final Enchantment Enchantment_lure = Enchantments.field_151369_A;
    public static final Enchantment Enchantment_mending = Enchantments.field_185296_A;
    public static final Enchantment Enchantment_projectile_protection = Enchantments.field_180308_g;
    public static final Enchantment Enchantment_protection = Enchantments.field_180310_c;
    public static final Enchantment Enchantment_power = Enchantments.field_185309_u;
    public static final Enchantment Enchantment_punch = Enchantments.field_185310_v;
    public static final Enchantment Enchantment_respiration = Enchantments.field_185298_f;
    public static final Enchantment Enchantment_sharpness = Enchantments.field_185302_k;
    public static final Enchantment Enchantment_silkTouch = Enchantments.field_185306_r;
    public static final Enchantment Enchantment_smite = Enchantments.field_185303_l;
    public static final Enchantment Enchantment_sweeping = Enchantments.field_191530_r;
    public static final Enchantment Enchantment_thorns = Enchantments.field_92091_k;
    public static final Enchantment Enchantment_unbreaking = Enchantments.field_185307_s;
    public static final Enchantment Enchantment_vanishingCurse = Enchantments.field_190940_C;


    /**
     * HIGH_ values are read from the enchantments when this class loads; MAX_ values are fixed
     * numbers.
     */
    public static final int HIGH_FORTUNE = Enchantment_fortune.func_77325_b();
    public static final int MAX_FORTUNE = 10; // higher than vanilla
    public static final int HIGH_LOOTING = Enchantment_looting.func_77325_b();
    public static final int MAX_LOOTING = 10; // higher than vanilla
    public static final int MAX_ATTACK_DAMAGE = 10;
    public static final int HIGH_PROTECTION = 7;
    public static final int HIGH_UNBREAKING = Enchantment_unbreaking.func_77325_b();
    public static final int MAX_UNBREAKING = 7;
    public static final int HIGH_CURSED_BINDING = Enchantment_bindingCurse.func_77325_b();
    public static final int MAX_CURSED_BINDING = 3;
    public static final int HIGH_EFFICIENCY = 5;
    public static final int MAX_EFFICIENCY = 10;

    /**Brewing inputs that extend a potion's duration or strength.
     */
    public static final Ingredient
        IS_DURATION_EXTENDER = Ingredient.func_193367_a(Items_redstone),
        IS_STRENGTH_EXTENDER = Ingredient.func_193367_a(Items_glowstone_dust)
    ;

    /**Brewing effects that register potion recipes for a given ingredient.
     */
    public static enum BrewEffect {

        goldenCarrotEffect {
            @Override
            public void register(Ingredient is_ingredient) {
                PotionHelper.func_193356_a(
                    PotionTypes.field_185233_e, is_ingredient, 
                    PotionTypes.field_185234_f);
            }
        },
        goldenCarrotEffectII {
            @Override
            public void register(Ingredient is_ingredient) {
                PotionHelper.func_193356_a(
                    PotionTypes.field_185233_e, is_ingredient, 
                    PotionTypes.field_185235_g);
            }
        },
        blazePowderEffect {
            @Override
            public void register(Ingredient is_ingredient) {
                PotionHelper.func_193356_a(
                    PotionTypes.field_185233_e, is_ingredient, 
                    PotionTypes.field_185223_F);
            }
        },
        blazePowderEffectII {
            @Override
            public void register(Ingredient is_ingredient) {
                PotionHelper.func_193356_a(
                    PotionTypes.field_185233_e, is_ingredient, 
                    PotionTypes.field_185225_H);
            }
        },
        ghastTearEffect {
            @Override
            public void register(Ingredient is_ingredient) {
                PotionHelper.func_193356_a(
                    PotionTypes.field_185233_e, is_ingredient, 
                    PotionTypes.field_185220_C);
                PotionHelper.func_193356_a(
                    PotionTypes.field_185232_d, is_ingredient, 
                    PotionTypes.field_185250_v);
            }
        },
        ghastTearEffectII {
            @Override
            public void register(Ingredient is_ingredient) {
                PotionHelper.func_193356_a(
                    PotionTypes.field_185233_e, is_ingredient, 
                    PotionTypes.field_185222_E);
                PotionHelper.func_193356_a(
                    PotionTypes.field_185232_d, is_ingredient, 
                    PotionTypes.field_185251_w);
            }
        },
        /**Normal->Splash water.
         */
        gunpowderEffect {
            // This constant does its work only through register(Item). registerAnyOf, registerAll
            // and register(Ingredient) reach the empty override below and add no recipe.
            @Override
            public void register(Item item) { //override!
                PotionHelper.func_193355_a(
                    Items_potion_water, item,
                    Items_potion_splashwater);
            }
            @Override
            public void register(Ingredient is_ingredient) {
                // ... undefined.
            }
        },
        spiderEyeEffect {
            @Override
            public void register(Ingredient is_ingredient) {
                PotionHelper.func_193356_a(
                    PotionTypes.field_185230_b, is_ingredient, 
                    PotionTypes.field_185254_z);
                PotionHelper.func_193356_a(
                    PotionTypes.field_185233_e, is_ingredient, 
                    PotionTypes.field_185254_z);
            }
        },
        spiderEyeEffectII {
            @Override
            public void register(Ingredient is_ingredient) {
                PotionHelper.func_193356_a(
                    PotionTypes.field_185230_b, is_ingredient, 
                    PotionTypes.field_185219_B);
                PotionHelper.func_193356_a(
                    PotionTypes.field_185233_e, is_ingredient, 
                    PotionTypes.field_185219_B);
                PotionHelper.func_193356_a(
                    PotionTypes.field_185254_z, is_ingredient, 
                    PotionTypes.field_185219_B);
                PotionHelper.func_193356_a(
                    PotionTypes.field_185232_d, is_ingredient, 
                    PotionTypes.field_185219_B);
            }
        },
        fermentedSpiderEyeEffect {
            @Override
            public void register(Ingredient is_ingredient) {
                PotionHelper.func_193356_a(
                    PotionTypes.field_185230_b, is_ingredient, 
                    PotionTypes.field_185226_I);
                PotionHelper.func_193356_a(
                    PotionTypes.field_185233_e, is_ingredient, 
                    PotionTypes.field_185252_x);
                PotionHelper.func_193356_a(
                    PotionTypes.field_185250_v, is_ingredient,
                    PotionTypes.field_185252_x);
                PotionHelper.func_193356_a(
                    PotionTypes.field_185251_w, is_ingredient,
                    PotionTypes.field_185253_y);
                PotionHelper.func_193356_a(
                    PotionTypes.field_185243_o, is_ingredient, 
                    PotionTypes.field_185246_r);
                PotionHelper.func_193356_a(
                    PotionTypes.field_185244_p, is_ingredient, 
                    PotionTypes.field_185247_s);
                PotionHelper.func_193356_a(
                    PotionTypes.field_185245_q, is_ingredient, 
                    PotionTypes.field_185247_s);
                PotionHelper.func_193356_a(
                    PotionTypes.field_185223_F, is_ingredient, 
                    PotionTypes.field_185226_I);
                PotionHelper.func_193356_a(
                    PotionTypes.field_185234_f, is_ingredient,
                    PotionTypes.field_185236_h);
            }
        },
        magmaCreamEffect {
            @Override
            public void register(Ingredient is_ingredient) {
                PotionHelper.func_193356_a(
                    PotionTypes.field_185233_e, is_ingredient, 
                    PotionTypes.field_185241_m);
            }
        },
        magmaCreamEffectII {
            @Override
            public void register(Ingredient is_ingredient) {
                PotionHelper.func_193356_a(
                    PotionTypes.field_185233_e, is_ingredient, 
                    PotionTypes.field_185242_n);
            }
        },
        /**Splash->Lingering water.
         */
        dragonbreathEffect {
            // This constant does its work only through register(Item). registerAnyOf, registerAll
            // and register(Ingredient) reach the empty override below and add no recipe.
            @Override
            public void register(Item item) { //override!
                PotionHelper.func_193355_a(
                    Items_potion_splashwater, item,
                    Items_potion_lingering);
            }
            @Override
            public void register(Ingredient is_ingredient) {
                // ... undefined.
            }
        },
        /**Water or splash to lingering.
         */
        dragonbreathEffectII {
            // Adds two conversions to the lingering potion item, one from the plain water item and
            // one from the splash item. As above, only register(Item) reaches them.
            @Override
            public void register(Item item) { //override!
                PotionHelper.func_193355_a(
                    Items_potion_water, item,
                    Items_potion_lingering);
                PotionHelper.func_193355_a(
                    Items_potion_splashwater, item,
                    Items_potion_lingering);
            }
            @Override
            public void register(Ingredient is_ingredient) {
                // ... undefined.
            }
        },
        sugarbombEffect {
            @Override
            public void register(Ingredient is_ingredient) {
                PotionHelper.func_193356_a(
                    PotionTypes.field_185230_b, is_ingredient, 
                    PotionTypes.field_185244_p);
                PotionHelper.func_193356_a(
                    PotionTypes.field_185233_e, is_ingredient, 
                    PotionTypes.field_185244_p);
                PotionHelper.func_193356_a(
                    PotionTypes.field_185232_d, is_ingredient, 
                    PotionTypes.field_185244_p);
            }
        }
        ;

        
        public abstract void register(Ingredient is_ingredient);

        public void register(Item item) {
            Ingredient predicate = Ingredient.func_193368_a(item);
            register(predicate);
        }

        /**
         * Differs from register(Item) only in the Ingredient factory used; both end in
         * register(Ingredient).
         */
        public void registerAnyOf(Item item) {
            Ingredient predicate = Ingredient.func_193367_a(item);
            register(predicate);
        }

        /**
         * This helper, addThickConversionFor and addRecipeFor differ only in the base potion type.
         * Each matches the item at the given meta through a one-item ItemStack.
         */
        public static final void addWaterConversionFor(Item item, int meta, PotionType named_effect) {
            Ingredient predicate = Ingredient.func_193369_a(new ItemStack(item, 1, meta));
            PotionHelper.func_193356_a(PotionTypes.field_185230_b, predicate, named_effect);
        }

        public static final void addThickConversionFor(Item item, int meta, PotionType named_effect) {
            Ingredient predicate = Ingredient.func_193369_a(new ItemStack(item, 1, meta));
            PotionHelper.func_193356_a(PotionTypes.field_185232_d, predicate, named_effect);
        }

        public static final void addRecipeFor(Item item, int meta, PotionType named_effect) {
            Ingredient predicate = Ingredient.func_193369_a(new ItemStack(item, 1, meta));
            PotionHelper.func_193356_a(PotionTypes.field_185233_e, predicate, named_effect);
        }

        public static final void addRecipeForAnyOf(Item item, PotionType base, PotionType named_effect) {
            Ingredient predicate = Ingredient.func_193367_a(item);
            // A null base falls back to PotionTypes.field_185233_e, the same base addRecipeFor
            // uses.
            PotionHelper.func_193356_a(base==null?PotionTypes.field_185233_e:base, predicate, named_effect);
        }

        public static final void addConversionFor(@Nonnull PotionType named_base, Item item, int meta, PotionType named_effect) {
            Ingredient predicate = Ingredient.func_193369_a(new ItemStack(item, 1, meta));
            PotionHelper.func_193356_a(named_base, predicate, named_effect);
        }

        /**
         * Uses the shared IS_DURATION_EXTENDER ingredient, so these recipes accept the same item
         * as every other duration extension here.
         */
        public static final void addDurationConversionFor(@Nonnull PotionType named_base, @Nonnull PotionType longer_effect) {
            PotionHelper.func_193356_a(named_base, IS_DURATION_EXTENDER, longer_effect);
        }

        public static final void addStrengthConversionFor(@Nonnull PotionType named_base, @Nonnull PotionType stronger_effect) {
             PotionHelper.func_193356_a(named_base, IS_STRENGTH_EXTENDER, stronger_effect);
        }

        /**Adds a full suite such that given item can generate stronger/longer versions too.
         */
        public static final void addRecipeFor(Item item, int meta, PotionType named_effect, PotionType stronger_effect,
                                              PotionType longer_effect) {
            // The base recipe goes in first. The stronger and longer variants take named_effect as
            // their base, so they brew from its result. A null variant is skipped.
            addRecipeFor(item, meta, named_effect);
            if (stronger_effect != null) {
                PotionHelper.func_193356_a(named_effect, IS_STRENGTH_EXTENDER, stronger_effect);
            }
            if (longer_effect != null) {
                PotionHelper.func_193356_a(named_effect, IS_DURATION_EXTENDER, longer_effect);
            }
        }

        /**
         * Only indices 0 to 2 are checked. Empty slots and types with no map entry are left
         * untouched.
         */
        public static final void onBrewedSwitchColor(PotionBrewEvent.Post event, Map<PotionType,Integer> typeToColorMap) {
            // recolor each brewed potion whose type has a custom color in the map
            for (int slotindex=0; slotindex<3; slotindex++) {
                ItemStack brewed = event.getItem(slotindex);
                Integer color = null;
                if (!ItemStacks_isEmpty(brewed) && (color=typeToColorMap.get(PotionUtils.func_185191_c(brewed))) != null) {
                    // The color is stored as an int tag under "CustomPotionColor", the key vanilla
                    // reads to tint a potion.
                    brewed.func_77983_a("CustomPotionColor", new NBTTagInt(color));
                }
            }
        }

        /**
         * One Ingredient, matching the item at this meta, is built once and shared by every listed
         * effect, applied in the order given.
         */
        public static void registerAll(Item item, int meta, BrewEffect... effects) {
            Ingredient predicate = Ingredient.func_193369_a(new ItemStack(item, 1, meta));
            for (BrewEffect effect: effects) {
                effect.register(predicate);
            }
        }

    }//BrewEffect


    /**Builds upon vanilla potion effect capabilities to make "stubborn" potions.
     *
     * Combining a stubborn effect with another of the same potion does not simply
     * take the new effect: a weaker or equal effect only adds (part of) its duration
     * to the current one, and the result is capped at an upper duration limit. Milk
     * is removed from the items that cure the effect.
     */
    public static class StubbornPotionEffect extends PotionEffect {
        /**
         * Computed once when the class loads, so DEFAULT_TICKS_PER_FULL_DAYNIGHT_CYCLE() must be
         * callable at that point. The limit is five of those cycles.
         */
        static final int _MAX_EXTENDED_DURATION; static {
            // upper limit for durations reached by combining effects
            _MAX_EXTENDED_DURATION = 5 * MinecraftGlue.DEFAULT_TICKS_PER_FULL_DAYNIGHT_CYCLE();
        }


        public StubbornPotionEffect(Potion potion, int duration, int amplifier, boolean ambient, boolean particles) {
            super(potion, duration, amplifier, ambient, particles);
            // Stays fixed after construction. Merges change the live duration but not this field,
            // and MagnifyingPotionEffect uses it as its duration ceiling.
            _original_duration = duration;
        }

        public StubbornPotionEffect(Potion potion, int duration, int amplifier) {
            this(potion, duration, amplifier, false, true);
        }

        public String getType() {
            return "stubborn";
        }

        /**
         * Empty stacks are never milk. The vanilla milk bucket always matches, before any fluid
         * lookup.
         */
        public static final boolean isMilk(ItemStack stack, boolean modded) {
            Item item = ItemStacks_isEmpty(stack)?null:stack.func_77973_b();
            if (item != null) {
                if (item == Items_milk_bucket) {
                    return true;
                }
                // A fluid named exactly "milk" counts only in a UniversalBucket or in an item used
                // by drinking or eating. The "milk_" prefix check below never matches that exact
                // name.
                FluidStack fluidstack = FluidUtil.getFluidContained(stack);
                if (fluidstack != null && "milk".equals(fluidstack.getFluid().getName())) {
                    if (item instanceof UniversalBucket) {
                        return true;
                    }
                    EnumAction useaction = stack.func_77975_n();
                    if (useaction==EnumAction.DRINK || useaction==EnumAction.EAT)
                        return true;
                }
                if (fluidstack != null && modded && fluidstack.getFluid().getName().startsWith("milk_"))
                    return true;
            }
            return false;
        }

        /**Needed to clean out milk from effect-cancelling items list.
         */
        @Override
        public List<ItemStack> getCurativeItems() {
            List<ItemStack> l = super.getCurativeItems();
            ListIterator<ItemStack> litr = l.listIterator();
            while (litr.hasNext()) {
                ItemStack stack = litr.next();
                // modded is true here, so fluids whose names start with "milk_" are dropped too.
                if (isMilk(stack, true)) {
                    litr.remove();
                    // Only the first milk entry is removed per call; any later milk entries stay
                    // in the list.
                    break;
                }
            }
            return l;
        }

        protected PotionEffect combineInternal(PotionEffect other) {
            // Effects that fail this func_188419_a identity check pass through unchanged.
            if (other.func_188419_a() == this.func_188419_a()) {
                final int new_amplifier = other.func_76458_c();
                final int cur_amplifier = this.func_76458_c();
                // Negative amplifiers and a stronger incoming effect bypass the stubborn rules,
                // and other goes to the inherited combine as it is.
                if (new_amplifier<0 || cur_amplifier<0 || new_amplifier>cur_amplifier) {
                    return other; // keep it simple
                }
                final int cur_duration = this.func_76459_b();
                // The ceiling only applies while the current duration is still below
                // _MAX_EXTENDED_DURATION. An effect already at or above it is not clamped and
                // keeps growing by the added amount.
                final boolean check_duration = (cur_duration < _MAX_EXTENDED_DURATION);
                int new_duration = cur_duration;
                if (new_amplifier == cur_amplifier) {
                    new_duration += other.func_76459_b();
                } else { // less amplified contributes partial duration, so boost it
                    // The 1f keeps this a float division; with int math, any weaker amplifier
                    // would give 0 before the 0.2 boost. Example: cur_amplifier 1 and
                    // new_amplifier 0 give 0.5 + 0.2 = 0.7, so an incoming 1000 ticks adds 700.
                    float percent = ((new_amplifier+1)/(cur_amplifier+1f)) + 0.2f;
                    new_duration += (int)(percent * other.func_76459_b());
                }
                if (check_duration && new_duration>_MAX_EXTENDED_DURATION) {
                    new_duration = _MAX_EXTENDED_DURATION; // hit the effects ceiling
                }
                // When nothing was added, for example from an incoming duration of 0, other is
                // returned unchanged for the inherited combine. Otherwise the result is a plain
                // PotionEffect that keeps the current amplifier and takes its two flags from
                // other.
                if (new_duration>cur_duration) {
                    other = new PotionEffect(this.func_188419_a(), new_duration, cur_amplifier,
                                             other.func_82720_e(), other.func_188418_e());
                }
            }
            return other;
        }

        @Override
        public final void func_76452_a(PotionEffect other) {
            // Effects that Potions.isLikelyForever flags skip the stubborn merge. Whatever
            // combineInternal returns, including other itself, still goes through the inherited
            // combine.
            if (!Potions.isLikelyForever(other))
                other = combineInternal(other);
            // pass to real guy, now that we've performed stubbornization
            super.func_76452_a(other);
        }

        
        protected final int _original_duration;
    }//StubbornPotionEffect



    /**Builds upon regular stubborn potion effects to make ones whose strength grows when combined.
     * 
     * The amplifier is capped at a fixed maximum; a stronger incoming effect can also
     * extend the duration, but never beyond the original duration.
     */
    public static final class MagnifyingPotionEffect extends StubbornPotionEffect {
        /**
         * Caps the amplifiers produced by the growth rules in combineInternal. The stubborn
         * fallback keeps the current amplifier and does not consult it.
         */
        private static final int _MAX_AMPLIFIER = 3;

        public MagnifyingPotionEffect(Potion potion, int duration, int amplifier, boolean ambient, boolean particles) {
            super(potion, duration, amplifier, ambient, particles);
        }

        public MagnifyingPotionEffect(Potion potion, int duration, int amplifier) {
            super(potion, duration, amplifier);
        }

        @Override
        public String getType() {
            return "magnifier";
        }

        @Override
        protected PotionEffect combineInternal(PotionEffect other) {
            PotionEffect out = null;
            if (other.func_188419_a() == this.func_188419_a()) {
                int new_amplifier = other.func_76458_c();
                final int cur_amplifier = this.func_76458_c();
                if (new_amplifier<0 || cur_amplifier<0) {
                    return other; // keep it simple
                }
                // An incoming amplifier of 0 always steps the current one up by one and keeps this
                // effect's remaining duration. At _MAX_AMPLIFIER the amplifier stays 3.
                if (new_amplifier==0) {
                    // +1 on top, capped at the maximum amplifier
                    new_amplifier = Math.min(cur_amplifier+1, _MAX_AMPLIFIER);
                    out = new PotionEffect(this.func_188419_a(), this.func_76459_b(), new_amplifier,
                                           other.func_82720_e(), other.func_188418_e());
                } else if (new_amplifier > cur_amplifier) {
                    // This works out to new_amplifier + 1, capped at _MAX_AMPLIFIER. Example:
                    // current 0 and incoming 1 give 2; current 1 and incoming 3 give min(4, 3) =
                    // 3. The summed duration is held to _original_duration even when the current
                    // duration is higher. Example: original 1200, current 400 and incoming 600
                    // give 1000.
                    new_amplifier = Math.min(cur_amplifier+(new_amplifier-cur_amplifier)+1, _MAX_AMPLIFIER);
                    // increase duration, up to the original limit
                    int new_duration = Math.min(_original_duration, other.func_76459_b()+this.func_76459_b());
                    out = new PotionEffect(this.func_188419_a(), new_duration, new_amplifier,
                                           other.func_82720_e(), other.func_188418_e());
                }
            }
            // Reached for a different func_188419_a and for an incoming amplifier from 1 up to the
            // current one. Those cases merge by the stubborn rules: an equal amplifier adds the
            // full duration, a lower one adds part of it.
            if (out == null) { // fall back to stubborn combining
                out = super.combineInternal(other);
            }
            return out;
        }
    }//MagnifyingPotionEffect


}
