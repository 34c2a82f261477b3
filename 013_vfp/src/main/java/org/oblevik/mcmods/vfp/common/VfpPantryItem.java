package org.oblevik.mcmods.vfp.common;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumAction;
import net.minecraft.item.ItemFood;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.apache.commons.lang3.Validate;

/**
 * Item type for variety of food items and containers. Includes fixed editable
 * food properties and some convenience methods but ONLY adds behaviour that
 * <i>MUST</i> be set at creation time (i.e. statically).
 */
public class VfpPantryItem extends ItemFood implements VfpAware {
    /**
     * Durations are in seconds. Subclasses change them by overriding getPotionEffectDurationSecs,
     * which completeInit calls, rather than by changing these constants.
     */
    public static final int DEFAULT_GOOD_POTION_EFFECT_DURATION_SECS = 30;
    public static final int DEFAULT_BAD_POTION_EFFECT_DURATION_SECS = 15;

    /**
     * Fully-initialize, including hunger stuff
     *
     * @param oid profile link specifying registered metadata
     * @param foodLevel heal amount for item
     * @param saturationFactor saturation modifier for item
     * @param isWolfFood true if wolves will eat this
     * @param tab 'best' creative tab for this
     * @param delayed true if <code>completeInit()</code> will be performed
     * later by caller
     */
    protected VfpPantryItem(VfpProfile oid, int foodLevel, float saturationFactor, boolean isWolfFood, CreativeTabs tab, boolean delayed) {
        super(foodLevel, saturationFactor, isWolfFood);
        // This check runs only after the super call. A profile that is not an Item fails
        // construction with IllegalArgumentException, and a null profile throws
        // NullPointerException here.
        Validate.isTrue(oid.isItem(), "A pantry item's VFP type MUST align as an Item");
        _oid = oid;
        // Read once per item, so a later config change does not alter the debug tooltip of items
        // already built.
        _debugFlag = VfpConfig.getInstance().isDebugMode();
        func_77655_b(oid.fmlid());
        // No fallback tab is given, so the result may be null; a tab is applied only when one
        // results.
        tab = VfpUtils.bestTab(tab, null);
        if (tab != null) func_77637_a(tab);
        // Subclasses whose isEdible reads their own fields must pass delayed=true and call
        // completeInit themselves. Here those fields are not yet assigned.
        if (!delayed) {
            this.completeInit(oid);
        }
    }

    /**
     * Fully-initialize, including hunger stuff
     *
     * @param oid profile link specifying registered metadata
     * @param foodLevel heal amount for item
     * @param saturationFactor saturation modifier for item
     * @param isWolfFood true if wolves will eat this
     * @param tab 'best' creative tab for this
     */
    public VfpPantryItem(VfpProfile oid, int foodLevel, float saturationFactor, boolean isWolfFood, CreativeTabs tab) {
        this(oid, foodLevel, saturationFactor, isWolfFood, tab, false);
    }

    /**
     * Same as other generic ctor, EXCEPT, hunger-factors are not
     * <i>wolf-food</i>.
     *
     * @param oid profile link specifying registered metadata
     * @param foodLevel heal amount for item
     * @param saturationFactor saturation modifier for item
     * @param tab 'best' creative tab for this
     */
    public VfpPantryItem(VfpProfile oid, int foodLevel, float saturationFactor, CreativeTabs tab) {
        this(oid, foodLevel, saturationFactor, false, tab);
    }

    /**
     * Same as other generic ctor, EXCEPT expects LikeFood
     * <i>analog</i> for ItemFood hunger factors.
     *
     * @param oid profile link specifying registered metadata
     * @param like the 'like' ItemFood factors to use
     * @param tab 'best' creative tab for this
     */
    public VfpPantryItem(VfpProfile oid, LikeFood like, CreativeTabs tab) {
        this(oid, like.healAmount(), like.saturationModifier(), false, tab);
    }

    /**
     * Same as other generic ctor, EXCEPT expects LikeFood
     * <i>analog</i> for ItemFood hunger factors.
     *
     * @param oid profile link specifying registered metadata
     * @param like the 'like' ItemFood factors to use
     * @param tab 'best' creative tab for this
     * @param delayed true if <code>completeInit()</code> will be performed
     * later by caller
     */
    public VfpPantryItem(VfpProfile oid, LikeFood like, CreativeTabs tab, boolean delayed) {
        this(oid, like.healAmount(), like.saturationModifier(), false, tab, delayed);
    }

    /**
     * Same as other generic ctor, EXCEPT expects LikeFood
     * <i>analog</i> for ItemFood hunger factors.
     *
     * @param oid profile link specifying registered metadata
     * @param like the 'like' ItemFood factors to use
     * @param isWolfFood true if wolves will eat this
     * @param tab 'best' creative tab for this
     */
    public VfpPantryItem(VfpProfile oid, LikeFood like, boolean isWolfFood, CreativeTabs tab) {
        this(oid, like.healAmount(), like.saturationModifier(), isWolfFood, tab);
    }

    /**
     * Same as other generic ctor, EXCEPT expects LikeFood
     * <i>analog</i> for ItemFood hunger factors and uses internal
     * <code>LikeFood.crumb</code>.
     *
     * @param oid profile link specifying registered metadata
     */
    public VfpPantryItem(VfpProfile oid) {
        // Crumb hunger factors, not wolf food, and a null tab so bestTab decides.
        this(oid, LikeFood.crumb, null);
    }

    @Override
    public final VfpProfile vfplink() {
        return _oid;
    }

    /**
     * Auto-registers this basic item. Explicit typing is provided for
     * interchainability with subclasses.
     *
     * @return this and auto-registered this (safer/better to use in-line)
     * @param <T> defined item type
     */
    public final <T extends VfpPantryItem> T autoregister(Class<T> of) {
        VfpUtils.autoregisterItem(this, _oid.fmlid());
        // Throws ClassCastException if this item is not an instance of the requested type.
        return of.cast(this);
    }

    /**
     * Strictly-typed {@link #autoregister(Class)}. Don't misuse access!
     *
     * @return this and auto-registered this
     */
    public final VfpPantryItem autoregister() {
        VfpUtils.autoregisterItem(this, _oid.fmlid());
        return this;
    }

    /**
     * Return time a potion effect added by <code>completeInit()</code>
     * should endure.
     *
     * @param good true for positive 'feel good' effect (ex./ speed), false for
     * bad (ex./ poison)
     * @return time effect should endure
     */
    protected int getPotionEffectDurationSecs(boolean good) {
        return good ? DEFAULT_GOOD_POTION_EFFECT_DURATION_SECS : DEFAULT_BAD_POTION_EFFECT_DURATION_SECS;
    }

    /**
     * Picks the use animation for a VFP Item.
     *
     * @param stack the item being used
     * @return {@link EnumAction#NONE} if not edible, otherwise
     * {@link EnumAction#DRINK} if drinkable, else ItemFood default action
     */
    @Override
    public EnumAction func_77661_b(ItemStack stack) {
        // Edibility is checked first, so a liquid profile that is not edible gets NONE rather than
        // DRINK.
        return !isEdible(stack) ? EnumAction.NONE : isDrinkable(stack) ? EnumAction.DRINK : super.func_77661_b(stack);
    }

    /**
     * Suppress use delay when our item is not a food. Otherwise call ItemFood
     * implementation.
     *
     * @param stack the item being used
     * @return zero tick wind-up time if this is a not an edible food, otherwise
     * ItemFood default wind-up for animations
     */
    @Override
    public int func_77626_a(ItemStack stack) {
        // Inedible stacks finish use at once, with zero ticks.
        return !isEdible(stack) ? 0 : super.func_77626_a(stack);
    }

    /**
     * Powers <code>completeInit()</code> to specify complete edibility and thus
     * bad effect logic...
     *
     * @return true if item is edible (in its most general form). Uses the
     * profile's edibility unless overridden
     */
    protected boolean isEdible(@Nullable ItemStack stack) {
        return _oid.isEdible();
    }

    /**
     * Powers <code>completeInit()</code> to specify complete drink-ability and
     * thus good effect logic...
     *
     * @return true if item is drinkable (in its most general form). Overriding
     * <code>isEdible</code> automatically suppresses this option...
     */
    protected boolean isDrinkable(@Nullable ItemStack stack) {
        // Since this goes through isEdible, an override of isEdible that returns false also turns
        // off drinking.
        return isEdible(stack) && _oid.isLiquid();
    }

    /**
     * Finishes initialization deferred by the constructor: adds poison or
     * speed effects for edible items as the profile requires.
     *
     * @param oid type link specifying registered metadata
     */
    protected void completeInit(VfpProfile oid) {
        // No stack exists at init, so isEdible gets null here; every override must accept a null
        // stack.
        if (this.isEdible(null)) {
            if (oid.isHarmfulIfEatenDirectly()) {
                // A 1-in-16 chance (0.0625) for profiles that are harmful to eat directly, raised
                // to every time (1.0) when always harmful.
                float chance = 0.0625f;
                if (oid.isHarmfulIfEatenDirectlyAlways()) chance = 1.0f;
                this.addPotionEffect(MinecraftGlue.Potion_poison, getPotionEffectDurationSecs(false), 1, chance);
            } else if (oid.isEmptyCalorieSugarHigh()) {
                // A sugar-high food gives speed with amplifier 1 on every eat.
                this.addPotionEffect(MinecraftGlue.Potion_moveSpeed, getPotionEffectDurationSecs(true), 1, 1.0f);
                this.func_77848_i();
            }
        }
    }

    @Override
    public ItemStack func_77654_b(ItemStack itemToEat, World levelWhereEating, EntityLivingBase whoEatingsIt) {
        // The copy is taken before the super call, which may shrink or replace itemToEat. It keeps
        // the eaten item's data for onFoodEaten.
        ItemStack eaten = MinecraftGlue.ItemStacks_copyItemStack(itemToEat);
        ItemStack remaining = super.func_77654_b(itemToEat, levelWhereEating, whoEatingsIt);
        // Only players reach onFoodEaten; other living entities just get the super result.
        if (whoEatingsIt instanceof EntityPlayer) {
            // Trimmed to one item, so the hook sees exactly the single portion eaten.
            MinecraftGlue.ItemStacks_setSingle(eaten);
            this.onFoodEaten(eaten, remaining, levelWhereEating, (EntityPlayer) whoEatingsIt);
        }
        return remaining;
    }

    /**
     * Final and empty: after-eating effects run only through onFoodEaten, which func_77654_b
     * calls.
     */
    @Override
    protected final void func_77849_c(ItemStack itemToEat, World levelWhereEating, EntityPlayer whoEatingsIt) {
    }

    /**
     * Specially handles various VFP situations for the food item after eating.
     * At this time, it basically handles 'food poisoning' for VFP items that
     * are harmful if eaten directly. Otherwise processes *optional* potion
     * effects, if any defined by subclass constructor.
     *
     * @param eaten the portion being eaten on use
     * @param remaining what remains after eating (vanilla standard)
     * @param levelWhereEating world as player on/in
     * @param whoEatingsIt player who is eating food
     */
    protected void onFoodEaten(ItemStack eaten, ItemStack remaining, World levelWhereEating, EntityPlayer whoEatingsIt) {
        if (!levelWhereEating.field_72995_K) {
            if (_oid.isHarmfulIfEatenDirectly()) {
                // Harmful profiles give food poisoning on 25% of eats, or on every eat when always
                // harmful. They never apply the stashed _potionEffect.
                final boolean apply = _oid.isHarmfulIfEatenDirectlyAlways() || (levelWhereEating.field_73012_v.nextFloat() < 0.25f);
                if (apply) MinecraftGlue.Potions.addPotionEffects(whoEatingsIt, VfpPotionTypes.FOOD_POISONING);
            } else if (_potionEffect != null) {
                // nextFloat is in [0,1), so a chance of 1.0 always applies and 0 never does.
                if (levelWhereEating.field_73012_v.nextFloat() < _effectProbability) {
                    // Each player gets a fresh copy, so the stashed effect is never shared or
                    // altered.
                    whoEatingsIt.func_70690_d(new PotionEffect(_potionEffect)); // not func_185070_a()
                }
            }
        }
    }

    @Override
    public final ItemFood func_185070_a(PotionEffect effect, float chance) {
        // Only one effect is kept; a second call replaces the first effect and its chance.
        _potionEffect = effect;
        _effectProbability = chance;
        return this;
    }

    /**
     * Helper to add potion effects to this food as it is consumed.
     *
     * @param potion potion effect to add
     * @param duration effect length of time
     * @param amplifier amount of effect amplification
     * @param chance probability (0.0-1.0) of applying effect
     */
    protected void addPotionEffect(Potion potion, int duration, int amplifier, float chance) {
        MinecraftGlue.Potions.addPotionEffect(this, potion, duration, amplifier, chance);
    }

    static final TextFormatting _BLUE = TextFormatting.BLUE;
    static final TextFormatting _ENDD = TextFormatting.RESET;
    protected final VfpProfile _oid;
    protected final boolean _debugFlag;
    // single effect and probability stash
    protected PotionEffect _potionEffect;
    /**
     * Stays 0 until an effect is set, and is ignored while _potionEffect is null.
     */
    protected float _effectProbability;

    //
    // client-specific behaviours
    //
    @Override
    @SideOnly(Side.CLIENT)
    public void func_77624_a(ItemStack stack, EntityPlayer whoWants, List tooltip, boolean advanced) {
        if (_debugFlag && isEdible(stack)) {
            // Example: heal 4 with saturation 0.3 shows "VFP: H: 4, S: 0.300", with the labels in
            // blue.
            final String displayString = "VFP: " + _BLUE + "H: " + _ENDD + this.func_150905_g(stack) + ", " + _BLUE + "S: " + _ENDD + String.format("%.3f", this.func_150906_h(stack));
            tooltip.add(displayString);
        }
    }
}
