/*
 * Abstract diamond loot-sword base giving hot-themed swords their shared behaviour: frost aspect
 * is barred at the enchanting table, knockback 2 is added as an endemic enchantment, and player
 * attackers get douse and night vision on each slash. Subclasses call applyUseBuffs with their own
 * duration, and buffDuration turns any non-positive value into 15 seconds.
 */
package org.oblevik.mcmods.pinklysheep.weaponry;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.registry.GameRegistry;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyEnchants;
import org.oblevik.mcmods.pinklysheep.PinklyPotions;

public abstract class HotLootSwordSkeleton extends VanishingLootSword {

    /**
     * Filled by Forge's item-stack holder injection for the named item, not by any code here.
     */
    @GameRegistry.ItemStackHolder(value="superblocks:splonge", meta=1)
    public static final ItemStack LAVA_SPLONGE = null;
    
    protected static final int _SECONDARY_BUFF_DURATION_SECS = 120;
    
    protected HotLootSwordSkeleton(String oid) {
        super(oid, Item.ToolMaterial.DIAMOND);
    }
    
    @Override
    public boolean canApplyAtEnchantingTable(ItemStack sword, Enchantment enchantment) {
        // Frost aspect is refused outright; all other enchantments defer to the parent's rules.
        return enchantment==PinklyEnchants.FROST_ASPECT ? false : super.canApplyAtEnchantingTable(sword, enchantment);
    }
    
    @Override
    protected void addEndemicEnchantments(ItemStack weapon, float luckLevel) {
        weapon.func_77966_a(MinecraftGlue.Enchantment_knockback, 2);
        super.addEndemicEnchantments(weapon, luckLevel);
    }
    
    protected int buffDuration(int duration_secs) {
        // Non-positive input means the default: onEntitySlashed passes -1 and so gets 15 seconds.
        return (duration_secs<=0) ? 15 : duration_secs;
    }

    protected void applyUseBuffs(EntityPlayer player, int duration_secs) {
        duration_secs = buffDuration(duration_secs);
        MinecraftGlue.Potions.addPotionEffect(player, PinklyPotions.DOUSING, duration_secs, 0);
        MinecraftGlue.Potions.addPotionEffect(player, MinecraftGlue.Potion_nightVision, duration_secs, 0);
    }
    
    @Override
    protected void onEntitySlashed(ItemStack incoming, ItemStack damaged, EntityLivingBase target, EntityPlayer attacker) {
        if (MinecraftGlue.isaPlayer(attacker)) {
            applyUseBuffs(attacker, -1);
        }
    }
}
