/*
 * An obsidian hack sword with two forms: normal, with five times diamond durability, and relic,
 * with gold durability. Each stack's form is later inferred from its maximum damage. The normal
 * form gains looting, protection absorption once crafted, taint damage, a cap on enderman head
 * drops and boosted smart-attack damage. The relic gets only some of these when X-enchanted. Each
 * hit strips helpful effects from ordinary mobs, then adds gravity and weakness to endermen or
 * ender fever to anything else.
 */
package org.oblevik.mcmods.pinklysheep.protection;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import java.util.List;

import net.minecraft.client.util.ITooltipFlag;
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
import org.oblevik.mcmods.pinklysheep.PinklyItem;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.PinklyPotions;
import org.oblevik.mcmods.pinklysheep.rewards.InternalAdvancement;

public final class CorruptedEnderSword extends HackSword {
	public CorruptedEnderSword(boolean _restored) {
		super("ender_hacksword"+(_restored ? "_relic" : ""), Macuahuitl.FLAKED_OBSIDIAN);
		// The relic flag only chooses durability, and isRelic later reads the form back from this
		// value.
		this.func_77656_e(_restored ? Item.ToolMaterial.GOLD.func_77997_a() : 5*Item.ToolMaterial.DIAMOND.func_77997_a());
	}

	private final boolean isRelic(ItemStack stack) {
		// Gold's use count falls below diamond's while the normal form has five times diamond's,
		// so a maximum below diamond marks a relic.
		return (super.getMaxDamage(stack) < Item.ToolMaterial.DIAMOND.func_77997_a());
	}
	
	@Override
	public boolean func_82789_a(ItemStack sword, ItemStack material) {
        // Needs a non-empty flaked obsidian stack, and also either an X-enchanted sword or a
        // func_82838_A value below 4.
        return (!material.func_190926_b() && material.func_77973_b()==PinklyItems.flaked_obsidian && 
        		(PinklyItem.isXEnchanted(sword) || (sword.func_82838_A()<4)));
    }

	@Override
	protected void addEndemicEnchantments(ItemStack sword) {
		// Only the normal form gets looting, at its maximum level, before the inherited
		// enchantments are added; all of them are then hidden.
		if (!isRelic(sword)) sword.func_77966_a(MinecraftGlue.Enchantment_looting, MinecraftGlue.Enchantment_looting.func_77325_b());
		super.addEndemicEnchantments(sword);
		MinecraftGlue.Enchants.hideEnchantments(sword);
	}
	
	@Override
	protected void damageSword(ItemStack sword, EntityLivingBase target, EntityLivingBase attacker, boolean fromAnimation) {
    	// Durability is spared only for animation-driven hits on endermen; direct hits on anything
    	// still wear the sword.
    	if (!fromAnimation || !MinecraftGlue.NPE.isaEnderman(target, false)) {
    	  super.damageSword(sword, target, attacker, fromAnimation);
    	}
    }
	
    @Override
    public void func_77622_d(ItemStack sword, World world, EntityPlayer player) {
    	// The pristine test is read before the inherited crafting step, so it reflects the stack
    	// as crafted. The crafted mark and the advancement follow only for real players.
    	boolean firsttime = isPristine(sword, PinklyItems.ender_sword);
    	super.func_77622_d(sword, world, player);
    	if (firsttime && MinecraftGlue.isRealPlayer(player)) {
    		markCrafted(sword);
    		InternalAdvancement.CREATED_ENDER_SWORD.trigger(player);
    	}
    }
	
	@Override
	public boolean hasProtectionAbsorption(ItemStack weapon) {
		// A relic never absorbs, and a normal sword absorbs only after func_77622_d has marked it
		// crafted.
		return (!isRelic(weapon) && isCrafted(weapon));
	}
	
	@Override
	public Multimap<String,AttributeModifier> getAttributeModifiers(EntityEquipmentSlot slot, ItemStack weapon) { 
        Multimap<String,AttributeModifier> modifiers = HashMultimap.create();
        if (slot==EntityEquipmentSlot.MAINHAND) {
        	// Base is 3 plus the material attack damage; taint is added unless the sword is a
        	// relic without X-enchantment.
        	float dmg = 3.0f + super.func_150931_i(); //getAttackDamage
        	if (PinklyItem.isXEnchanted(weapon) || !isRelic(weapon)) dmg = addTaintDamageModifier(weapon, dmg);
            modifiers.put(SharedMonsterAttributes.field_111264_e.func_111108_a(), //ATTACK_DAMAGE_MODIFIER
                          new AttributeModifier(field_111210_e, //Item.ATTACK_DAMAGE_MODIFIER   
                                                MinecraftGlue.WEAPON_MODIFIER_ATTRNAME(), dmg, 0)); 
            // Attack speed is lowered by a flat 1.5 (operation 0 adds the amount).
            modifiers.put(SharedMonsterAttributes.field_188790_f.func_111108_a(), //ATTACK_SPEED_MODIFIER
                          new AttributeModifier(field_185050_h, //Item.ATTACK_SPEED_MODIFIER
                                                MinecraftGlue.WEAPON_MODIFIER_ATTRNAME(), -1.5, 0)); 
        }        
        return modifiers;
    }
	
	@Override
	protected void onEntitySlashed(ItemStack sword, ItemStack postdamage, EntityLivingBase target, EntityPlayer player) {
		super.onEntitySlashed(sword, postdamage, target, player);
		
		// Players and village protectors keep their helpful effects; all other targets lose them
		// before the specific effects below.
		if (!(target instanceof EntityPlayer) && !PinklyDamageSource.isVillageProtector(target)) {
			MinecraftGlue.Potions.removeAllHelpfulEffects(target);
		}
		
		if (MinecraftGlue.NPE.isaEnderman(target, true)) {
    		// Endermen get 30 of extra gravity at level 1 and 30 of weakness at level 2 when
    		// X-enchanted, otherwise level 1.
    		MinecraftGlue.Potions.addStubbornPotionEffect(target, PinklyPotions.XGRAVITY, 30, 1, false,true);
    		MinecraftGlue.Potions.addStubbornPotionEffect(target, MinecraftGlue.Potion_weakness,30, 
    				                                      (PinklyItem.isXEnchanted(sword)? 2 : 1), false, false);
    	}
    	else {
    	  // Example: a normal, X-enchanted sword hitting a hard-to-kill mob gives stage 1+1+1=3; a
    	  // plain relic hitting an ordinary mob gives 0.
    	  int stage = 1;
    	  if (isRelic(sword)) stage = 0;
    	  if (PinklyItem.isXEnchanted(sword)) stage++;
    	  if (MobZapHelper.isHardToKill(target, false)) stage++;
  		  MinecraftGlue.Potions.addStubbornPotionEffect(target, PinklyPotions.ENDER_FEVER, 9, stage);
    	}
	}
	
    @Override
    protected PinklyConfig.DropFrequency rateForHackedHeadTrophies(EntityPlayer player, ItemStack weapon, EntityLivingBase victim, boolean player_vs) {
    	PinklyConfig.DropFrequency rate = super.rateForHackedHeadTrophies(player, weapon, victim, player_vs);
    	// For a normal sword, enderman head drops are capped at UNCOMMON; lower rates pass through
    	// unchanged.
    	if (!isRelic(weapon) && MinecraftGlue.NPE.isaEnderman(victim, false) && rate.isGreaterThan(PinklyConfig.DropFrequency.UNCOMMON))
    		rate = PinklyConfig.DropFrequency.UNCOMMON;
    	return rate;
    }

    @Override
    public float getSmartWeaponAttackDamage(EntityLiving mob, EntityPlayer player, float prevalue, ItemStack myself) {
    	// Starts at -1, which relics keep, and simulation stays off for them. A normal sword in
    	// dimension 1 starts from 2 and gains 1 if held by its owner, giving 3. Otherwise it gains
    	// 1 against a dragon above 75% durability, or against a wither above 50%. Outside
    	// dimension 1, an owner gets 0.
    	int magnitude = -1;
    	boolean simulate = false;
    	if (!isRelic(myself)) {
			float dur_left = MinecraftGlue.ItemStacks_getDurabilityLeft(myself);
			simulate = hasProtectionAbsorption(myself);
			if (player.func_130014_f_().field_73011_w.getDimension()==1) magnitude = 2; //double uber when in the End
	        if (MinecraftGlue.Instructions.isOwner(myself, player, false)) ++magnitude;
	        else if ((dur_left > 0.75f) && MinecraftGlue.NPE.isaDragon(mob, true)) ++magnitude;
	        else if ((dur_left > 0.5f) && MinecraftGlue.NPE.isaWither(mob, true)) ++magnitude;
    	}
        float damage = MobZapHelper.getDefaultSmartAttackMinDamage(mob, player, myself, magnitude, simulate);
        // The result is never lower than the damage passed in.
        return (damage>prevalue ? damage : prevalue);
    }
    
    @Override
    public int getEntityLifespan(ItemStack stack, World world) {
    	// 180 seconds in ticks is added to the inherited lifespan before the config adjusts it.
    	int def_tina = MinecraftGlue.SECS_TO_TICKS_DURATION_MULTIPLIER()*180;
    	return PinklyConfig.getUncommonDropsAdjustedLifespanTicks(def_tina+super.getEntityLifespan(stack, world), -1);
    }
	
	@Override @SideOnly(Side.CLIENT)
	public boolean func_77636_d(ItemStack stack) {
		// The glint shows only on X-enchanted stacks.
		return PinklyItem.isXEnchanted(stack);
	}
	
	@Override //getRarity
	public EnumRarity func_77613_e(ItemStack stack) {
		return EnumRarity.RARE;
	}
	
	/**
	 * Additional item information for tooltips.
	 */
    @Override @SideOnly(Side.CLIENT)
    public void func_77624_a(ItemStack stack, World world, List infos, ITooltipFlag advanced) {
    	PinklyItem.addTipInternal(stack, infos, advanced.func_194127_a());
    }
}
