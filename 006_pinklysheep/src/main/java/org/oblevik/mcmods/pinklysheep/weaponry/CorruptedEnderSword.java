/*
 * A hack sword built in a relic or non-relic form, and that choice, fixed per item, shapes its
 * repair, loot enchanting, protection, attack modifiers, on-hit effects and head-drop rates. When
 * a real player crafts it from a pristine ender sword, the stack gains the corrupting taint, is
 * marked crafted and triggers an advancement. That crafted mark later enables protection
 * absorption and a boss tier bonus in smart damage. On each slash, non-player targets that are not
 * village protectors lose buffs; then endermen get gravity and weakness, while other mobs take
 * void damage and a graded ender fever.
 */
package org.oblevik.mcmods.pinklysheep.weaponry;

import com.google.common.collect.LinkedListMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyConfig;
import org.oblevik.mcmods.pinklysheep.PinklyDamageSource;
import org.oblevik.mcmods.pinklysheep.PinklyEnchants;
import org.oblevik.mcmods.pinklysheep.PinklyItem;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.PinklyPotions;
import org.oblevik.mcmods.pinklysheep.protection.ISummonAidNeutralizer;
import org.oblevik.mcmods.pinklysheep.protection.MobZapHelper;
import org.oblevik.mcmods.pinklysheep.rewards.InternalAdvancement;

/**
 * Aka hacked ender sword.
 */
public final class CorruptedEnderSword extends HackSword
        implements IFastSword, ISummonAidNeutralizer
{
    /**
     * Relic items get a "_relic" suffix on the name and pass gold's func_77997_a value below,
     * while non-relics pass five times diamond's.
     */
    public CorruptedEnderSword(boolean relic) {
        super("ender_hacksword"+(relic? "_relic" : ""), Macuahuitl.FLAKED_OBSIDIAN);
        _relicFlag = relic;
        func_77656_e(relic? Item.ToolMaterial.GOLD.func_77997_a() : 5*Item.ToolMaterial.DIAMOND.func_77997_a());
    }

    /**
     * Answers from the constructor flag and ignores the stack, so every stack of one item instance
     * gives the same result.
     */
    private final boolean isRelic(ItemStack weapon) { return _relicFlag; }

    @Override
    public boolean func_82789_a(ItemStack weapon, ItemStack material) {
        // Repair needs a non-empty flaked obsidian stack, and then only when the weapon is
        // X-enchanted or its func_82838_A value is under 4; a plain sword at 4 is refused.
        return !material.func_190926_b()
                            && (material.func_77973_b()==PinklyItems.flaked_obsidian)
                            && (PinklyItem.isXEnchanted(weapon)||weapon.func_82838_A()<4);
    }

    @Override
    protected void addEndemicEnchantments(ItemStack weapon, float luckLevel) {
        // Non-relics get the overmax looting enchantment before the inherited ones, and hiding
        // runs last so it covers everything added here.
        if (!isRelic(weapon))
            addDefaultOvermaxLootingEnchantment(weapon, luckLevel);
        super.addEndemicEnchantments(weapon, luckLevel);
        MinecraftGlue.Enchants.hideEnchantments(weapon);
    }

    @Override
    public void notifyLooted(ItemStack lootstack, World world, EntityPlayer player, float luckLevel) {
        // Only relic loot runs the inherited loot notification; non-relic loot skips it entirely.
        if (isRelic(lootstack))
            super.notifyLooted(lootstack, world, player, luckLevel);
    }

    @Override
    protected void damageSword(ItemStack weapon, EntityLivingBase target, EntityLivingBase attacker, boolean directHit) {
        // Direct hits on endermen leave the sword unworn; indirect hits and all other targets take
        // the normal wear path.
        if (!directHit || !MinecraftGlue.NPE.isaEnderman(target, false))
            super.damageSword(weapon, target, attacker, directHit);
    }

    @Override
    public void func_77622_d(ItemStack weapon, World world, EntityPlayer player) {  //PW: final crafting step!
        // Pristine status is read before the inherited step runs, so that step cannot change the
        // answer.
        boolean eligible = isPristine(weapon, PinklyItems.ender_sword);
        super.func_77622_d(weapon, world, player);
        // Players that fail the real-player check still get the inherited crafting step, but no
        // taint, crafted mark or advancement.
        if (eligible&&MinecraftGlue.isRealPlayer(player)) {
            weapon.func_77966_a(PinklyEnchants.CORRUPTING_TAINT, 1);
            markCrafted(weapon);
            InternalAdvancement.CREATED_ENDER_SWORD.trigger(player);
        }
    }

    @Override
    public boolean hasSensateProtectionAbsorption(ItemStack weapon) {
        // True only for non-relic stacks that went through the crafting step above.
        return !isRelic(weapon)&&isCrafted(weapon);
    }

    @Override
    public Multimap<String, AttributeModifier> getAttributeModifiers(EntityEquipmentSlot slot, ItemStack weapon)
    {
        // A fresh multimap is built, so no parent modifiers carry over, and any slot other than
        // main hand gets an empty map.
        Multimap<String, AttributeModifier> modifiers = LinkedListMultimap.create();
        if (MinecraftGlue.isMainHand(slot)) {
            float attackDamage = getBaselineAttackDamage(weapon);
            // Relics add taint damage only when X-enchanted; non-relics always do.
            if (PinklyItem.isXEnchanted(weapon)||!isRelic(weapon))
                attackDamage = addTaintDamageModifier(weapon, attackDamage);
            modifiers.put(SharedMonsterAttributes.field_188790_f.func_111108_a(),
                          new AttributeModifier(field_185050_h, MinecraftGlue.WEAPON_MODIFIER_ATTRNAME(), -1.5D, 0));  //PW: fast default!
            modifiers.put(SharedMonsterAttributes.field_111264_e.func_111108_a(),
                          new AttributeModifier(field_111210_e, MinecraftGlue.WEAPON_MODIFIER_ATTRNAME(), attackDamage, 0));
        }
        return modifiers;
    }

    @Override
    protected void onEntitySlashed(ItemStack original, ItemStack damaged, EntityLivingBase target, EntityPlayer attacker) {
        super.onEntitySlashed(original, damaged, target, attacker);
        // Players and village protectors keep their effects; creepers lose all effects, other mobs
        // only helpful ones.
        if (!MinecraftGlue.isaPlayer(target)&&!PinklyDamageSource.isVillageProtector(target)) {
            if (MinecraftGlue.NPE.isaCreeper(target, true))
                MinecraftGlue.Potions.removeAllEffects(target);
            else
                MinecraftGlue.Potions.removeAllHelpfulEffects(target);
        }
        // Both branches below are gated by this check, so a target that fails it after the slash
        // gets no further effects.
        if (target.func_70089_S()) {   //PW: even if we removed fx
            if (MinecraftGlue.NPE.isaEnderman(target, true)) {
                MinecraftGlue.Potions.addStubbornPotionEffect(target, PinklyPotions.XGRAVITY, 30, 1, false, true);
                MinecraftGlue.Potions.addStubbornPotionEffect(target, MinecraftGlue.Potion_weakness, 30, PinklyItem.isXEnchanted(original)? 2 : 1, false, false);
            } else {
                EntityLiving mob = MinecraftGlue.toMob(target, true);
                // End-native spawns are skipped; for others the floor constant wins whenever 10%
                // of func_110138_aP is smaller, e.g. 40 gives 4 unless the floor is higher.
                if (mob!=null&&!MinecraftGlue.NPE.isEndNativeSpawn(mob))  //PW: void damage of 10% max health to non-end mobs
                    MobZapHelper.secondaryAttack(target, Math.max(MinecraftGlue.LIVING_ENTITY_ONE_HEALTH_LEVEL(), 0.1f*target.func_110138_aP()), MinecraftGlue.DamageSource_void);
                // Fever level starts at 0 for relics and 1 otherwise, plus one each for
                // X-enchanted and hard-to-kill; an X-enchanted non-relic on a hard target gets 3.
                int psn_depth = isRelic(original)? 0 : 1;
                if (PinklyItem.isXEnchanted(original)) ++psn_depth;
                if (MobZapHelper.isHardToKill(target, false)) ++psn_depth;
                MinecraftGlue.Potions.addStubbornPotionEffect(target, PinklyPotions.ENDER_FEVER, 9, psn_depth);
            }
        }
    }

    @Override
    protected PinklyConfig.DropFrequency rateForHackedHeadTrophies(EntityPlayer player, ItemStack weapon, EntityLivingBase victim, boolean player_vs) {
        PinklyConfig.DropFrequency frequency = super.rateForHackedHeadTrophies(player, weapon, victim, player_vs);
        // Relics and non-enderman victims keep the inherited rate, and an off rate stays off.
        if (!frequency.isOff()&&!isRelic(weapon)&&MinecraftGlue.NPE.isaEnderman(victim, false))  //PW: cap enderman heads at uncommon
            if (frequency.isGreaterThan(PinklyConfig.DropFrequency.UNCOMMON))
                frequency = PinklyConfig.DropFrequency.UNCOMMON;
        return frequency;
    }

    @Override
    public float getSmartWeaponAttackDamage(EntityLiving mob, EntityPlayer player, float default_damage, ItemStack weapon)
    {
        // Relics pass these defaults on: tier -1, no prediction and 8% crit, changed only by rage
        // below.
        int tier = -1; boolean predictive=false; float crit_hit_chance=0.08f;
        if (!isRelic(weapon)) {
            predictive = hasSensateProtectionAbsorption(weapon);
            // Base tier is 2 in the End, else 1 when the sword is maxed tainted or the mob is an
            // End native, else 0.
            if (MinecraftGlue.inTheEnd(null, player))
                tier = 2;
            else if (PinklyEnchants.isMaxedTainted(weapon))
                tier = 1;
            else if (MinecraftGlue.NPE.isEndNativeSpawn(mob))
                tier = 1;
            else
                tier = 0;
            if (MinecraftGlue.Instructions.isOwner(weapon, player, false)) {  //PW: owner gets a tier and crit chance boost
                ++tier;
                crit_hit_chance+=0.02f;
            }
            // A crafted sword with more than 5% durability left gains another tier against
            // boss-like mobs or dragons, so the peak is 2+1+1=4.
            if (isCrafted(weapon)) {
                float usageLeft = MinecraftGlue.ItemStacks_getDurabilityLeft(weapon);
                if (usageLeft>0.05f&&(MinecraftGlue.isBossLike(mob)||MinecraftGlue.NPE.isaDragon(mob, true))) ++tier;
            }
        }
        crit_hit_chance+=PinklyPotions.getRageCriticalDamageIncrease(player);
        float computed = MobZapHelper.getDefaultSmartAttackMinDamage(mob, player, weapon, tier, predictive, crit_hit_chance);
        // The computed value can only raise damage; the default acts as the floor.
        return (computed>default_damage? computed : default_damage);
    }

    @Override
    public int getEntityLifespan(ItemStack weapon, World world) {
        // Adds 180 seconds, converted to ticks, on top of the inherited lifespan before the config
        // adjustment.
        int minimum = 180*MinecraftGlue.SECS_TO_TICKS_DURATION_MULTIPLIER()+super.getEntityLifespan(weapon, world);
        return PinklyConfig.getUncommonDropsAdjustedLifespanTicks(minimum, -1);
    }

    @Override @SideOnly(Side.CLIENT)
    public boolean func_77636_d(ItemStack weapon) {
        // The client-side answer follows X-enchantment alone; relic state and crafting play no
        // part.
        return PinklyItem.isXEnchanted(weapon);
    }

    @Override
    public EnumRarity func_77613_e(ItemStack weapon) {
        return EnumRarity.RARE;
    }

    /**
     * Set once in the constructor and read only through isRelic.
     */
    private final boolean _relicFlag;
}
