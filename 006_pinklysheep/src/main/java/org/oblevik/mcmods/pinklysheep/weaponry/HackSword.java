/*
 * Defines shared behaviour for hacking loot swords: durability of twice gold's value, sword and
 * machete harvest levels, repair only with mending twine, and no normal enchanting. Looted stacks
 * are marked, and the endemic set is bane of arthropods VI, top sweeping and beheading when
 * available. Each slash may drop extra XP and a health droplet. When a smart-weapon kill rolls a
 * head trophy through rateForHackedHeadTrophies and addSkullByType, onHeadWon repairs part of the
 * weapon and may halve its repair cost. Subclasses tune this through getHeadwonRepairIncrement,
 * rateForHackedHeadTrophies and allowFancyHeadTrophies.
 */
package org.oblevik.mcmods.pinklysheep.weaponry;

import com.google.common.collect.Multimap;

import javax.annotation.Nonnull;

import net.minecraft.block.state.IBlockState;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.minecraftforge.event.entity.living.LivingDropsEvent;

import org.oblevik.mcmods.pinklysheep.IPiercingWeapon;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyConfig;
import org.oblevik.mcmods.pinklysheep.PinklyEnchants;
import org.oblevik.mcmods.pinklysheep.PinklyMaterials;
import org.oblevik.mcmods.pinklysheep.apis.ITaintEnchantable;
import org.oblevik.mcmods.pinklysheep.protection.BludgeoningEnchantment;
import org.oblevik.mcmods.pinklysheep.protection.IPinklySmartWeapon;
import org.oblevik.mcmods.pinklysheep.protection.MobZapHelper;
import org.oblevik.mcmods.pinklysheep.rewards.InternalAdvancement;

/**
 * Common root of swords that attack by hacking. These loot swords cannot be
 * enchanted normally, cut machete-effective blocks easily, and may win head
 * trophies from their victims, which partly repairs them.
 */
public abstract class HackSword extends PinklySwordWeapon implements 
    IPinklySmartWeapon,
    IPiercingWeapon,
    ITaintEnchantable {

    protected HackSword(String oid, ToolMaterial material) {
        super(oid, material, true, false);
        func_77656_e(2*ToolMaterial.GOLD.func_77997_a());       // twice gold's durability
        setHarvestLevel(MinecraftGlue.SWORD_TOOLNAME(), MinecraftGlue.DIAMOND_TOOL_LEVEL());
        // Machete harvest level is set two above the diamond level.
        setHarvestLevel(MinecraftGlue.MACHETE_TOOLNAME(), MinecraftGlue.DIAMOND_TOOL_LEVEL()+2);
    }
    
    @Override
    public void notifyLooted(@Nonnull final ItemStack lootstack, @Nonnull final World world, @Nonnull final EntityPlayer player, final float luck) {
        super.notifyLooted(lootstack, world, player, luck);
        // markLooted runs after the parent's loot handling.
        markLooted(lootstack);
    }

    @Override
    public boolean func_82789_a(ItemStack stack, ItemStack material) {
        // Depends only on the material being mending twine; the weapon stack is not checked.
        return PinklyMaterials.isMendingTwine(material, true);
    }
      
    @Override
    protected boolean isEasilyCut(final IBlockState state) {
        // Any block where the machete tool is effective counts as easily cut; other blocks defer
        // to the parent.
        return (state.func_177230_c().isToolEffective(MinecraftGlue.MACHETE_TOOLNAME(), state) ? true : super.isEasilyCut(state));
    }
    
    /**
     * These enchant hooks are final, so no subclass can reopen table or book enchanting.
     */
    @Override
    public final int getItemEnchantability(final ItemStack barmian_weapon) { return 0; }
    
    @Override
    public final boolean func_77616_k(final ItemStack barmian_weapon) { return false; }
    
    @Override
    public final boolean canApplyAtEnchantingTable(final ItemStack book, final Enchantment ench) { return false; }
    
    @Override
    public final boolean isBookEnchantable(final ItemStack book, final ItemStack weapon) { return false; }

    /**
     * Adds bane of arthropods VI and maximum sweeping edge to the weapon.
     */
    static final void addDefaultEndemicEnchantments(ItemStack weapon) {
        weapon.func_77966_a(MinecraftGlue.Enchantment_baneOfArthropods, 6);
        // Sweeping uses the enchantment's own func_77325_b value rather than a fixed level.
        weapon.func_77966_a(MinecraftGlue.Enchantment_sweeping, MinecraftGlue.Enchantment_sweeping.func_77325_b());
    }
    
    @Override
    protected void addEndemicEnchantments(final ItemStack weapon, float luckLevel) {
        addDefaultEndemicEnchantments(weapon);
        // Beheading is added on top of the defaults when MobZapHelper finds it.
        MobZapHelper.addBeheadingEnchantIfPresent(weapon, true);
    }
    
    @Override
    public Multimap<String,AttributeModifier> getAttributeModifiers(EntityEquipmentSlot slot, ItemStack weapon) {
        Multimap<String, AttributeModifier> mm = super.getAttributeModifiers(slot, weapon);
        // Knockback modifiers under KNOCKBACK_RESIST_MODIFIER, operation 1, apply only while
        // hasSensateProtectionAbsorption holds: 0.5 in the main hand, 0.2 in the off hand.
        if (hasSensateProtectionAbsorption(weapon)) {
            if (MinecraftGlue.isMainHand(slot)) {
                mm.put(SharedMonsterAttributes.field_111266_c.func_111108_a(), new AttributeModifier(
                       KNOCKBACK_RESIST_MODIFIER, MinecraftGlue.WEAPON_MODIFIER_ATTRNAME(), 0.5, 1));
            } else if (MinecraftGlue.isOffHand(slot)) {
                mm.put(SharedMonsterAttributes.field_111266_c.func_111108_a(), new AttributeModifier(
                       KNOCKBACK_RESIST_MODIFIER, MinecraftGlue.WEAPON_MODIFIER_ATTRNAME(), 0.2, 1));
            }
        }
        return mm;
    }
    
    @Override
    protected void onEntitySlashed(ItemStack original, ItemStack damaged, EntityLivingBase target, EntityPlayer attacker) {
        // The parent's slash handling is not called here; each slash may drop bludgeoned XP at
        // factor 1.0 and a health droplet at standard frequency.
        MobZapHelper.dropBludgeonedXp(target, attacker, original, 1.0f);
        BludgeoningEnchantment.dropHealthDroplet(attacker, target, original, PinklyConfig.DropFrequency.STANDARD);
    }
    
    protected float getHeadwonRepairIncrement(EntityLivingBase victim, ItemStack weapon) {
        // Fraction of max durability restored per head won; subclasses may vary it by victim.
        return 0.0625f;         // 1/16th
    }
    
    protected void onHeadWon(final EntityPlayer player, final EntityLivingBase victim, final ItemStack weapon, final boolean player_vs) {
        // Only a damaged weapon and a win against a monster or player repair.
        if (weapon.func_77951_h() && player_vs) {
            int damagedAmount = weapon.func_77952_i();
            // The smaller of the current damage and the truncated share: max 500 at 1/16 gives 31,
            // so a weapon with 20 damage is fully mended.
            int repairAmount = Math.min(damagedAmount, (int)(weapon.func_77958_k()*getHeadwonRepairIncrement(victim, weapon)));
            weapon.func_77964_b(damagedAmount-repairAmount);
            int repairCost = weapon.func_82838_A();
            // A repair cost above 3 is halved by shifting: 7 becomes 3, 4 becomes 2.
            if (repairCost>3) {
                repairCost >>= 1;
                weapon.func_82841_c(repairCost);
            }
        }
    }
        
    @Override
    public float getSmartWeaponAttackDamage(EntityLiving mob, EntityPlayer player, float default_damage, ItemStack weapon) {
        // Tier 1 only when isMaxedTainted holds, else -1, with no extra crit chance.
        final int tier = (PinklyEnchants.isMaxedTainted(weapon) ? 1 : -1);
        float computed = MobZapHelper.getDefaultSmartAttackMinDamage(mob, player, weapon, tier, hasSensateProtectionAbsorption(weapon), 0.0f);
        // The result never falls below the default damage.
        return (computed > default_damage ? computed : default_damage);
    }
    
    @Nonnull
    protected PinklyConfig.DropFrequency rateForHackedHeadTrophies(final EntityPlayer player, final ItemStack weapon, final EntityLivingBase victim, boolean player_vs) {
        // The config gives a base rate per victim; kills that are not player-versus step down one
        // frequency.
        PinklyConfig.DropFrequency rate = PinklyConfig.getInstance().rateForHackedHeadTrophies(victim);
        if (!player_vs)
            rate = PinklyConfig.DropFrequency.decrease(rate);
        return rate;
    }
    
    protected boolean allowFancyHeadTrophies(final ItemStack weapon) {
        return false;
    }
    
    @Override
    public void addSmartWeaponSpecialDeathDrops(final EntityPlayer player, final ItemStack weapon, final LivingDropsEvent event) {
        // Weapons with beheading skip this path entirely, including the head repair and the
        // advancement.
        if (MobZapHelper.hasBeheadingEnchant(weapon))
            return;
        EntityLivingBase victim = event.getEntityLiving();
        // pvsX holds when isAnyMonsterOrPiOoed or isaPlayer does; it gates the rate, the repair
        // and the GETTING_AHEAD advancement.
        boolean pvsX = (MinecraftGlue.isAnyMonsterOrPiOoed(victim) || MinecraftGlue.isaPlayer(victim));
        // The roll uses the player's random source and the event's looting level.
        boolean drop = rateForHackedHeadTrophies(player, weapon, victim, pvsX).hit(player.func_70681_au(), event.getLootingLevel());
        // onHeadWon runs only when addSkullByType reports that a skull was added.
        if (drop && addSkullByType(player, victim, event.getDrops(), allowFancyHeadTrophies(weapon))) {
            onHeadWon(player, victim, weapon, pvsX);
            if (pvsX)
                InternalAdvancement.GETTING_AHEAD.trigger(player);
        }
    }

}
