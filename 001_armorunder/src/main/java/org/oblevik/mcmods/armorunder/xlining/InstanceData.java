/*
 * Reads a lining item's custom data, which is kept as one compound under NBT_PROPERTY on the
 * stack, and turns it into values and tooltip lines. Most readers and tooltip adders go through
 * getraw, which gives that compound or null, and they fall back to a default the caller passes.
 * set replaces the whole compound. normalize makes an empty compound count as no data, both when
 * reading and when writing. Each add* method pushes Components to the given consumer and returns
 * whether it pushed anything, so callers can chain them and know whether a section was written.
 */
package org.oblevik.mcmods.armorunder.xlining;

import java.util.function.Consumer;
import java.util.function.Predicate;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.enchantment.EnchantmentInstance;

import org.apache.commons.lang3.StringUtils;
import org.oblevik.mcmods.armorunder.ModInfo;
import org.oblevik.mcmods.armorunder.ModTags;
import org.oblevik.mcmods.lib.Association;
import org.oblevik.mcmods.lib.Enchants;
import org.oblevik.mcmods.lib.Instructions;
import org.oblevik.mcmods.lib.ItemStacks;
import org.oblevik.mcmods.lib.LibInfo;
import org.oblevik.mcmods.lib.Potions;
import org.oblevik.mcmods.lib.Strings;
import org.oblevik.mcmods.lib.Tooltips;
import org.oblevik.mcmods.lib.api.combat.WeightCategory;
import org.oblevik.mcmods.lib.capability.QualityGrade;

/**
 * Common utility routines for accessing live data associated with lining item
 * instances.
 * <p>
 * All lining item instances may be associated with custom data stored under
 * a single namespace compound ({@link #NBT_PROPERTY}). The routines here hide
 * the details of reading that data and turning it into tooltip lines.
 */
public final class InstanceData {
    /**
     * The (root) namespace for all lining (instance) object custom datum.
     *
     * @see LibInfo#rstring(String)
     */
    public static final String NBT_PROPERTY = LibInfo.rstring("ArmorXLining_Data");
    /** Integer bit of leveling or general info for a lining */
    public static final String LEVEL_DATA = "level";
    /** String bit for holding overwrite of <tt>MaterialWeight</tt>, which is "glass", "plate", etc. */
    public static final String MATERIAL_WEIGHT_DATA = "weight";
    /** Boolean (def=true) flag for if lining can be stripped or not. */
    public static final String STRIP_FLAG = "strip";
    /** Integer bit reserved for tracking total number of uses left, esp. for consumables */
    public static final String USES_DATA = "uses";
    /** Boolean flag for indicating wearer doesnt want to hear sound */
    public static final String QUIET_FLAG = "quiet";
    /** Level of quietness picked by wearer (if {@link #QUIET_FLAG} is set) */
    public static final String QUIET_LEVEL = "quietLevel";
    /** Boolean flag for indicating linings function/benefits is currently suspended */
    public static final String SUSPENDED_FLAG = "disabled";
    /** Level of suspension picked by wearer (if {@link #SUSPENDED_FLAG} is set) */
    public static final String SUSPENDED_LEVEL = "suspension";
    /** 'shared'/'multiple' usage type */
    public static final String SHARE_TYPE = "share";

    /**
     * Further keys within the namespace compound: AOE_FLAG and AOE_LEVEL are read by hasAOEFlag,
     * hasAOE and getAOETier, and TUNE_TARGET by getTemperatureTuning.
     */
    public static final String USE_OWNER_FLAG = "useOwner";
    public static final String AOE_FLAG = "aoe";
    public static final String AOE_LEVEL = "aoeLevel";
    public static final String TUNE_TARGET = "tuneTarget";
    public static final String EFFICIENCY = "eff";
    public static final String ATTRIBUTE_MODIFIER = "attrMod";

    /**
     * Stack predicate that is true when the stack has lining data and, unless the tag name is
     * blank, that data holds the named key.
     */
    public static final class Peek implements Predicate<ItemStack> {

        /**
         * Trimming turns a null or whitespace-only name into an empty string, which makes test
         * check only that lining data is present.
         */
        public Peek(final String tagname) { this._tag = StringUtils.trimToEmpty(tagname); }

        @Override
        public boolean test(final ItemStack stack) {
            // present is checked first, so getMap is only consulted on a stack that already has
            // the namespace compound.
            return( present(stack)
                    && (_tag.isEmpty() || ItemStacks.getMap(stack, NBT_PROPERTY).m_128441_(_tag)));
        }

        @Nonnull
        private final String _tag;
    }

    /**
     * Maps null, and an empty compound, to null, so an empty compound is treated the same as no
     * data at all.
     */
    private static final CompoundTag normalize(final CompoundTag data)
    { return( (data == null) || data.m_128456_() ? null : data); }


    /**
     * Returns the internal live tag data for the lining &mdash; if
     * it has any. Do not change this data on your own.
     */
    @Nullable
    public static final CompoundTag getraw(final ItemStack lining) {
        CompoundTag data= null;
        // The namespace compound is fetched only after hasMap confirms that it exists; otherwise
        // the result stays null.
        if (ItemStacks.hasMap(lining, NBT_PROPERTY))
            data= normalize(ItemStacks.getMap(lining, NBT_PROPERTY));
        return(data);
    }

    /**
     * Returns a defensive copy of the lining's embedded data.
     *
     * @return detached copy of the embedded data compound (if present)
     *      or <tt>defaultValue</tt>.
     * @see #getraw(ItemStack)
     */
    @Nullable
    public static final CompoundTag copy(final ItemStack lining,
                                         final @Nullable CompoundTag defaultValue) {
        CompoundTag data= getraw(lining);
        // The stored compound is copied so that changes by the caller never reach the stack, but
        // defaultValue is returned as given, not copied.
        if (data != null) data= data.m_6426_(); else data= defaultValue;
        return(data);
    }

    /**
     * Equivalent to <tt>copy(lining, null)</tt>.
     * @see #copy(ItemStack, CompoundTag)
     */
    @Nullable
    public static final CompoundTag copy(final ItemStack lining)
    { return(copy(lining, (CompoundTag)null)); }


    /**
     * Replaces the lining's embedded data with the input data (wipes
     * out any old data associated with this namespace).
     *
     * @param data new custom data (or null if want to remove any old stuff)
     */
    public static final void set(final ItemStack lining, final @Nullable CompoundTag data) {
        // Normalizing first means that passing an empty compound acts like passing null: the old
        // data is removed and nothing is stored.
        CompoundTag customData= normalize(data);
        // The old entry is removed before the new one is stored, so no keys from earlier data
        // survive a set.
        ItemStacks.removeData(lining, NBT_PROPERTY, true);
        if (customData != null) lining.m_41784_().m_128365_(NBT_PROPERTY, customData);
    }


    /** Use as the test of choice for when we want to only do things with initialized lining instance */
    public static final boolean present(final ItemStack lining)
    { return(ItemStacks.hasMap(lining, NBT_PROPERTY)); }


    /**
     * A missing STRIP_FLAG counts as strippable; only an explicit false blocks it. Null data is
     * never strippable, so a lining with no data returns false.
     */
    public static final boolean strippable(final CompoundTag data)
    { return( (data != null) && (!data.m_128441_(STRIP_FLAG) || data.m_128471_(STRIP_FLAG))); }


    /**
     * Either signal suspends the lining: a flag set to false with SUSPENDED_LEVEL 2 still returns
     * true. Null data is never suspended.
     */
    public static final boolean suspended(final CompoundTag data)
    { return(data != null && (data.m_128471_(SUSPENDED_FLAG) || data.m_128451_(SUSPENDED_LEVEL) > 0)); }


    public static final boolean suspended(final ItemStack lining)
    { return(suspended(getraw(lining))); }


    /**
     * Ownership is decided by Instructions against the owner record kept inside this namespace.
     */
    public static final boolean hasOwnership(final ItemStack lining, final LivingEntity actor)
    { return(Instructions.isOwner(lining, actor, NBT_PROPERTY, true)); }


    /**
     * A value is returned only when the field holds a number strictly above threshold. With
     * threshold 0 and valueOtherwise -1, a stored 0 gives -1 and a stored 2 gives 2. A non-numeric
     * field also gives valueOtherwise.
     */
    public static final int getTier(final CompoundTag data, final String field,
                                    final int threshold, final int valueOtherwise) {
        // 99 = any numeric tag type
        if (data != null && data.m_128425_(field, 99)) {
            int lvl= data.m_128451_(field);
            if (lvl > threshold) return(lvl);
        }
        return(valueOtherwise);
    }


    /**
     * Reads the general LEVEL_DATA tier; a stack without lining data gives valueOtherwise.
     */
    public static final int getTier(final ItemStack lining, final int threshold,
                                    final int valueOtherwise) {
        CompoundTag data= getraw(lining);
        if (data != null) return(getTier(data, LEVEL_DATA, threshold, valueOtherwise));
        return(valueOtherwise);
    }


    /**
     * The override is read as text and parsed by WeightCategory.fromLString. valueOtherwise is
     * returned when the key is missing, has another tag type, or fromLString returns null for the
     * text.
     */
    public static final WeightCategory getMaterialWeight(final ItemStack lining,
                                                         final WeightCategory valueOtherwise) {
        CompoundTag data= getraw(lining);
        if (data != null && data.m_128425_(MATERIAL_WEIGHT_DATA, 8)) {
            String weight= data.m_128461_(MATERIAL_WEIGHT_DATA);
            WeightCategory result= WeightCategory.fromLString(weight);
            if (result != null) return(result);
        }
        return(valueOtherwise);
    }


    /**
     * True only for an explicit true AOE_FLAG.
     */
    public static final boolean hasAOEFlag(final @Nullable CompoundTag data)
    { return(data != null && data.m_128471_(AOE_FLAG)); }


    /**
     * Unlike hasAOEFlag, this is also true when an AOE_LEVEL key is present at all, whatever its
     * value, even 0.
     */
    public static final boolean hasAOE(final @Nullable CompoundTag data)
    { return(data != null && (data.m_128471_(AOE_FLAG) || data.m_128441_(AOE_LEVEL))); }


    public static final int getAOETier(final ItemStack lining, final int threshold,
                                       final int valueOtherwise) {
        CompoundTag data= getraw(lining);
        if (data != null) return(getTier(data, AOE_LEVEL, threshold, valueOtherwise));
        return(valueOtherwise);
    }


    /**
     * Legacy tuning key kept directly on the stack, outside the namespace compound;
     * getTemperatureTuning reads it through ItemStacks instead of getraw.
     */
    private static final String __LEGACY_TEMP_TUNED_DATA= LibInfo.rstring("AutoregLining_Value");

    /**
     * TUNE_TARGET in the lining data wins. If it is absent, the legacy stack-level value is used,
     * and otherwise valueIfAbsent. Its sign matters to addTemperatureTuningUpgrade: below zero
     * reads as cooler, above as warmer.
     */
    public static final int getTemperatureTuning(final ItemStack lining, final int valueIfAbsent) {
        int tuning= valueIfAbsent;
        CompoundTag data= getraw(lining);
        if (data != null && data.m_128425_(TUNE_TARGET, 3))
            tuning= data.m_128451_(TUNE_TARGET);
        else if (ItemStacks.hasData(lining, __LEGACY_TEMP_TUNED_DATA, 3))
            tuning= ItemStacks.getInt(lining, __LEGACY_TEMP_TUNED_DATA);
        return(tuning);
    }


    /**
     * Adds a single "toggled off" line when suspended(lining) holds, using the same rules as
     * suspended(CompoundTag).
     */
    public static final boolean addToggled(final ItemStack lining,
                                           final Consumer<Component> to) {
        boolean added= suspended(lining);
        if (added) to.accept(Strings.translatable(
                ModInfo.tt("toggled_off.label")));
        return(added);
    }


    /**
     * The enchantment is read from the lining data itself. When one is found, three lines are
     * added: a blank line, a gray "when attached" header, and the enchantment's full name at its
     * stored level.
     */
    public static final boolean addEnchantment(final ItemStack lining,
                                               final Consumer<Component> to) {
        boolean added= false;
        final CompoundTag data= getraw(lining);
        if (data != null) {
            final EnchantmentInstance enchant= Enchants.getData(data,
                    false);
            if (enchant != null) {
                to.accept(Tooltips.NL());
                to.accept(Strings.translatable(
                        ModInfo.tt("when_attached.label"))
                        .m_130940_(ChatFormatting.GRAY));
                to.accept(enchant.f_44947_.m_44700_(enchant.f_44948_));
                added= true;
            }
        }
        return added;
    }


    public static final boolean addPotion(final ItemStack lining,
                                          final Consumer<Component> to) {
        boolean added= false;
        CompoundTag data= getraw(lining);
        if (data != null) {
            // The potion is read from the lining's own data compound, not from the stack's
            // top-level tag.
            Potion potion= PotionUtils.m_43577_(data);
            // Only potions that Potions.isReal accepts produce a line; the name comes from a
            // translation key built from the item potion-effect prefix.
            if (Potions.isReal(potion)) {
                to.accept(Strings.translatable(
                        potion.m_43492_("item.minecraft.potion.effect.")));
                added= true;
            }
        }
        return(added);
    }


    /**
     * valueonly picks between the bare association name and a label whose translation key is built
     * from the key's TIP, e.g. "gen.<TIP>.label" with the name as argument. Nothing is added when
     * the association or its name is null.
     */
    private static final boolean addAssocation(final CompoundTag data,
                                               final Association.NBTKey key,
                                               final boolean valueonly,
                                               final Consumer<Component> to) {
        boolean added= false;
        if (data != null) {
            Association assoc= Instructions.getAssociation(data, key);
            if (assoc != null && assoc.name != null) {
                if (valueonly) to.accept(assoc.name);
                else to.accept(Strings.translatable(
                        ModInfo.tt("gen."+key.TIP+".label"), assoc.name));
                added= true;
            }
        }
        return(added);
    }


    /**
     * Guild affiliation is shown as the bare name, with no label.
     */
    public static final boolean addGuildAffiliation(final ItemStack lining,
                                                    final Consumer<Component> to) {
        var data= getraw(lining);
        return addAssocation(data,
                Association.NBTKey.GUILD, true, to);
    }


    /**
     * The owner is shown with its label, unlike the guild.
     */
    private static final boolean addOwner(final CompoundTag data,
                                                  final Consumer<Component> to) {
        return addAssocation(data,
                Association.NBTKey.OWNER, false, to);
    }


    /**
     * whatfor is prepended directly to "gen.quality.label". Callers here pass "", so the key is
     * "gen.quality.label". The label, a space and the grade's display string make up one line, and
     * grades that QualityGrade.isKnown rejects add nothing.
     */
    private static final boolean addGradeIfPresent(final Consumer<Component> to,
                                       final String whatfor,
                                                   final @Nullable QualityGrade grade) {
        boolean added= false;
        if (QualityGrade.isKnown(grade)) {
            to.accept(Strings.translatable(
                            ModInfo.tt(whatfor+"gen.quality.label"))
                    .m_7220_(Tooltips.SP1())
                    .m_7220_(QualityGrade.displayString(grade)));
            added= true;
        }
        return(added);
    }


    /**
     * The key is whatfor + "_left.label", so "doses" gives "doses_left.label", with the count as
     * argument.
     */
    private static final void addUsesLeft(final Consumer<Component> to, final int uses,
                                          final String whatfor) {
        to.accept(Strings.translatable(
                ModInfo.tt(whatfor+"_left.label"), uses));
    }


    /**
     * The key is whatfor + ".efficiency.label", so "xptotem" gives "xptotem.efficiency.label".
     */
    private static final void addEfficiencyLevel( final Consumer<Component> to, final int level,
                                                  final String whatfor) {
        to.accept(Strings.translatable(
                ModInfo.tt(whatfor+".efficiency.label"), level));
    }


    /**
     * The level is passed as a Roman numeral, e.g. 3 becomes "III", under the key whatfor +
     * ".levelUp.label".
     */
    private static final void addTierAsUpgrade(final Consumer<Component> to,
                                               final String whatfor,
                                               final int lvl) {
        to.accept(Strings.translatable(
                ModInfo.tt(whatfor+".levelUp.label"),
                Strings.romanNumeralify(lvl)));
    }


    public static final boolean addTierAsUpgrade(final ItemStack lining,
                                                 final Consumer<Component> to) {
        boolean added= false;
        // Threshold 0 with fallback -1 means only stored levels of 1 or more produce a line.
        int lvl= getTier(lining, 0, -1);
        if (lvl > 0) {
            addTierAsUpgrade(to, "gen", lvl);
            added= true;
        }
        return(added);
    }


    public static final boolean addCloakingData(final ItemStack lining,
                                                final Consumer<Component> to) {
        boolean added= false;
        CompoundTag data= getraw(lining);
        if (data != null) {
            // (1) quality grade
            added= addGradeIfPresent(to, "", QualityGrade.getOrNull(data));
            // (2) level as upgrade
            int lvl= getTier(lining, 0, -1);
            if (lvl > 0) {
                addTierAsUpgrade(to, "cloak", lvl);
                added= true;
            }
        }
        return(added);
    }


    public static final boolean addLiquidFeederData(final ItemStack lining,
                                                    final Consumer<Component> to) {
        boolean added= false;
        CompoundTag data= getraw(lining);
        if (data != null) {
            // (1) quality grade
            added|= addGradeIfPresent(to, "", QualityGrade.getOrNull(data));
            // (2) level as upgrade
            int n= getTier(data, LEVEL_DATA, 0, -1);
            if (n > 0) {
                // Tonic membranes hand their level-up text to TonicMembrane, one lower than
                // stored: a stored 3 is passed as 2. Other feeders get the generic label.
                if (lining.m_204117_(ModTags.TONIC_MEMBRANES))
                    TonicMembrane.addLevelUpInfo(lining, n-1, to);
                else
                    addTierAsUpgrade(to, "gen", n);
                added= true;
            }
            // (3) number of uses left
            n= data.m_128451_(USES_DATA);
            if (n > 0) {
                addUsesLeft(to, n, "doses");
                added= true;
            }
        }
        return(added);
    }


    /**
     * Lines are added in a fixed order: owner, quality grade, lives left, then XP-totem
     * efficiency. Each shows only when present or above zero.
     */
    public static final boolean addLaststandsLeft(final ItemStack lining,
                                                  final Consumer<Component> to) {
        boolean added= false;
        CompoundTag data= getraw(lining);
        if (data != null) {
            // who is keeper of this totem?
            added|= addOwner(data, to);
            // quality grade
            added|= addGradeIfPresent(to, "", QualityGrade.getOrNull(data));
            // number of uses left
            int n= data.m_128451_(USES_DATA);
            if (n > 0) {
                added= true;
                addUsesLeft(to, n, "lives");
            }
            // xp totem efficiency level
            n= data.m_128451_("max_lives_gen");
            if (n > 0) {
                added= true;
                addEfficiencyLevel(to, n, "xptotem");
            }
        }
        return(added);
    }


    public static final boolean addAOEOption(final ItemStack lining,
                                             final Consumer<Component> to) {
        boolean added= false;
        CompoundTag data= getraw(lining);
        // Only an explicit AOE_FLAG adds this line; a bare AOE_LEVEL does not, unlike hasAOE.
        if (hasAOEFlag(data)) {
            to.accept(Strings.translatable(
                    ModInfo.tt("aoe.levelUp.label"), true));
            added= true;
        }
        return(added);
    }


    public static final boolean addAOETierAsUpgrade(final ItemStack lining,
                                                    final Consumer<Component> to) {
        boolean added= false;
        // AOE tier comes from AOE_LEVEL and shows only when it is at least 1.
        int lvl= getAOETier(lining, 0, -1);
        if (lvl > 0) {
            addTierAsUpgrade(to, "aoe", lvl);
            added= true;
        }
        return(added);
    }


    public static final boolean addTemperatureTuningUpgrade(final ItemStack lining,
                                                            final Consumer<Component> to) {
        boolean added= false;
        int tuning= getTemperatureTuning(lining, 0);
        // Zero tuning means untuned and adds nothing; the sign alone picks the cooler or warmer
        // label.
        if (tuning != 0) {
            to.accept(Strings.translatable(
                    ModInfo.tt((tuning < 0 ? "tuned.cooler.label" : "tuned.warmer.label")), true));
            added= true;
        }
        return(added);
    }


    public static final boolean addAirLayersUpgrade(final ItemStack lining,
                                                    final Consumer<Component> to) {
        boolean added= false;
        int lvl= getTier(lining, 0, -1);
        if (lvl > 0) {
            // The shown level is one below the stored one: a stored 3 is labelled "II".
            addTierAsUpgrade(to, "airlayers", lvl-1);
            added= true;
        }
        return(added);
    }
}
