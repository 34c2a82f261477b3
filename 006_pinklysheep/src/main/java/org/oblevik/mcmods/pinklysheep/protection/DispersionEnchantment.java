/*
 * Cuts incoming damage by a share per enchantment level summed over the player's enchanted held
 * and worn items. calcDispersionForAttack weights each item's level by its durability left, adds a
 * suit bonus and knockback when enough items carry it, then defers to warding or undying-force
 * results when those are larger or forced. isDispersibleAttack decides which damage sources
 * qualify. damageArmor hands item wear to RecoilEnchantment, naming undying force when the player
 * has it.
 */
package org.oblevik.mcmods.pinklysheep.protection;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.Entity;
import net.minecraft.entity.boss.EntityWither;
import net.minecraft.entity.monster.EntityGuardian;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EntityDamageSource;
import net.minecraft.util.EntityDamageSourceIndirect;
import net.minecraft.util.Tuple;
import net.minecraft.util.math.MathHelper;

import org.apache.commons.lang3.StringUtils;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyEnchants;

/**
 * Reduces incoming damage by a share per enchantment level across all
 * enchanted held and worn items, with a bonus when enough of them carry it.
 */
public final class DispersionEnchantment extends Enchantment  {

    private static final int _MAX_LEVEL = 5;
    private static final int _LOW_LEVEL_THRESHOLD = 2;

    private static final float _DISPERSION_PER_LEVEL = 0.04F;

    private static final int _SUIT_BONUS_MIN_EQUIP_COUNT = 5;
    private static final int _BASE_ENCHANTABILITY = 20;
    private static final int _LEVEL_COST = 10;
    private static final int _ENCHANTABILITY_LEVEL_SPAN = 20;

    public DispersionEnchantment() {
        super(Rarity.VERY_RARE, PinklyEnchants.FIELD_SHIELDING_ENCHANTMENT_TYPE, new EntityEquipmentSlot[] {
                EntityEquipmentSlot.MAINHAND,
                EntityEquipmentSlot.OFFHAND,
                EntityEquipmentSlot.HEAD,
                EntityEquipmentSlot.CHEST,
                EntityEquipmentSlot.LEGS,
                EntityEquipmentSlot.FEET
        });
        func_77322_b("protect.dispersion");
    }

    //----------------
    //MARK: Enchantment overrides

    @Override
    public String func_77320_a() {
        return "pnk_enchantment.protect.dispersion";
    }

    @Override
    public boolean func_185261_e() { return true; }

    @Override
    public int func_77321_a(int forLevel) {
        // Extra cost: 0 for levels 1-2, 10 for levels 3-4 and 30 for level 5. Level 3 gives 20 +
        // 20 + 10 = 50; level 5 gives 20 + 40 + 30 = 90.
        int opCost = (forLevel >= 5) ? 30 : ((forLevel > _LOW_LEVEL_THRESHOLD) ? 10 : 0);
        return _BASE_ENCHANTABILITY + (forLevel - 1) * _LEVEL_COST + opCost;
    }

    @Override
    public int func_77317_b(int forLevel) {
        return func_77321_a(forLevel) + _ENCHANTABILITY_LEVEL_SPAN;
    }

    @Override
    public int func_77325_b() { return _MAX_LEVEL; }

    @Override
    protected boolean func_77326_a(Enchantment otherEnchantment) {
        // Cannot combine with itself, DAMAGE_RECOIL or UNDYING_FORCE.
        return (otherEnchantment != this)
                && (otherEnchantment != PinklyEnchants.DAMAGE_RECOIL)
                && (otherEnchantment != PinklyEnchants.UNDYING_FORCE)
                ;
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack) {
        // Uses the same stack test as the summing loop, so an item that could never contribute is
        // refused at the table.
        return stack.func_77984_f() ? super.canApplyAtEnchantingTable(stack) : false;
    }

    //MARK: Dispersion logic
    //----------------------

    private static int getUndyingForceModifier(EntityPlayer player, DamageSource with, boolean absolute) {
        // Stays 0 for absolute damage or when the luck check fails; otherwise it is the player's
        // undying force level, capped at that enchantment's max.
        int buff = 0;
        if (!absolute && PinklyEnchants.isLucky(player, false, -1F)) {
            buff = Math.min(PinklyEnchants.UNDYING_FORCE.func_77325_b(), EnchantmentHelper.func_185284_a(PinklyEnchants.UNDYING_FORCE, player));
        }
        return buff;
    }

    public Tuple<Float,Float> calcDispersionForAttack(EntityPlayer player, DamageSource with, float damage_original, int phase) {
        final boolean damageAbsolute = UndyingForceEnchantment.isDamageAbsolute(with);
        float knockback = -1;
        float decrease = 0;   //percentage
        int equippedCount = 0;
        boolean warding_dispersal = (!damageAbsolute) && PinklyEnchants.isWardingOffInEffect(player);
        int undying_buff = getUndyingForceModifier(player, with, damageAbsolute);
        Tuple<Float,Boolean> undying_adjustments = new Tuple<Float,Boolean>(0F, false);
        if (undying_buff > 0) {
            undying_adjustments = ((UndyingForceEnchantment)PinklyEnchants.UNDYING_FORCE).calcDispersionForAttack(player, with, damage_original);
        }
        // The undying buff is added to every item, so items without this enchantment can still
        // count. Each counted item adds 0.04 * level * durability left. Example: level 2 at half
        // durability adds 0.04.
        for (ItemStack item : func_185260_a(player)) {
            if (!item.func_77984_f()) continue;
            int level;
            if ((level = EnchantmentHelper.func_77506_a(this, item) + undying_buff) > 0) {
                ++equippedCount;
                float percent = MinecraftGlue.ItemStacks_getDurabilityLeft(item);
                // Talismans always count as full durability.
                if (XEnchantConcerns.isTalisman(item.func_77973_b())) percent = 1F;
                if (level > _MAX_LEVEL) level = _MAX_LEVEL;
                decrease += (_DISPERSION_PER_LEVEL * level * percent);
                // Stopping at 100% also stops counting items, so the suit bonus below can be
                // missed.
                if (decrease >= 1.0F) break;  		//never more than 100% !
            }
        }
        // Needs at least 5 counted items. The +0.05 is skipped while undying force is active.
        // Knockback is 0.3 + 0.2 * decrease, e.g. 0.4 at decrease 0.5, and stays -1 otherwise.
        if (equippedCount > 0 && decrease < 1.0F && equippedCount >= _SUIT_BONUS_MIN_EQUIP_COUNT) {
            if (undying_buff == 0) decrease = MathHelper.func_76131_a(decrease + 0.05F, 0F, 1F);
            knockback = 0.3F + 0.2F*decrease;
        }
        if (warding_dispersal) {
            float wardoff_decrease = WardingEnchantment.calcDispersionForMobAttack(player, with, damage_original);
            if (wardoff_decrease > decrease) decrease = wardoff_decrease;
        }
        if (decrease < 1.0F && undying_buff > 0) {
            // When the undying result is flagged, it replaces the decrease even if lower and
            // ensures knockback of at least 0.3; otherwise it wins only if larger.
            if (undying_adjustments.func_76340_b().booleanValue()) {
                decrease = undying_adjustments.func_76341_a().floatValue();
                if (knockback < 0F) knockback = 0.3F;
            }
            else if (undying_adjustments.func_76341_a() > decrease) {
                decrease = undying_adjustments.func_76341_a().floatValue();
            }
        }
        return new Tuple<Float,Float>(decrease, knockback);
    }

    public static boolean isDispersibleAttack(EntityPlayer player, DamageSource ds, int phase) {
        final boolean damageAbsolute = UndyingForceEnchantment.isDamageAbsolute(ds);
        // Any worn undying force makes every non-absolute attack dispersible.
        if (EnchantmentHelper.func_185284_a(PinklyEnchants.UNDYING_FORCE, player) > 0 && (!damageAbsolute)) {
            return true;
        }
        if ((!damageAbsolute) && PinklyEnchants.isWardingOffInEffect(player) && WardingEnchantment.isDispersibleAttack(player, ds)) return true;
        boolean isDispersible = false;
        Entity source = ds.func_76346_g();
        // Wither and dragon breath sources, and wither skull hits, qualify even when the damage is
        // absolute.
        if (ds == MinecraftGlue.DamageSource_wither || ds == MinecraftGlue.DamageSource_dragonBreath) {
            isDispersible = true;
        } else if (ds instanceof EntityDamageSource && source instanceof EntityWither) {  //wither blue skulls
            isDispersible = true;
        } else if (!damageAbsolute) {
            if (ds == MinecraftGlue.DamageSource_lightingBolt || ds.func_94541_c() || ds.func_76352_a() || ds instanceof EntityDamageSourceIndirect) {
                isDispersible = true;
            } else {
                // A blank type becomes "x", so the contains checks never run on null.
                String damageType = StringUtils.defaultIfBlank(ds.func_76355_l(), "x");
                if (source instanceof EntityGuardian || damageType.contains("thorn") || damageType.contains("explosion")) {
                    isDispersible = true;
                }
            }
        }
        return isDispersible;
    }

    public static void damageArmor(EntityPlayer player, DamageSource from) {
        final int undyingLevel = EnchantmentHelper.func_185284_a(PinklyEnchants.UNDYING_FORCE, player);
        // Passes UNDYING_FORCE when the player has any, otherwise this enchantment, with both
        // numeric arguments 0.
        RecoilEnchantment.damageArmor(player, from, 0, 0, (undyingLevel > 0) ? PinklyEnchants.UNDYING_FORCE : PinklyEnchants.DAMAGE_DISPERSION);
    }

}
