/*
 * Defines a rare enchantment, up to level 2, for both hands and all four armor slots, which cannot
 * coexist with Mending. The static onHostileDeath walks the stacks that func_185260_a returns for
 * the player. It restores a share of each damageable stack's maximum, scaled by that stack's level
 * plus a modifier taken from the held stack. When at least two stacks are at level 2 and the death
 * cause counts as a direct player attack, a random roll may also grant one health level, or food
 * when health is already at its maximum.
 */
package org.oblevik.mcmods.pinklysheep.weaponry;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.MathHelper;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyEnchants;
import org.oblevik.mcmods.pinklysheep.mining.ToolMaterialHelper;

/**
 * The weapon and armor enchantment that repairs equipped items when a hostile is slain.
 * <p>Part of the field shielding enchantment type.</p>
 */
public final class ScavengingEnchantment extends Enchantment {
    public ScavengingEnchantment() {
        super(Enchantment.Rarity.RARE, PinklyEnchants.FIELD_SHIELDING_ENCHANTMENT_TYPE, new EntityEquipmentSlot[] {
                EntityEquipmentSlot.MAINHAND, EntityEquipmentSlot.OFFHAND,
                EntityEquipmentSlot.HEAD, EntityEquipmentSlot.CHEST, EntityEquipmentSlot.LEGS, EntityEquipmentSlot.FEET
        });
        this.func_77322_b("utility.scavenging");
    }

    @Override
    public String func_77320_a() {
        return "pnk_enchantment.utility.scavenging";
    }

    @Override
    public boolean func_185261_e() {
        return true;
    }

    @Override
    public int func_77321_a(int forLevel) {
        // Level 1 costs 20 and level 2 costs 35; the maximum adds 20, giving 40 and 55.
        return _BASE_ENCHANTABILITY + (forLevel-1)*_LEVEL_COST;
    }

    @Override
    public int func_77317_b(int forLevel) {
        return this.func_77321_a(forLevel) + _ENCHANTABILITY_LEVEL_SPAN;
    }

    @Override
    public int func_77325_b() {
        return _MAX_LEVEL;
    }

    @Override
    protected boolean func_77326_a(Enchantment other) {
        // Mending is excluded explicitly, and every other pairing defers to the base rule.
        return other!=MinecraftGlue.Enchantment_mending && super.func_77326_a(other);
    }

    /**
     * Repairs the damage taken on all scavenge enchanted items of the player based on the slain monster etc.
     * <p>The health recovery 'proc' only applies to direct player attack kills.</p>
     * @return true if any item was repaired
     */
    public static final boolean onHostileDeath(EntityPlayer player, ItemStack held, EntityLivingBase victim, DamageSource deathcause) {
        final Enchantment SCAVENGING=PinklyEnchants.SCAVENGING;
        int repaired=0;
        int encLevel=0;
        // Nothing happens when the player is the victim, so the method returns false.
        if (player!=victim) for (ItemStack fed : SCAVENGING.func_185260_a(player)) {
            // Stacks where func_77951_h() is false, or whose maximum is 0, are skipped.
            final int max_damage=(fed.func_77951_h() ? fed.func_77958_k() : -1);
            if (max_damage<=0) continue;
            float repair_percentage=0F;
            // The level is clamped to 0..2, so a higher stored level cannot raise the repair; each
            // level adds 3%.
            final int enchantContrib=MathHelper.func_76125_a(EnchantmentHelper.func_77506_a(SCAVENGING,fed),0,_MAX_LEVEL);
            repair_percentage+=_REPAIR_PCT*enchantContrib;
            if (enchantContrib>1) {
                // This counts stacks at level 2, not total levels, and drives the bonus roll
                // below.
                ++encLevel;
            }
            // The modifier comes from the held stack rather than fed, so one weapon's material
            // shifts the repair of every enchanted piece.
            final float modifyContrib=ToolMaterialHelper.getScavengeMendingModifier(held);
            repair_percentage+=modifyContrib;
            if (repair_percentage>0F) {
                // The amount is rounded up. For example, level 1 on a maximum of 59 gives 3% of 59
                // = 1.77, which rounds up to 2.
                final int repair_amount=MathHelper.func_76123_f(repair_percentage*max_damage);
                if (repair_amount>0) {
                    // Damage is floored at 0, so a repair larger than the current damage simply
                    // leaves the stack fully repaired.
                    final int new_damage=Math.max(0,fed.func_77952_i()-repair_amount);
                    fed.func_77964_b(new_damage);
                    ++repaired;
                }
            }
        }
        // The roll needs at least two level-2 stacks. The chance is 0.5 plus 0.06 per extra stack,
        // so three stacks give 0.62.
        if (encLevel>1 && MinecraftGlue.Armory.isDirectPlayerAttackDamage(deathcause)) {
            final float CHANCE=0.5F+(0.06F*(encLevel-1));
            if (player.func_70681_au().nextFloat()<CHANCE) {
                if (player.func_110143_aJ()<player.func_110138_aP()) {
                    player.func_70691_i(MinecraftGlue.LIVING_ENTITY_ONE_HEALTH_LEVEL());
                } else {
                    // With func_110143_aJ() at or above func_110138_aP(), it passes encLevel-1,
                    // capped by PLAYER_ONE_FOOD_LEVEL(), and 1F to func_75122_a. For example, two
                    // stacks pass 1.
                    player.func_71024_bL().func_75122_a(Math.min(MinecraftGlue.PLAYER_ONE_FOOD_LEVEL(), encLevel - 1), 1F);
                }
            }
        }
        return (repaired>0);
    }

    private static final int _MAX_LEVEL=2;

    private static final int _BASE_ENCHANTABILITY=20;
    private static final int _LEVEL_COST=15;
    private static final int _ENCHANTABILITY_LEVEL_SPAN=20;

    private static final float _REPAIR_PCT=0.03F;
}
