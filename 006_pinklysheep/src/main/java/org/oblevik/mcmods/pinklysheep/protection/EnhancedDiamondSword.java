/*
 * Diamond swords in tiers, whose base hurt modifier grows by 4 per tier from 8. A modifier above
 * 12 makes a sword extra strong, but only for hacking-type swords whose stack item is this one.
 * Such swords gain knockback attribute bonus, beheading and on-hit effects. Durability is 2.35
 * times diamond's for those tiers and 2.25 times otherwise.
 */
package org.oblevik.mcmods.pinklysheep.protection;

import com.google.common.collect.HashMultimap;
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

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyConfig;
import org.oblevik.mcmods.pinklysheep.PinklyPotions;

public final class EnhancedDiamondSword extends PinklySwordWeapon {

	public EnhancedDiamondSword(String uid, boolean hacker, int tier) {
		super(uid, Item.ToolMaterial.DIAMOND, hacker);
		// Tier 1 gives 8, tier 2 gives 12 and tier 3 gives 16, so only tier 3 and up pass the test
		// above 12.
		_baseHurtModifier = (8+((tier-1)*4));	
		// The cast truncates, so the product is rounded down to a whole use count.
		func_77656_e((int)((isXtreme(_baseHurtModifier) ? 2.35f : 2.25f)*Item.ToolMaterial.DIAMOND.func_77997_a()));
	}

	@Override
	public float func_150931_i() {
		return (Item.ToolMaterial.DIAMOND.func_78000_c()+4.0f);
	}
	
	@Override
    public Multimap<String,AttributeModifier> getAttributeModifiers(EntityEquipmentSlot slot, ItemStack weapon) { 
        Multimap<String,AttributeModifier> modifiers = HashMultimap.create();
        if (slot==EntityEquipmentSlot.MAINHAND) {
        	// The hurt modifier plus diamond's damage, then taint; the attack speed below drops by
        	// 2.0.
        	float value = _baseHurtModifier+Item.ToolMaterial.DIAMOND.func_78000_c(); //BASE_DMG_DIAMOND
            value = addTaintDamageModifier(weapon, value);
        	modifiers.put(SharedMonsterAttributes.field_111264_e.func_111108_a(),
                          new AttributeModifier(field_111210_e, MinecraftGlue.WEAPON_MODIFIER_ATTRNAME(), value, 0));
            modifiers.put(SharedMonsterAttributes.field_188790_f.func_111108_a(), 
                          new AttributeModifier(field_185050_h, MinecraftGlue.WEAPON_MODIFIER_ATTRNAME(), -2.0, 0));
            if (isXtreme(weapon)) {
            	// Adds 0.2 to the field_111266_c attribute only for the extra-strong form.
            	modifiers.put(SharedMonsterAttributes.field_111266_c.func_111108_a(), 
                          new AttributeModifier(KNOCKBACK_MODIFIER, MinecraftGlue.WEAPON_MODIFIER_ATTRNAME(), 0.2, 0));
            }
        }        
        return modifiers;
    }
	
	@Override
    public boolean func_82789_a(ItemStack source, ItemStack ingradent) { //getIsRepairable
        // A single diamond is refused; the repair stack needs at least two items matching the ore
        // name or the diamond item.
        return (!MinecraftGlue.ItemStacks_isEmpty(ingradent) && MinecraftGlue.RID.matches(ingradent,"gemDiamond",MinecraftGlue.Items_diamond) &&
                (ingradent.func_190916_E()>=2));
    }
	
	@Override
	public int getItemEnchantability(ItemStack stack) {
		// Enchantability is taken from gold, not from diamond.
		return Item.ToolMaterial.GOLD.func_77995_e();
	}
	
	@Override //getRarity
    public EnumRarity func_77613_e(ItemStack stack) {
    	// Enchanted stacks show as rare, and plain ones as uncommon.
    	return (stack.func_77948_v() ? EnumRarity.RARE : EnumRarity.UNCOMMON);
    }
	
	@Override
	public int getEntityLifespan(ItemStack stack, World world) {
		return PinklyConfig.getUncommonDropsAdjustedLifespanTicks(-1, -1);
    }
	
	@Override
	protected void addEndemicEnchantments(ItemStack stack) {
		if (isXtreme(stack)) MobZapHelper.addBeheadingEnchantIfPresent(stack, false);
	}

	@Override
	protected void onEntitySlashed(ItemStack weapon, ItemStack damage, EntityLivingBase target, EntityPlayer attacker) {
    	// Hits on other forms do nothing extra. Extra-strong hits drop bludgeoned XP and, on
    	// living beings, add a health droplet, laceration at a random amplifier from 0 to 2, and
    	// up to 10% armor damage.
    	if (isXtreme(weapon)) {
    		MobZapHelper.dropBludgeonedXp(target, attacker, weapon, 1.0f);
    		if (MinecraftGlue.isLivingBeing(target)) {
    			BludgeoningEnchantment.dropHealthDroplet(attacker, target, weapon, PinklyConfig.DropFrequency.STANDARD);
    			MinecraftGlue.Potions.addPotionEffect(target, PinklyPotions.LACERATION, 5, target.func_70681_au().nextInt(3));
                // Half, via a right shift by one, of the func_78046_a value for the diamond chest
                // slot caps the armor damage.
                final int max_dmg = ItemArmor.ArmorMaterial.DIAMOND.func_78046_a(EntityEquipmentSlot.CHEST) >> 1; 
                MobZapHelper.damageArmor(target, 0.10f, max_dmg, null, attacker);
            }
    	}	
    }
	
	private boolean isXtreme(float baseDmgModifier) { return (baseDmgModifier > 12); }
	private boolean isXtreme(ItemStack weapon) { return (isXtreme(_baseHurtModifier) && weapon.func_77973_b()==this && isHackingTypeSword()); }
	
	/**
	 * Set once in the constructor from the tier and shared by every stack of this item.
	 */
	private final float _baseHurtModifier;
}
