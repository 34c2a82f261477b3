/*
 * A diamond sword whose constructor level sets a hurt bonus; levels above 2 count as "xtreme" for
 * durability, and for hacking-type swords they also unlock the stronger effects. Xtreme stacks
 * gain knockback resistance in main hand, and their slashes add bludgeoned XP, laceration, shock
 * while health is high, and armor wear. Every slash on a living target may also drop a health
 * droplet. Repair needs at least two diamonds in the material stack.
 */
package org.oblevik.mcmods.pinklysheep.weaponry;

import com.google.common.collect.Multimap;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.IPiercingWeapon;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyConfig;
import org.oblevik.mcmods.pinklysheep.PinklyPotions;
import org.oblevik.mcmods.pinklysheep.apis.ITaintEnchantable;
import org.oblevik.mcmods.pinklysheep.protection.BludgeoningEnchantment;
import org.oblevik.mcmods.pinklysheep.protection.MobZapHelper;

public final class EnhancedDiamondSword extends PinklySwordWeapon
        implements IFastSword, IPiercingWeapon, ITaintEnchantable
{
    public EnhancedDiamondSword(String oid, boolean hackingType, int level) {
        super(oid, Item.ToolMaterial.DIAMOND, hackingType, true);
        // Level 1 gives 8, level 2 gives 12 and level 3 gives 16; only values above 12, so level 3
        // or more, count as xtreme.
        _baseHurtModifier=8.0f+(level-1)*4.0f;
        // The multiplier on diamond's func_77997_a is 2.35 for xtreme levels and 2.25 otherwise,
        // whatever the hacking type.
        func_77656_e((int)((isXtreme(_baseHurtModifier)? 2.35f : 2.25f)*Item.ToolMaterial.DIAMOND.func_77997_a()));
    }

    @Override
    public float func_150931_i() {
        return Item.ToolMaterial.DIAMOND.func_78000_c()+4.0f;
    }

    @Override
    protected float getBaselineAttackDamage(ItemStack weapon) {
        // The level bonus sits on top of diamond's func_78000_c value.
        return (_baseHurtModifier+Item.ToolMaterial.DIAMOND.func_78000_c());
    }

    @Override
    protected float getBaselineAttackSpeed(ItemStack weapon) {
        return -2.0f;  //PW: fast!
    }

    @Override
    public Multimap<String, AttributeModifier> getAttributeModifiers(EntityEquipmentSlot slot, ItemStack weapon)
    {
        Multimap<String, AttributeModifier> attrs = super.getAttributeModifiers(slot, weapon);
        // Knockback resistance is added to the inherited map with operation 1, and only in main
        // hand.
        if (MinecraftGlue.isMainHand(slot)&&isXtreme(weapon))
            attrs.put(SharedMonsterAttributes.field_111266_c.func_111108_a(),
                      new AttributeModifier(KNOCKBACK_RESIST_MODIFIER, MinecraftGlue.WEAPON_MODIFIER_ATTRNAME(), 0.2d, 1));
        return attrs;
    }

    @Override
    public boolean func_82789_a(ItemStack weapon, ItemStack material) {
        // The stack must hold two or more items matching the ore name or the vanilla diamond; a
        // single diamond is refused.
        return !MinecraftGlue.ItemStacks_isEmpty(material)&&MinecraftGlue.RID.matches(material, "gemDiamond", MinecraftGlue.Items_diamond)&&material.func_190916_E()>=2;
    }

    public int getItemEnchantability(ItemStack weapon) {
        // Uses gold's func_77995_e value rather than diamond's.
        return Item.ToolMaterial.GOLD.func_77995_e();
    }

    @Override
    public EnumRarity func_77613_e(ItemStack weapon) {
        // Stacks for which func_77948_v holds show rare; all others show uncommon.
        return weapon.func_77948_v()? EnumRarity.RARE : EnumRarity.UNCOMMON;
    }

    @Override
    public int getEntityLifespan(ItemStack weapon, World world) {
        return PinklyConfig.getUncommonDropsAdjustedLifespanTicks(-1, -1);
    }

    @Override
    protected void onEntitySlashed(ItemStack original, ItemStack damaged, EntityLivingBase target, EntityPlayer attacker) {
        boolean living = MinecraftGlue.isLivingBeing(target);
        // The droplet chance applies to living targets at every level, xtreme or not.
        if (living) BludgeoningEnchantment.dropHealthDroplet(attacker, target, original, PinklyConfig.DropFrequency.STANDARD);
        if (isXtreme(original)) {
            MobZapHelper.dropBludgeonedXp(target, attacker, original, 1f);
            if (living) {
                // The laceration amplifier is random, from 0 to 2.
                MinecraftGlue.Potions.addPotionEffect(target, PinklyPotions.LACERATION, 2, target.func_70681_au().nextInt(3));
                if (target.func_110143_aJ()>0.1*target.func_110138_aP())  //PW: shock only while above 10% health
                    MinecraftGlue.Potions.addPotionEffect(target, PinklyPotions.SHOCK, 7, 0);
                // The armor damage cap is diamond's chest-slot func_78046_a value shifted right by
                // one, halved and rounded down.
                int max_damage = ItemArmor.ArmorMaterial.DIAMOND.func_78046_a(EntityEquipmentSlot.CHEST)>>1;
                MobZapHelper.damageArmor(target, 0.1f, max_damage, null, attacker);
            }
        }
    }

    private boolean isXtreme(float hurtModifier) {
        return hurtModifier>12.0f;
    }

    private boolean isXtreme(ItemStack weapon) {
        // Needs the xtreme bonus, this exact item on the stack and the hacking-type flag, so a
        // level-3 sword that is not hacking type is never xtreme here.
        return isXtreme(_baseHurtModifier)&&weapon.func_77973_b()==this&&isHackingTypeSword();
    }

    /**
     * Fixed per item instance from the constructor level.
     */
    private final float _baseHurtModifier;
}
