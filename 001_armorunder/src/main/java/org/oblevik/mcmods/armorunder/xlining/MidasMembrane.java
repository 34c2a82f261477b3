/*
 * Implements a golden lining that reinforces and repairs armor and enlarges picked-up experience
 * orbs. addEnchantmentModifier raises the effective Unbreaking level and, at maximum tier,
 * Mending. onTickLate mends eligible lined pieces on the server at an interval, faster when two
 * large pieces are maxed, and onXpPickup boosts small orbs by rewriting their Value tag.
 * Installing and auto-repair require shiny or likely-golden armor unless the config allows any
 * armor. A repair pass sets c.info.forged, and checkAutorepairs skips further passes while that
 * flag is set.
 */
package org.oblevik.mcmods.armorunder.xlining;

import java.util.function.Consumer;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.event.entity.player.PlayerXpEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.oblevik.mcmods.armorunder.ModConfig;
import org.oblevik.mcmods.armorunder.ModInfo;
import org.oblevik.mcmods.armorunder.ModItems;
import org.oblevik.mcmods.lib.Enchants;
import org.oblevik.mcmods.lib.RID;
import org.oblevik.mcmods.lib.SharedGlue;
import org.oblevik.mcmods.lib.Strings;
import org.oblevik.mcmods.lib.Tooltips;
import org.oblevik.mcmods.lib.api.combat.Alteration;
import org.oblevik.mcmods.lib.api.combat.Armory;
import org.oblevik.mcmods.lib.api.combat.IEndemicallyEnchanted;
import org.oblevik.mcmods.lib.api.combat.LiningContext;
import org.oblevik.mcmods.lib.api.combat.NamedCharacteristics;
import org.oblevik.mcmods.lib.api.combat.TraitContext;
import org.oblevik.mcmods.lib.api.combat.WeightCategory;
import org.oblevik.mcmods.lib.impl.AttributeSupport;
import org.oblevik.mcmods.lib.impl.Count;
import org.oblevik.mcmods.lib.impl.item.ToolSupport;

public class MidasMembrane extends AutoforgingLining {

    /**
     * Repair fraction per pass is BASE at contribution 1 plus BUFF for each extra level;
     * contribution 3 gives 0.10 + 0.15*2 = 0.40.
     */
    static final float BASE_REPAIR_PCT = 0.10F;
    static final float BUFF_REPAIR_PCT = 0.15F;
    private static final float _XP_DROP_MULTIPLIER = 0.5F;
    private static final int _UNBREAKING_MULTIPLIER = 4;

    static int _MAX_XP_VALUE = 32;  // orbs at or above this value are not boosted

    /**
     * Cap for boosted orbs: 32 + (int)(32*0.5) = 48. It is computed once at class load, so later
     * changes to _MAX_XP_VALUE do not update it.
     */
    static int _OVERMAX_XP_VALUE = _MAX_XP_VALUE + (int)(_MAX_XP_VALUE * _XP_DROP_MULTIPLIER);


    public MidasMembrane() {
        super(Armory.XLining.MIDAS_MEMBRANE, true);
        // Records MIDAS_SKIN as the lining this one improves.
        super._improves = new Armory.XLining[] { Armory.XLining.MIDAS_SKIN };
        addCharacteristic(NamedCharacteristics.NC_REINFORCING, NamedCharacteristics.NC_REPAIRING, NamedCharacteristics.NC_GOLDEN);
    }

    @Override
    public void finishInit() {
        super.finishInit();
    }

    @Override @Nonnull
    public WeightCategory.Profile weightProfile() {
        return WeightCategory.AIR.profile();
    }

    @Override
    protected Item getCooldownPlaceholder() { 
        return ModItems.midas_chestplate_membrane; 
    }

    /** If lining is not at MAX tier and not being stripped then go ahead and cosmeticly upgrade it */
    public static final boolean isUpgradeable(ItemStack lining, Alteration wut) {
        final int base_tier = Armory.XLining.MIDAS_MEMBRANE.defaultValue();
        return !Alteration.isReversal(wut) && (InstanceData.getTier(lining, 0, base_tier) < Armory.XLining.MIDAS_MEMBRANE.getValueLimit());
    }

    /** Return TRUE if this slot's Midas lining is at its maximum level */ 
    private static final boolean isMaxedOut(@Nonnull LiningContext.Slot s) {
        return s.maxedOut(Armory.XLining.MIDAS_MEMBRANE);
    }

    /** Return TRUE if two large pieces are at MAX Midas level */
    private static final boolean isFastestRepairing(LiningContext c) {
        // Counts slots that are large pieces with a maxed Midas tier; the count must equal 2.
        return c.values(s -> s.isLargepiece() && isMaxedOut(s)).count() == 2L;
    }

    @Override
    public void addEnchantmentModifier(TraitContext c, Enchantment e, Count level) {
        // restricted is the opposite of mending: for Mending the config switch alone decides,
        // while for other enchantments the armor must pass isShinyArmor.
        boolean mending = RID.isIn(e, Enchants.Tags.MENDING);
        if (isRepairableArmor(c.lined(), !mending)) {
            // Levels at or above _MAX_UNBREAKING are left alone. Otherwise
            // getReinforcedUnbreakability receives 4 times the contribution, and the result is
            // capped at 20; if contribution 2 yields 8, level 3 becomes min(20, 11) = 11.
            if (!mending && RID.isIn(e, Enchants.Tags.UNBREAKING) && level.value() < _MAX_UNBREAKING) {
                int midas_amplifier = AttributeSupport.getReinforcedUnbreakability(c.lined(), _UNBREAKING_MULTIPLIER * c.contribution(id()));
                level.set(Math.min(20, level.value() + midas_amplifier));
            }
            // Mending gains one level only when this slot's Midas lining is maxed.
            if (mending && isMaxedOut(c.slot()))
                level.increment();
        }
        super.addEnchantmentModifier(c, e, level);
    }

    public static final boolean checkAutorepairs(LiningContext c) {
        // True only on the server, only before any repair has marked this context forged, and only
        // when the SharedGlue interval elapses; the fast modulo is used when isFastestRepairing
        // holds.
        return c.isaServerWorld() && !c.info.forged && SharedGlue.intervalElapsed(c.wearer(), 
            isFastestRepairing(c)? IEndemicallyEnchanted._FAST_AUTOMEND_CHECK_MODULO : IEndemicallyEnchanted._AUTOMEND_CHECK_MODULO
        );
    }

    /** Return TRUE if target is armor marked OoOhShiny or whose material is likely golden */
    private static final boolean isShinyArmor(ItemStack target) {
        return (target.m_41720_() instanceof ArmorItem armor) && (target.m_204117_(Armory.Tags.OOOHSHINY_ARMOR) || Armory.isLikelyGolden(armor.m_40401_()));
    }

    static final boolean isRepairableArmor(ItemStack worn, boolean restricted) {
        // With restricted false only the config switch counts; with restricted true only
        // isShinyArmor counts.
        return (!restricted && ModConfig.allowMidasMembraneOnAnyArmor()) || (restricted && isShinyArmor(worn));
    }

    public static final boolean canInstall(ItemStack wearable, ItemStack lining) {
        // Unlike isRepairableArmor, either condition suffices here, and the lining stack is not
        // read.
        return ModConfig.allowMidasMembraneOnAnyArmor() || isShinyArmor(wearable);
    }

    static final boolean canAutorepair(LiningContext.LinedItem lined) { 
        // Needs damage and isShinyArmor whatever the config says, so a membrane installed on
        // ordinary armor through the config does not auto-repair it.
        return lined.wearable().m_41768_() && isRepairableArmor(lined.wearable(), true); 
    }

    @Override
    public void onTickLate(LiningContext c) {
        if (isEnabled(c)) {
            if (checkAutorepairs(c)) {
                // Counts successful mends; any success marks the context forged so
                // checkAutorepairs refuses later passes.
                final Count repaired = Count.zero();
                c.get().filter(MidasMembrane::canAutorepair).forEach(lined -> {
                    // Contribution 1 gives 0.10 and contribution 2 gives 0.25 of repair.
                    final float by = BASE_REPAIR_PCT + BUFF_REPAIR_PCT*(lined.slot().contribution(id())-1);
                    if (ToolSupport.mendItemBy(lined.wearable(), by, true)) {
                        // A piece left fully repaired has its repair cost forced to 0.
                        if (!lined.wearable().m_41768_())
                            ToolSupport.forceRepairCost(lined.wearable(), 0);
                        repaired.increment();
                    }
                });
                c.info.forged |= !repaired.isEmpty();
            }
        }
        super.onTickLate(c);
    }

    private static final String VALUE_FIELD = "Value";

    @SubscribeEvent(priority=EventPriority.LOW)
    public void onXpPickup(PlayerXpEvent.PickupXp e) {
        if (SharedGlue.isaServerWorld(e) && e.getEntity() != null) {
            if (isEnabled(e.getEntity())) {
                final ExperienceOrb orb = e.getOrb();
                // Orbs of 32 points or more skip the boost entirely.
                if (orb != null && orb.m_20801_() < _MAX_XP_VALUE)
                    XLiningEventsHandler.eventDispatch(e, id(), c -> { 
                        // Value is changed by round-tripping the orb through a CompoundTag with
                        // m_7380_ and then m_7378_.
                        CompoundTag x = new CompoundTag();
                        orb.m_7380_(x);
                        if (x.m_128425_(VALUE_FIELD, 99)) {  // 99: any numeric tag type
                            int pts = x.m_128448_(VALUE_FIELD);
                            // Adds Mth.m_14167_ of sum * 0.5 * pts, then caps at 48. With pts 20
                            // and sum 2 this gives 20 + 20 = 40; with sum 3 it gives 20 + 30 = 50,
                            // capped to 48, which fits the short that is written back.
                            pts += Mth.m_14167_(c.sum() * _XP_DROP_MULTIPLIER * pts);
                            if (pts > _OVERMAX_XP_VALUE)
                                pts = _OVERMAX_XP_VALUE;
                            x.m_128376_(VALUE_FIELD, (short)pts);
                            orb.m_7378_(x);
                        }
                    });
            }
        }
    }

    @Override
    public void addTip(ItemStack wearable, @Nullable LivingEntity wearer, TraitContext c, boolean full, Consumer<Component> tips) {
        super.addTip(wearable, wearer, c, full, tips);
        final EquipmentSlot slot = c.slot().location();
        if (slot != null) {
            final int N = c.contribution();
            // Matches the Unbreaking input of 4 per contribution level, so contribution 2 shows 8.
            final String unbreaking = "" + (_UNBREAKING_MULTIPLIER * N);
            tips.accept(Tooltips.SP1().m_7220_(Strings.translatable(ModInfo.tt("xlining.reinforced.N"), unbreaking)).m_130948_(STAT_STYLE));
            final String repair_type = ModConfig.allowMidasMembraneOnAnyArmor()? ModInfo.tt("gen.repairing_n") : ModInfo.uilang(id(), "repairing_n");  // starts as common "repairing" with tier N appended
            String tier = "";
            // A Roman-numeral tier is appended only for torso or leg slots with contribution above
            // 1; otherwise the argument is empty.
            if (torsoOrLegs(slot) && N > 1)
                tier = Strings.romanNumeralify(N);
            tips.accept(Tooltips.SP1().m_7220_(Strings.translatable(repair_type, tier)).m_130948_(STAT_STYLE));
            // The experience-boost line is shown only when contribution exceeds 1.
            if (N > 1)
                tips.accept(Tooltips.SP1().m_7220_(Strings.translatable(ModInfo.tt("gen.xpboost"))).m_130948_(STAT_STYLE));
        }
    }

}
