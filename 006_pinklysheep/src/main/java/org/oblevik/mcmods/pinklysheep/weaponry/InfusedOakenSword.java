/*
 * Wooden sword with two modes, chosen per stack by isUnspecial: crafted, unlooted or not
 * pinklysheep-enchanted stacks act as plain wood, while looted enchanted ones ignore durability
 * loss, add taint damage and show as rare. Looting stamps the stack through notifyLooted and
 * crafting marks it, and isUnspecial reads those marks on every damage, attribute and rarity
 * query. Each slash strips the target's effects, zaps it with instant harm and infects players,
 * witches and hard-to-kill mobs.
 */
package org.oblevik.mcmods.pinklysheep.weaponry;

import com.google.common.collect.LinkedListMultimap;
import com.google.common.collect.Multimap;

import java.util.Collection;

import net.minecraft.enchantment.Enchantment;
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
import org.oblevik.mcmods.pinklysheep.PinklyItem;
import org.oblevik.mcmods.pinklysheep.PinklyPotions;
import org.oblevik.mcmods.pinklysheep.animaldrops.PinklyEgg;
import org.oblevik.mcmods.pinklysheep.apis.IEndemicallyEnchanted;
import org.oblevik.mcmods.pinklysheep.apis.ITaintEnchantable;
import org.oblevik.mcmods.pinklysheep.protection.IDodgeabilityEnhancer;
import org.oblevik.mcmods.pinklysheep.protection.MobZapHelper;

/**
 * Wooden sword that cannot be repaired. Crafted or unenchanted copies behave
 * like a normal wooden tool; looted, enchanted copies ignore normal damage and
 * gain taint damage bonuses.
 */
public final class InfusedOakenSword extends PinklySwordWeapon implements IFastSword, IEndemicallyEnchanted, ITaintEnchantable, IDodgeabilityEnhancer {

    public InfusedOakenSword() {
        super("infused_oaken_sword", Item.ToolMaterial.WOOD, false, false); 
        this.setNoRepair();
        // Durability is fixed at 100 regardless of the wood material.
        this.func_77656_e(100);
    }

    /**
     * @returns true if <b>sword</b> gets normal treatment; ie wooden tool.
     */
    protected final static boolean isUnspecial(ItemStack sword) {
        // Any one of the three tests makes the sword ordinary; a special sword must be uncrafted,
        // looted and pinklysheep-enchanted.
        return isCrafted(sword) || !isLooted(sword) || !MinecraftGlue.Instructions.isXEnchanted(sword, "pinklysheep");
    }
    
    @Override
    public final void setDamage(ItemStack sword, int damage) {
        // Special swords drop every damage write, so normal wear never lowers their durability.
        if (isUnspecial(sword)) {
            int curDamage = super.getDamage(sword);
            // Only increases are accepted: with current damage 40, a request of 30 is ignored and
            // 45 is stored, so durability can't be restored this way.
            if (damage>curDamage) {
                super.setDamage(sword, damage);
            }
        }
    }
    
    @Override
    public boolean func_82789_a(ItemStack sword, ItemStack material) {
        return false;
    }

    @Override
    public void addEndemicEnchantments(ItemStack sword, float unused) {
        PinklyEgg.addInfusedEnchantments(sword, true, false);
    }

    /**
     * Concretize state.
     */
    @Override
    public void notifyLooted(ItemStack lootstack, World world, EntityPlayer player, float luckLevel) {
        super.notifyLooted(lootstack, world, player, luckLevel);
        // Stamps the stack after the parent's loot handling; isUnspecial reads such marks to
        // choose the special mode.
        PinklyItem.stampLootedXEnchanted(lootstack);
    }
    
    @Override
    public Multimap<String, AttributeModifier> getAttributeModifiers(EntityEquipmentSlot slot, ItemStack weapon) {
        // A fresh map per call; slots other than the main hand get it empty.
        Multimap<String, AttributeModifier> mm = LinkedListMultimap.create();
        if (MinecraftGlue.isMainHand(slot)) {
            // Damage starts at 5 plus the parent's func_150931_i value; taint bonuses are added
            // only in special mode.
            float aD = 5F+super.func_150931_i();
            if (!isUnspecial(weapon)) {
                aD = addTaintDamageModifier(weapon, aD);
            }
            // The attack speed modifier is a fixed -1.5 in both modes.
            mm.put(SharedMonsterAttributes.field_188790_f.func_111108_a(), new AttributeModifier(field_185050_h, MinecraftGlue.WEAPON_MODIFIER_ATTRNAME(), (-1.5D), 0));
            mm.put(SharedMonsterAttributes.field_111264_e.func_111108_a(), new AttributeModifier(field_111210_e, MinecraftGlue.WEAPON_MODIFIER_ATTRNAME(), aD, 0));
       }
       return mm;
    }

    @Override
    protected void onEntitySlashed(ItemStack incoming, ItemStack damaged, EntityLivingBase target, EntityPlayer attacker) {
        final boolean htk = MobZapHelper.isHardToKill(target, true);
        if (MinecraftGlue.isBossLike(target)) {
            // Calls the parent's setDamage directly, skipping this class's filter, so even a
            // special sword is set to exactly damage 4 after hitting a boss-like target.
            super.setDamage(damaged, 4);
        }
        // Creepers lose every effect; other targets keep harmful effects and lose only helpful
        // ones.
        if (MinecraftGlue.NPE.isaCreeper(target, true))
            MinecraftGlue.Potions.removeAllEffects(target);
        else MinecraftGlue.Potions.removeAllHelpfulEffects(target);
        // Players get the weakest instant-hurt zap, hard-to-kill targets the strongest.
        final boolean isaplayer = MinecraftGlue.isRealPlayer(target);
        MobZapHelper.applyInstantHurtPotion(target, 5, (htk ? 2 : (isaplayer ? 0 : 1)));
        // Wound infection goes only to real players, hard-to-kill targets and witches.
        if (isaplayer || htk || MinecraftGlue.NPE.isaWitch(target, true)) {
            MinecraftGlue.Potions.addPotionEffects(target, PinklyPotions.BAD_WOUND_INFECTION);
        }
    }

    @Override
    public Collection<Enchantment> getEndemicEnchants(ItemStack stack) {
        return PinklyEgg.getEndemicEnchants(false, true);
    }
    
    @Override
    public boolean allowUnbreaking() {
        return true;
    }
 
    @Override
    public void func_77622_d(ItemStack sword, World world, EntityPlayer player) {
        super.func_77622_d(sword, world, player);
        // Crafting marks the stack, so isUnspecial then treats it as an ordinary wooden sword.
        markCrafted(sword);
    }
    
    @Override
    public EnumRarity func_77613_e(ItemStack sword) {
        return isUnspecial(sword) ? EnumRarity.COMMON : EnumRarity.RARE;
    }
    
    @Override
    @SideOnly(Side.CLIENT)
    public boolean func_77636_d(ItemStack weapon) {
        return false;
    }
}
