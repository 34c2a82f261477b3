/*
 * Implements a diamond-tier vanishing loot sword that stores a potion definition, a sip count
 * clamped to 0..1000 and a base duration in the stack's instruction NBT. drinkUp either defines a
 * new potion from a sample or tops up a compatible one, and soberUp erases all three. While sips
 * remain, each hit applies the stored non-ignored effects to the target and spends one sip. The
 * remaining sips, bucketed to tenths, also raise main-hand damage and speed and set the render
 * tint, the "sated" property and the tooltip colour. initFinalize sets the two static flags that
 * decide which effects count as booze-like and are therefore ignored.
 */
package org.oblevik.mcmods.pinklysheep.weaponry;

import com.google.common.collect.Multimap;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import javax.annotation.Nullable;

import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.IItemPropertyGetter;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.apache.commons.lang3.mutable.MutableInt;
import org.oblevik.mcmods.pinklysheep.IMultiColored;
import org.oblevik.mcmods.pinklysheep.IUseFeedbackGiver;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyConfig;
import org.oblevik.mcmods.pinklysheep.PinklyItem;
import org.oblevik.mcmods.pinklysheep.PinklyPotions;
import org.oblevik.mcmods.pinklysheep.apis.ITaintEnchantable;
import org.oblevik.mcmods.pinklysheep.potions.BuffOverloadPotion;
import org.oblevik.mcmods.pinklysheep.protection.BludgeoningEnchantment;

/**
 * Sword that players can quaff their potions...directly into...
 */
public class ThirstyCrystalSword extends VanishingLootSword implements IFastSword, ITaintEnchantable, IMultiColored, IUseFeedbackGiver {
    
    /**
     * Passed to getInstrNonNull each time drinkUp writes instruction data.
     */
    private static final int _DATA_FORMAT_VERSION = 1;
    /**
     * Holds the shortest qualifying effect duration, in ticks, recorded when a new potion is
     * defined; isCompatEffects uses it as the minimum for multi-effect top-offs.
     */
    private static final String _NBT_DURATION = "DurationTicks";
    private static final int _MAX_CAPACITY = 1000;
	private static final int PER_HIT_DRAIN_SECS = 3;
	private static final int PER_HIT_APPLY_SECS = 6;
	/**
	 * Tick form of the 6-second per-hit duration, used only for tooltip display.
	 */
	private static final int PER_HIT_APPLY_TICK = PER_HIT_APPLY_SECS * MinecraftGlue.SECS_TO_TICKS_MULTIPLIER();
    /**
     * These defaults hold until initFinalize runs: THE_CRAZIES counts as booze-like and tipsy
     * checks are off.
     */
    private static boolean _ALLOW_THE_CRAZIES = true;
    private static boolean _CHECK_TIPSY_POTION = false;
    
    public static final void initFinalize() {
        // Tipsy checks follow whether the RUSTIC integration is loaded, and THE_CRAZIES is ignored
        // only while BuffOverloadPotion is not disabled.
        _CHECK_TIPSY_POTION = MinecraftGlue.ModIntegration.RUSTIC.isLoaded();
        _ALLOW_THE_CRAZIES = !BuffOverloadPotion.isDisabled();
    }

    protected ThirstyCrystalSword(String oid) {
        super(oid, Item.ToolMaterial.DIAMOND, true, -1);
        // The "sated" property reports 1.0 only while the sword is quenched, so models can switch
        // on it.
        func_185043_a(new ResourceLocation("sated"), new IItemPropertyGetter() {
            @SideOnly(Side.CLIENT)
            public float func_185085_a(ItemStack stack, World world, EntityLivingBase entity) {
                return isQuenched(stack) ? 1.0f : 0.0f;
            }
        });
    }

    public ThirstyCrystalSword() {
        this("lootsword_thirsty_crystal");
    }

    
    //------------------------------------------------
    // UTILITY METHODS
    //------------------------------------------------

    protected static final boolean noTipsiness() {
        // True only when both flags are off; then isBoozeLike is false for every effect.
        return !(_ALLOW_THE_CRAZIES || _CHECK_TIPSY_POTION);
    }
    
    static final int getSipsLeft(ItemStack stack) {
        return MinecraftGlue.Instructions.getCheckedCapacity(stack, 0, _MAX_CAPACITY);
    }
    
    static final boolean isQuenched(ItemStack stack) {
        // A stored definition with zero sips does not count as quenched.
        return MinecraftGlue.Potions.isa(stack, true) && getSipsLeft(stack) > 0;
    }

    private static final boolean addSips(ItemStack sword, int addlBottles) {
        if (sword.func_190926_b()) return false;
        // The sum is clamped, e.g. 995 + 10 stores 1000 and 3 - 5 stores 0 and returns false. An
        // empty stack returns false without writing anything.
        int new_capacity = MathHelper.func_76125_a(getSipsLeft(sword) + addlBottles, 0, _MAX_CAPACITY);
        MinecraftGlue.Instructions.setCapacity(sword, new_capacity);
        return new_capacity > 0;
    }

    static final List<PotionEffect> getEffects(ItemStack stack) {
        return MinecraftGlue.Potions.getEffects(stack, true);
    }

    private static final int getBaseDuration(ItemStack stack) {
        // With no stored value the result is Integer.MAX_VALUE, so a multi-effect top-off can then
        // match only an effect lasting that long.
        return MinecraftGlue.Instructions.getInteger(stack, _NBT_DURATION, Integer.MAX_VALUE);
    }

    protected static final boolean isBoozeLike(PotionEffect e) {
        Potion p = e.func_188419_a();
        // THE_CRAZIES follows its own flag. Any other potion is booze-like only when tipsy checks
        // are on and hasTipsyEffect accepts it.
        return p==PinklyPotions.THE_CRAZIES ? _ALLOW_THE_CRAZIES 
                                            : (_CHECK_TIPSY_POTION ? MinecraftGlue.ModIntegration.hasTipsyEffect(p) : false
        );
    }

    private static final boolean isIgnored(PotionEffect e, boolean check_glowing) {
        Potion p = e.func_188419_a();
        // Glowing is ignored only when check_glowing is false, which is the drinkUp case; hits and
        // tooltips pass true and keep glowing.
        boolean is = (p == MinecraftGlue.Potion_glowing) && (!check_glowing);
        if (!is) is = isBoozeLike(e);
        return is;
    }

    private static final void removeIgnored(List<PotionEffect> list) {
        // Removes entries through the iterator so the list is changed in place.
        ListIterator<PotionEffect> litr = list.listIterator();
        while (litr.hasNext()) {
            PotionEffect e = litr.next();
            if (isIgnored(e, true)) litr.remove();
        }
    }

    protected static final float percentBucket(float p) {
        // Truncates to a whole percent and rounds up to a tenth: 0.25 gives 25, which gives 0.3;
        // 0.101 gives 10, which gives 0.1; below 0.01 gives 0.
        int n = (int)(p*100.0f);
        if (n <= 0) return 0.0f;
        if (n<11) return 0.1f;
        if (n<21) return 0.2f;
        if (n<31) return 0.3f;
        if (n<41) return 0.4f;
        if (n<51) return 0.5f;
        if (n<61) return 0.6f;
        if (n<71) return 0.7f;
        if (n<81) return 0.8f;
        if (n<91) return 0.9f;
        return 1.0f;
    }

    static final float getQuenchingLeft(ItemStack stack) {
        // An empty stack reads 0; otherwise, e.g., 250 of 1000 sips gives 0.25 and buckets to 0.3.
        return MinecraftGlue.ItemStacks_isEmpty(stack) ? 0.0f
                                                       : percentBucket(getSipsLeft(stack) / (float)_MAX_CAPACITY);
    }

    /**
     * Subclasses can override this to change the damage boost; the default is the quench bucket.
     */
    protected float getSatedDamageMultiplier(ItemStack stack) {
        return getQuenchingLeft(stack);
    }

    @Override
    public boolean func_82789_a(ItemStack current, ItemStack repair_material) {
        // No material can repair this sword.
        return false;
    }

    @Override
    protected float getBaselineAttackDamage(ItemStack stack) {
        return 6.0f + Item.ToolMaterial.DIAMOND.func_78000_c();
    }

    @Override
    protected float getBaselineAttackSpeed(ItemStack stack) {
        return -2.0f;
    }

    //****************************************************
    // IMPLEMENT Item (weapon-relevant instance methods)
    //****************************************************

    @Override
    public Multimap<String, AttributeModifier> getAttributeModifiers(EntityEquipmentSlot slot, ItemStack stack) {
        final Multimap<String, AttributeModifier> result = super.getAttributeModifiers(slot, stack);
        // Example: at multiplier 0.3, a taint-adjusted damage D becomes 1.3·D and speed goes from
        // -2 to -1.85; a full sword doubles D and reaches -1.5.
        if (MinecraftGlue.isMainHand(slot) && isQuenched(stack)) {
            float multiplier = getSatedDamageMultiplier(stack);
            if (multiplier > 0.0f) {
                float damage = getBaselineAttackDamage(stack);
                damage = addTaintDamageModifier(stack, damage);
                damage = damage + (damage * multiplier);                     //additive boost based on %
                float speed = getBaselineAttackSpeed(stack);
                speed += 0.5f * multiplier;
                changeAttackAttributeModifiers(result, stack, damage, speed);
            }
        }
        return result;
    }

    @Override
    protected void onEntitySlashed(final ItemStack original, ItemStack updated, EntityLivingBase target, EntityPlayer attacker) {
        final PinklyConfig.DropFrequency ODDS = PinklyConfig.DropFrequency.STANDARD;

        // The health-droplet roll runs on every hit, quenched or not.
        BludgeoningEnchantment.dropHealthDroplet(attacker, target, original, ODDS);

        if (isQuenched(original)) {
            List<PotionEffect> effects = getEffects(original);
            for(PotionEffect from : effects) {
                if (!isIgnored(from, true)) {
                    // Instant potions are applied with 0 duration and others for 6 seconds at the
                    // stored amplifier.
                    int duration = from.func_188419_a().func_76403_b() ? 0 : PER_HIT_APPLY_SECS;
                    MinecraftGlue.Potions.applyPotionEffect(target, from.func_188419_a(), duration, from.func_76458_c());
                }
            }
            // Effects are read from original, but the sip is taken from updated; one sip is spent
            // per hit however many effects apply.
            addSips(updated, -1);
        }
        final int sharpness = EnchantmentHelper.func_77506_a(MinecraftGlue.Enchantment_sharpness, original);
        // Skeletons are skipped. Sharpness 4 gives 30 of BLEEDING and 5 or more gives 60, at a
        // random amplifier of 0 to 2.
        if (sharpness>3 && !MinecraftGlue.NPE.isaSkeleton(target, true)) {
            final int amplifier = target.func_70681_au().nextInt(3);
            MinecraftGlue.Potions.addPotionEffect(target, PinklyPotions.BLEEDING, (sharpness < 5) ? 30 : 60, amplifier);
        }
    }

	@Override
	public void onUseVisualSideEffects(EntityPlayer whacker, ItemStack stack, RayTraceResult hit) {
		// Splash particles show only when a living entity was hit and the sword is quenched.
		if (hit.field_72308_g instanceof EntityLivingBase) {
            if (isQuenched(stack)) {
			  EntityLivingBase target = (EntityLivingBase) hit.field_72308_g;
			  MinecraftGlue.Effects.spawnVisualWhack(target.func_130014_f_(), target, target.func_70681_au(), EnumParticleTypes.WATER_SPLASH);
            }
		}
	}

    //****************************************************
    // IMPLEMENT IMultiColored (Item call chokers)
    //****************************************************

    @Override
    public int getColorFrom(ItemStack stack, int renderPass) {
        int color_num = 0xffffff;
        // Only render pass 0 or lower is tinted: a fixed base colour, or the potion colour when
        // quenched and one exists. Higher passes stay 0xffffff.
        if (renderPass <= 0) {
            color_num = 0xdcd57f; 
            if (isQuenched(stack)) {
                Integer color = MinecraftGlue.Potions.getColorOrNull(stack);
                if (color!=null) color_num = color.intValue();
            }
        }
        return color_num;
    }

    //****************************************************
    // IMPLEMENT Item (call chokers and client-side stuff)
    //****************************************************

    @Override
    @SideOnly(Side.CLIENT)
    public boolean func_77636_d(ItemStack stack) {
        // The glint shows only when getOtherCount, given the vanishing curse, returns a positive
        // count.
        return MinecraftGlue.Enchants.getOtherCount(stack, true, MinecraftGlue.Enchantment_vanishingCurse)>0;
    }

    @SideOnly(Side.CLIENT)
    private static final TextFormatting getQuenchingLeftRGB(ItemStack stack) {
        float quenchingLeft = getQuenchingLeft(stack);
        // With tenth-step buckets, 0.1–0.3 shows yellow, 0.4–0.6 aqua and 0.7–1.0 green.
        return quenchingLeft < 0.334f ? TextFormatting.YELLOW 
                                      : quenchingLeft < 0.667f ? TextFormatting.AQUA 
                                                               : TextFormatting.GREEN;
    }
    
    @SideOnly(Side.CLIENT)
    public static final void addOnHitInformation(ItemStack stack, @Nullable EntityPlayer maybe, List<String> tooltips) {
        if (isQuenched(stack)) {
            String color = ""+getQuenchingLeftRGB(stack);
            String reset = ""+TextFormatting.GRAY;
            // A blank separator is added only when the last existing line is non-empty, which
            // avoids a double blank.
            if (!tooltips.isEmpty()) {
                String s = tooltips.get(tooltips.size()-1);
                if (!s.isEmpty()) tooltips.add("");
            }
            tooltips.add(MinecraftGlue.Strings.translateFormatted("tooltip.weapon.potioneffects", color, getSipsLeft(stack), reset));
            final List<PotionEffect> effects = getEffects(stack);
            // Booze-like effects are hidden, and durations are shown as the 6-second per-hit
            // duration.
            removeIgnored(effects);
            if (!effects.isEmpty()) {
                MinecraftGlue.Potions.addPotionInformation(effects, tooltips, PER_HIT_APPLY_TICK, false, true);
            }
        }
    }

    //****************************************************
    // POTION LOADING
    //****************************************************
    
    public static final void soberUp(ItemStack sword) {
        // After this the sword is not quenched, so the next drinkUp takes the new-definition path.
        MinecraftGlue.Potions.eraseDefinition(sword);
        NBTTagCompound instr = MinecraftGlue.Instructions.get(sword);
        if (instr!=null) {
            instr.func_82580_o("Capacity");
            instr.func_82580_o(_NBT_DURATION);
        }
    }

    public static final boolean drinkUp(ItemStack sword, ItemStack potion_sample, int amount) {
        // Minimum shortest duration for a new definition, and the divisor that turns duration into
        // sips.
        final int _MIN_DURATION_TICKS = 3 * MinecraftGlue.SECS_TO_TICKS_MULTIPLIER();
        boolean consumed = false;
        List<PotionEffect> effects = MinecraftGlue.Potions.getEffects(potion_sample, false);
        if (!effects.isEmpty()) {
            // A sword without a stored potion definition takes the new-definition path; otherwise
            // the sample can only top up.
            boolean redefine = !MinecraftGlue.Potions.isa(sword, true);
            if (redefine) {
                //#new potion definition allowed only if at least one lasting, non-ignored effect is present
                //+and the shortest such effect lasts at least the minimum duration.
                int duration_ticks = Integer.MAX_VALUE;
                int n_other = 0;
                for(PotionEffect e : effects) {
                    // Counts effects that are not instant, not ignored (glowing is ignored here)
                    // and not judged forever, and tracks the shortest of their durations.
                    if (!e.func_188419_a().func_76403_b() 
                            && !isIgnored(e, false) 
                            && !MinecraftGlue.Potions.isLikelyForever(e)) {
                        n_other++;
                        if (e.func_76459_b() < duration_ticks) duration_ticks = e.func_76459_b();
                    }
                }
                if (n_other > 0 && (duration_ticks >= _MIN_DURATION_TICKS)) {
                    consumed = true;
                    MinecraftGlue.Potions.copyDefinition(potion_sample, sword);
                    PinklyItem.getInstrNonNull(sword, _DATA_FORMAT_VERSION);
                    // Integer division: a shortest duration 20 times the 3-second minimum yields
                    // 20 sips per unit of amount, and addSips clamps the total at 1000.
                    int capacity = (amount * duration_ticks) / _MIN_DURATION_TICKS;
                    addSips(sword, capacity);
                    // This stored value becomes the duration floor that isCompatEffects applies to
                    // multi-effect top-offs.
                    MinecraftGlue.Instructions.setInteger(sword, _NBT_DURATION, duration_ticks, -1);
                }
            } else {
                //#continuing top-off allowed only if 'capacity' remains (=> non-filled).
                //+allowed if compatible 'definition' virtually same as already tasted.
                int cur_capacity = getSipsLeft(sword);
                MutableInt duration_ticks = new MutableInt();
                // Top-off requires room below the cap and a compatible sample. The sips added use
                // the duration chosen by isCompatEffects: the stored base duration, or the
                // sample's own duration for a single effect.
                if (cur_capacity < _MAX_CAPACITY && isCompatEffects(sword, effects, duration_ticks)) {
                    consumed = true;
                    PinklyItem.getInstrNonNull(sword, _DATA_FORMAT_VERSION);
                    int addl_capacity = (amount * duration_ticks.getValue()) / _MIN_DURATION_TICKS;
                    addSips(sword, addl_capacity);
                }
            }
        }
        return consumed;
    }

    private static boolean isCompatEffects(ItemStack sword, List<PotionEffect> new_effects, MutableInt use_duration) {
        List<PotionEffect> cur_effects = getEffects(sword);
        // Effect counts must be equal; a sample with an extra or missing effect is rejected.
        if (new_effects.size() != cur_effects.size()) return false;
        final boolean single = cur_effects.size()==1;
        final int min_duration = getBaseDuration(sword);

        use_duration.setValue(min_duration);
        // The stored list is copied so matched entries can be removed without touching the stored
        // definition, and a matched entry cannot be used twice.
        cur_effects = new ArrayList<PotionEffect>(cur_effects);
        for (PotionEffect ne : new_effects) {
            boolean found = false;
            ListIterator<PotionEffect> citr = cur_effects.listIterator();
            while (citr.hasNext()) {
                PotionEffect ce = citr.next();
                // A match needs the same potion, an amplifier at least as high, and a duration at
                // least the stored base unless the potion has one effect. E.g. stored Speed II
                // accepts Speed III and rejects Speed I.
                if ( (ce.func_188419_a() == ne.func_188419_a()) 
                      && (ne.func_76458_c() >= ce.func_76458_c())
                      && (ne.func_76459_b() >= min_duration || single) ) {
                    if (single) use_duration.setValue(ne.func_76459_b());
                    citr.remove();
                    found = true;
                    break;
                }
            }
            if (!found) return false;
        }

        // With equal sizes and every new effect matched, the copy is empty, so this is true.
        return cur_effects.isEmpty();
    }

}
