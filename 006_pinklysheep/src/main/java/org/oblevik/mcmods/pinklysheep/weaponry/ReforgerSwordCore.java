/*
 * Defines a club built through WoodenClub with the values 8 and -3.4 on stone material. It refuses
 * every repair material and every enchanting path, reports zero enchantability, returns false from
 * func_77636_d and has uncommon rarity. Its per-tick hook delegates to VanishingLootSword's
 * curse-binding check. When a pristine core passes through func_77622_d for a real player, it
 * triggers the CREATED_REFORGER_SWORD_CORE advancement.
 */
package org.oblevik.mcmods.pinklysheep.weaponry;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.rewards.InternalAdvancement;

/**
 * Sword core item; cannot be repaired or enchanted.
 */
public final class ReforgerSwordCore extends WoodenClub {
    public ReforgerSwordCore() {
        super("reforger_sword_core",8F,-3.4F, Item.ToolMaterial.STONE);
    }

    @Override
    public boolean canDisableShield(ItemStack core,ItemStack shield,EntityLivingBase shielduser,EntityLivingBase attacker) {
        // Only stacks of the registered reforger_sword_core item return true; any other item using
        // this class would not.
        return core.func_77973_b()== PinklyItems.reforger_sword_core;
    }

    @Override
    public final void func_77663_a(ItemStack core,World world,Entity e,int slotindex,boolean selected) {
        VanishingLootSword.onTickCheckCurseBindingPresent(core,world,e,slotindex,selected);
    }

    @Override
    public void func_77622_d(ItemStack core,World world,EntityPlayer player) {
        // Pristine state is read before super.func_77622_d runs, so whatever that call does to the
        // stack cannot change eligibility.
        final boolean eligible=isPristine(core,PinklyItems.reforger_sword_core);
        super.func_77622_d(core,world,player);
        if (eligible && MinecraftGlue.isRealPlayer(player)) InternalAdvancement.CREATED_REFORGER_SWORD_CORE.trigger(player);
    }

    @Override
    public boolean func_82789_a(ItemStack core,ItemStack material) {
        return false;
    }

    public final int getItemEnchantability(ItemStack core) {
        // Zero enchantability works together with the false returns below to keep the core out of
        // every enchanting route.
        return 0;
    }

    @Override
    public final boolean func_77616_k(ItemStack core) {
        return false;
    }

    @Override
    @SideOnly(Side.CLIENT)
    public boolean func_77636_d(ItemStack core) {
        return false;
    }

    @Override
    public final boolean canApplyAtEnchantingTable(ItemStack core,Enchantment e) {
        return false;
    }

    @Override
    public final boolean isBookEnchantable(ItemStack core,ItemStack book) {
        return false;
    }

    @Override
    public EnumRarity func_77613_e(ItemStack club) {
        return EnumRarity.UNCOMMON;
    }
}
