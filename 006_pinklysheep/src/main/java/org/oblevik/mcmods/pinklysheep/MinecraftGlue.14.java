package org.oblevik.mcmods.pinklysheep;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import net.minecraft.init.Items;
import net.minecraft.init.PotionTypes;
import net.minecraft.item.Item;
import net.minecraft.item.ItemPotion;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemTippedArrow;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagInt;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.potion.PotionHelper;
import net.minecraft.potion.PotionType;
import net.minecraft.potion.PotionUtils;
import net.minecraftforge.event.brewing.PotionBrewEvent;

public class MinecraftGlue {

    public static final ItemPotion Items_potion_lingering = Items.field_185156_bI;
    public static final ItemPotion Items_potion_splashwater = Items.field_185155_bH;
    public static final ItemPotion Items_potion_water = Items.field_151068_bn;

    public static final class Potions {

        private Potions() {}

        public static final boolean isa(@Nullable ItemStack stack, boolean any) {
            boolean is = false;
            if (!ItemStacks_isEmpty(stack)) {
                Item item = stack.func_77973_b();
                // With any false only a plain water bottle item qualifies; with any true any item
                // does, but the stack must still pass isdefined.
                if (item== Items_potion_water || any) {
                    is = (item != null && isdefined(stack));
                }
            }
            return(is);
        }

        public static final boolean isap(@Nullable ItemStack stack, boolean any) {
            boolean is = false;
            if (!ItemStacks_isEmpty(stack)) {
                Item item = stack.func_77973_b();
                // The three bottle kinds always qualify; any adds items matching
                // "itemPotionBottle".
                if (item== Items_potion_water || item== Items_potion_splashwater || item== Items_potion_lingering
                        || (any && RID.matches(stack, "itemPotionBottle"))) {
                    is = (item != null && isdefined(stack));
                }
            }
            return(is);
        }

        public static final void eraseDefinition(ItemStack stack) {
            // Empty or tagless stacks are left alone; only these three keys are removed and any
            // other tags stay.
            if (!ItemStacks_isEmpty(stack) && stack.func_77942_o()) {
                NBTTagCompound current = stack.func_77978_p();
                current.func_82580_o("Potion");
                current.func_82580_o(CUSTOM_POTION_EFFECTS_TAGNAME());
                current.func_82580_o(CUSTOM_POTION_COLOR_TAGNAME());
            }
        }

        /** Copies the potion definition (type, custom effects and color) from one stack to another */
        public static final boolean copyDefinition(ItemStack from, @Nonnull ItemStack to) {
            boolean copied = false;
            // Nothing is copied unless the source is a non-empty, defined stack; then the result
            // is false and the target is left as it was.
            if (isa(from,true)) {
                // Erasing first keeps the target's old type, effects or color from mixing with the
                // copied ones.
                eraseDefinition(to); //erase target before continuing
                NBTTagCompound data = from.func_77978_p();

                boolean is_registered = data.func_74764_b("Potion");
                if (is_registered) {
                    to.func_77983_a("Potion", data.func_74781_a("Potion").func_74737_b());
                }
                if (data.func_74764_b(CUSTOM_POTION_EFFECTS_TAGNAME())) {
                    to.func_77983_a(CUSTOM_POTION_EFFECTS_TAGNAME(), data.func_74781_a(CUSTOM_POTION_EFFECTS_TAGNAME()).func_74737_b());
                }
                if (data.func_150297_b(CUSTOM_POTION_COLOR_TAGNAME(), 99)) {
                    to.func_77983_a(CUSTOM_POTION_COLOR_TAGNAME(), data.func_74781_a(CUSTOM_POTION_COLOR_TAGNAME()).func_74737_b());
                } else if (is_registered==false && (to.func_77973_b() instanceof ItemTippedArrow)) {
                    int color = PotionUtils.func_185181_a(getEffects(from, false));
                    if (color != 3694022) { //don't set if default potion color
                        to.func_77983_a(CUSTOM_POTION_COLOR_TAGNAME(), new NBTTagInt(color));
                    }
                }
                copied = true;
            }
            return(copied);
        }

        /** Replaces the stack's potion definition with the given effects and optional custom color */
        public static final void copyDefinition(@Nonnull ItemStack to, @Nonnull Collection<PotionEffect> effects, @Nullable Integer customColor) {
            // The stack ends up holding only the given effects; with a null customColor no color
            // tag is written and color is later derived from the effects.
            eraseDefinition(to); //erase target before continuing
            addCustomEffects(ItemStacks_getTagCompoundNonNull(to), false, effects);
            if (customColor!=null) {
                to.func_77983_a(CUSTOM_POTION_COLOR_TAGNAME(), new NBTTagInt(customColor));
            }
        }

        /** Is a potion type other than the empty, water or mundane types that has effects */
        public static final boolean isReal(@Nullable PotionType type) {
            return((type==null) ? false : (
                    type != PotionTypes.field_185229_a && type!=PotionTypes.field_185230_b
                            && type!=PotionTypes.field_185231_c && !type.func_185170_a().isEmpty()));
        }

        @Nullable
        private static final String getCustomUnlocalizedName(ItemStack stack) {
            String name = null;
            if (stack.func_77942_o() && stack.func_77978_p().func_150297_b(CUSTOM_POTION_UNLOCALIZED_TAGNAME(),8)) {
                name = stack.func_77978_p().func_74779_i(CUSTOM_POTION_UNLOCALIZED_TAGNAME());
            }
            return(name);
        }

        @Nullable
        public static final String getTypeDisplayNameOrNull(@Nonnull ItemStack stack) {
            String name = getCustomUnlocalizedName(stack);
            if (name!=null) {
                // A custom name takes precedence over the type and is shown with a trailing "*".
                name = Strings.translate(name)+"*";
            } else {
                PotionType type = PotionUtils.func_185191_c(stack);
                if (isReal(type)) {
                    name = Strings.translate(type.func_185174_b("potion.effect."));
                }
            }
            return(name);
        }

        /**
         * Returns the custom unlocalized name for an empty potion type, or the prefixed translation key of a
         * real potion type if a translation exists for it.
         */
        @Nullable
        public static final String getTypeTranslationKeyOrNull(@Nonnull ItemStack stack, String translation_prefix) {
            String lookup = null;
            PotionType type = PotionUtils.func_185191_c(stack);
            // The custom name is looked up only for this type; a real type is used only when a
            // translation exists for its prefixed key, and anything else yields null.
            if (type==PotionTypes.field_185229_a) {
                lookup = getCustomUnlocalizedName(stack);
            } else if (isReal(type)) {
                // A null prefix is treated as empty.
                if (translation_prefix==null) translation_prefix="";
                lookup = type.func_185174_b(translation_prefix);
                if (Strings.hasTranslation(lookup)==false) lookup = null;
            }
            return(lookup);
        }

        @Nullable
        public static final Integer getColorOrNull(ItemStack stack, @Nonnull Collection<PotionEffect> effects) {
            Integer color_num = null;
            if (!ItemStacks_isEmpty(stack) && stack.func_77942_o()) {
                NBTTagCompound data = stack.func_77978_p();
                if (data.func_150297_b(CUSTOM_POTION_COLOR_TAGNAME(), 99)) {
                    color_num = data.func_74762_e(CUSTOM_POTION_COLOR_TAGNAME());
                }
            }
            // A stored color wins; otherwise it is derived from the given effects, and null is
            // returned when there is no stored color and no effects.
            if (color_num==null && !effects.isEmpty()) {
                color_num = PotionUtils.func_185181_a(effects);
            }
            return(color_num);
        }

        @Nullable
        public static final Integer getColorOrNull(ItemStack stack) {
            Integer color_num = null;
            // Returns null only for an empty or tagless stack; otherwise a stored color or one
            // derived from the stack's own effects.
            if (!ItemStacks_isEmpty(stack) && stack.func_77942_o()) {
                NBTTagCompound data = stack.func_77978_p();
                if (data.func_150297_b(CUSTOM_POTION_COLOR_TAGNAME(), 99)) {
                    color_num = data.func_74762_e(CUSTOM_POTION_COLOR_TAGNAME());
                } else {
                    color_num = PotionUtils.func_185181_a(PotionUtils.func_185189_a(stack));
                }
            }
            return(color_num);
        }

    }

    public static final Ingredient IS_DURATION_EXTENDER = Ingredient.func_193367_a(MinecraftGlue.Items_redstone);
    public static final Ingredient IS_STRENGTH_EXTENDER = Ingredient.func_193367_a(MinecraftGlue.Items_glowstone_dust);

    public static final class MagnifyingPotionEffect extends StubbornPotionEffect {

        /**
         * Upper bound for amplifiers produced by the magnifying combine.
         */
        private static final int _MAX_AMPLIFIER = 3;

        public MagnifyingPotionEffect(Potion potion, int duration, int amplifier, boolean ambient, boolean particles) {
            super(potion, duration, amplifier, ambient, particles);
        }

        public MagnifyingPotionEffect(Potion potion, int duration, int amplifier) {
            super(potion, duration, amplifier);
        }

        public MagnifyingPotionEffect(StubbornPotionEffect from) {
            super(from);
        }

        @Override public String getType() { return("magnifier"); }

        /** Raises the amplifier (up to _MAX_AMPLIFIER) of a same-potion effect; otherwise combines as a stubborn effect */
        @Override
        protected PotionEffect combineInternal(PotionEffect other) {
            PotionEffect out = null;
            if (other.func_188419_a() == this.func_188419_a()) {
                int new_amplifier = other.func_76458_c();
                int cur_amplifier = func_76458_c();
                // A negative amplifier on either side bypasses the stubborn combine as well and
                // returns other as it is.
                if (new_amplifier < 0 || cur_amplifier < 0) return (other);
                // An incoming amplifier of 0 steps the current level up by one (1 becomes 2, 3
                // stays 3) and keeps this effect's duration.
                if (new_amplifier == 0) {
                    new_amplifier = Math.min((cur_amplifier + 1), _MAX_AMPLIFIER);
                    out = new PotionEffect(this.func_188419_a(), this.func_76459_b(), new_amplifier,
                            other.func_82720_e(), other.func_188418_e());
                } else if (new_amplifier > cur_amplifier) {
                    int amplifier_difference = new_amplifier - cur_amplifier;
                    // This works out to the incoming amplifier plus one: current 0 and incoming 1
                    // gives 2, capped at 3.
                    new_amplifier = cur_amplifier + amplifier_difference + 1;
                    new_amplifier = Math.min(new_amplifier, _MAX_AMPLIFIER);
                    // Duration is the sum of both but never more than this effect's original
                    // duration, so repeated stacking cannot run past the starting length.
                    int new_duration = Math.min(_original_duration, other.func_76459_b() + this.func_76459_b());
                    out = new PotionEffect(this.func_188419_a(), new_duration, new_amplifier,
                            other.func_82720_e(), other.func_188418_e());
                }
            }
            // Equal or weaker non-zero amplifiers, and other potions, fall back to the stubborn
            // duration rules.
            if (out==null) out = super.combineInternal(other);
            return(out);
        }

    }

    public static class StubbornPotionEffect extends PotionEffect {

        /**
         * Cap, in ticks, on how far the stubborn combine extends a duration: five full day-night
         * cycles.
         */
        static final int _MAX_EXTENDED_DURATION = (5 * MinecraftGlue.DEFAULT_TICKS_PER_FULL_DAYNIGHT_CYCLE());
        /**
         * Duration given at construction; the magnifying combine uses it as its duration limit.
         */
        protected final int _original_duration;

        /**
         * The new effect's original duration is e's current duration.
         */
        public static final StubbornPotionEffect from(@Nonnull PotionEffect e) {
            return(new StubbornPotionEffect(e.func_188419_a(), e.func_76459_b(), e.func_76458_c(),
                    e.func_82720_e(), e.func_188418_e()));
        }

        public StubbornPotionEffect(Potion potion, int duration, int amplifier, boolean ambient, boolean particles) {
            super(potion, duration, amplifier, ambient, particles);
            _original_duration = duration;
        }

        public StubbornPotionEffect(Potion potion, int duration, int amplifier) {
            // Defaults to not ambient and showing particles.
            this(potion, duration, amplifier, false, true);
        }

        public StubbornPotionEffect(StubbornPotionEffect from) {
            super(from);
            // The copy keeps the source's original duration, not its current remaining one.
            _original_duration = from._original_duration;
        }

        public String getType() { return("stubborn"); }

        @Override
        public List<ItemStack> getCurativeItems() {
            List<ItemStack> l = super.getCurativeItems();
            ListIterator<ItemStack> litr = l.listIterator();
            while(litr.hasNext()) {
                ItemStack stack = litr.next();
                // Only the first milk stack is removed; the loop stops after it.
                if (Potions.isMilk(stack,true)) { litr.remove(); break; }
            }
            return(l);
        }

        /**
         * Extends the duration when a same-potion effect of equal or lower amplifier is applied; a weaker effect
         * adds a scaled part of its duration. The result is capped at _MAX_EXTENDED_DURATION unless the current
         * duration already exceeds it. Stronger or other effects are returned unchanged.
         */
        protected PotionEffect combineInternal(PotionEffect other) {
            if (other.func_188419_a() == func_188419_a()) {
                int new_amplifier = other.func_76458_c(), cur_amplifier = func_76458_c();
                // A different potion, a negative amplifier or a stronger incoming effect is
                // returned untouched, so the base combine handles it as usual.
                if (new_amplifier < 0 || cur_amplifier<0 || new_amplifier > cur_amplifier) return(other);
                int cur_duration = func_76459_b();
                // The cap applies only while the current duration is below it; once at or above
                // the cap, further same-or-weaker effects keep extending without a limit.
                boolean check_duration = (cur_duration < _MAX_EXTENDED_DURATION);
                int new_duration = cur_duration;
                if (new_amplifier == cur_amplifier) {
                    new_duration += other.func_76459_b();
                } else {
                    // A weaker effect adds a scaled share of its duration: with current amplifier
                    // 1 and incoming 0, percent is 1/2 + 0.2 = 0.7, so a 600-tick effect adds 420
                    // ticks.
                    float percent = (new_amplifier + 1f) / (cur_amplifier + 1f)  + 0.2f;
                    new_duration += ((int)(percent * other.func_76459_b()));
                }
                if (check_duration && new_duration > _MAX_EXTENDED_DURATION)
                    new_duration = _MAX_EXTENDED_DURATION;
                // The merged effect keeps the current amplifier, so a weaker effect never lowers
                // the level; when nothing is gained, other goes on to the base combine unchanged.
                if (new_duration > cur_duration) {
                    other = new PotionEffect(func_188419_a(), new_duration, cur_amplifier, other.func_82720_e(), other.func_188418_e());
                }
            }
            return(other);
        }

        @Override
        public final void func_76452_a(PotionEffect other) {
            // Effects for which isLikelyForever holds reach the base combine without the stubborn
            // or magnifying rules; the method is final, so subclasses change behavior only through
            // combineInternal.
            if (!Potions.isLikelyForever(other))
                other = combineInternal(other);
            super.func_76452_a(other);
        }

        public final int getOriginalDuration() { return(_original_duration); }

    }

    public enum BrewEffect {

        goldenCarrotEffect { @Override public void register(Ingredient is_ingredient) {
            PotionHelper.func_193356_a(PotionTypes.field_185233_e, is_ingredient, PotionTypes.field_185234_f);}},
        goldenCarrotEffectII { @Override public void register(Ingredient is_ingredient) {
            PotionHelper.func_193356_a(PotionTypes.field_185233_e, is_ingredient, PotionTypes.field_185235_g);}},

        blazePowderEffect { @Override public void register(Ingredient is_ingredient) {
            PotionHelper.func_193356_a(PotionTypes.field_185233_e, is_ingredient, PotionTypes.field_185223_F);}},
        blazePowderEffectII { @Override public void register(Ingredient is_ingredient) {
            PotionHelper.func_193356_a(PotionTypes.field_185233_e, is_ingredient, PotionTypes.field_185225_H);}},

        ghastTearEffect { @Override public void register(Ingredient is_ingredient) {
            PotionHelper.func_193356_a(PotionTypes.field_185233_e, is_ingredient, PotionTypes.field_185220_C);
            PotionHelper.func_193356_a(PotionTypes.field_185232_d, is_ingredient, PotionTypes.field_185250_v);}},
        ghastTearEffectII { @Override public void register(Ingredient is_ingredient) {
            PotionHelper.func_193356_a(PotionTypes.field_185233_e, is_ingredient, PotionTypes.field_185222_E);
            PotionHelper.func_193356_a(PotionTypes.field_185232_d, is_ingredient, PotionTypes.field_185251_w);}},

        /**
         * Registers an item-to-item bottle conversion, so only register(Item) has an effect for
         * this constant.
         */
        gunpowderEffect { @Override public void register(Item item) {
            PotionHelper.func_193355_a(Items_potion_water, item, Items_potion_splashwater);}
                    @Override public void register(Ingredient is_ingredient) { }},

        spiderEyeEffect { @Override public void register(Ingredient is_ingredient) {
            PotionHelper.func_193356_a(PotionTypes.field_185230_b, is_ingredient, PotionTypes.field_185254_z);
            PotionHelper.func_193356_a(PotionTypes.field_185233_e, is_ingredient, PotionTypes.field_185254_z);}},
        spiderEyeEffectII { @Override public void register(Ingredient is_ingredient) {
            PotionHelper.func_193356_a(PotionTypes.field_185230_b, is_ingredient, PotionTypes.field_185219_B);
            PotionHelper.func_193356_a(PotionTypes.field_185233_e, is_ingredient, PotionTypes.field_185219_B);
            PotionHelper.func_193356_a(PotionTypes.field_185254_z, is_ingredient, PotionTypes.field_185219_B);
            PotionHelper.func_193356_a(PotionTypes.field_185232_d, is_ingredient, PotionTypes.field_185219_B);}},
        fermentedSpiderEyeEffect { @Override public void register(Ingredient is_ingredient) {
            PotionHelper.func_193356_a(PotionTypes.field_185230_b, is_ingredient, PotionTypes.field_185226_I);
            PotionHelper.func_193356_a(PotionTypes.field_185233_e, is_ingredient, PotionTypes.field_185252_x);
            PotionHelper.func_193356_a(PotionTypes.field_185250_v, is_ingredient, PotionTypes.field_185252_x);
            PotionHelper.func_193356_a(PotionTypes.field_185251_w, is_ingredient, PotionTypes.field_185253_y);
            PotionHelper.func_193356_a(PotionTypes.field_185243_o, is_ingredient, PotionTypes.field_185246_r);
            PotionHelper.func_193356_a(PotionTypes.field_185244_p, is_ingredient, PotionTypes.field_185247_s);
            PotionHelper.func_193356_a(PotionTypes.field_185245_q, is_ingredient, PotionTypes.field_185247_s);
            PotionHelper.func_193356_a(PotionTypes.field_185223_F, is_ingredient, PotionTypes.field_185226_I);
            PotionHelper.func_193356_a(PotionTypes.field_185225_H, is_ingredient, PotionTypes.field_185227_J);
            PotionHelper.func_193356_a(PotionTypes.field_185234_f, is_ingredient, PotionTypes.field_185236_h);}},

        magmaCreamEffect { @Override public void register(Ingredient is_ingredient) {
            PotionHelper.func_193356_a(PotionTypes.field_185233_e, is_ingredient, PotionTypes.field_185241_m);}},
        magmaCreamEffectII { @Override public void register(Ingredient is_ingredient) {
            PotionHelper.func_193356_a(PotionTypes.field_185233_e, is_ingredient, PotionTypes.field_185242_n); }},

        /**
         * Like gunpowderEffect, this constant works only through register(Item).
         */
        dragonbreathEffect { @Override public void register(Item item) {
            PotionHelper.func_193355_a(Items_potion_splashwater, item, Items_potion_lingering);}
                @Override public void register(Ingredient is_ingredient) {}},

        dragonbreathEffectII { @Override public void register(Item item) {
            PotionHelper.func_193355_a(Items_potion_water, item, Items_potion_lingering);
            PotionHelper.func_193355_a(Items_potion_splashwater, item, Items_potion_lingering);
        }
                @Override public void register(Ingredient is_ingredient) {}},

        sugarbombEffect { @Override public void register(Ingredient is_ingredient) {
            PotionHelper.func_193356_a(PotionTypes.field_185230_b, is_ingredient, PotionTypes.field_185244_p);
            PotionHelper.func_193356_a(PotionTypes.field_185233_e, is_ingredient, PotionTypes.field_185244_p);
            PotionHelper.func_193356_a(PotionTypes.field_185232_d, is_ingredient, PotionTypes.field_185244_p);
        }};

        /**
         * One ingredient built from item and meta is shared by every effect; constants whose
         * ingredient form is empty register nothing here and need register(Item).
         */
        public static void registerAll(Item item, int meta, BrewEffect... effects) {
            Ingredient predicate = Ingredient.func_193369_a(new ItemStack(item, 1, meta));
            for(BrewEffect effect : effects) {
                effect.register(predicate);
            }
        }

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
            // A null base falls back to the same starting type the single-item addRecipeFor uses.
            PotionHelper.func_193356_a(((base==null)?PotionTypes.field_185233_e:base), predicate, named_effect);
        }

        public static final void addConversionFor(@Nonnull PotionType named_base, Item item, int meta, PotionType named_effect) {
            Ingredient predicate = Ingredient.func_193369_a(new ItemStack(item, 1, meta));
            PotionHelper.func_193356_a(named_base, predicate, named_effect);
        }

        public static final void addDurationConversionFor(@Nonnull PotionType named_base, @Nonnull PotionType longer_effect) {
            /* Redstone */
            PotionHelper.func_193356_a(named_base, IS_DURATION_EXTENDER, longer_effect);
        }

        public static final void addStrengthConversionFor(@Nonnull PotionType named_base, @Nonnull PotionType stronger_effect) {
            /* Glowstone Dust */
            PotionHelper.func_193356_a(named_base, IS_STRENGTH_EXTENDER, stronger_effect);

        }

        public static final void addRecipeFor(Item item, int meta, PotionType named_effect, @Nullable PotionType stronger_effect, @Nullable PotionType longer_effect) {
            // The base recipe is added first; the stronger and longer conversions start from the
            // brewed effect, and a null type skips that conversion.
            addRecipeFor(item, meta, named_effect);
            if (stronger_effect!=null) addStrengthConversionFor(named_effect,stronger_effect);
            if (longer_effect!=null) addDurationConversionFor(named_effect,longer_effect);
        }

        public static final void onBrewedSwitchColor(PotionBrewEvent.Post event, Map<PotionType,Integer> typeToColorMap) {
            // Walks the three brewed output slots; empty slots and types not in the map are left
            // alone, and a mapped type overwrites any stored color.
            for (int slotindex=0; slotindex<3; ++slotindex) {
                ItemStack brewed = event.getItem(slotindex);
                Integer color = null;
                if (!ItemStacks_isEmpty(brewed)
                        && ((color=typeToColorMap.get(PotionUtils.func_185191_c(brewed))) != null)) {
                        brewed.func_77983_a(CUSTOM_POTION_COLOR_TAGNAME(), new NBTTagInt(color));
                }
            }
        }

        public abstract void register(Ingredient is_ingredient);

        public void register(Item item) {
            Ingredient predicate = Ingredient.func_193368_a(item);
            register(predicate);
        }

        public void registerAnyOf(Item item) {
            Ingredient predicate = Ingredient.func_193367_a(item);
            register(predicate);
        }

    }

}
