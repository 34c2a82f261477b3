/*
 * Defines a non-stackable throwable pearl whose spent uses are counted as item damage, up to 64.
 * The constructor fixes the stack size and the use ceiling, sets the creative tab and then
 * registers the item. Throwing plays the pearl sound and spawns a TravelersPearlEntity that
 * carries the source stack and its slot. A second stack is accepted only if it is an ender pearl
 * or pearl-like, only unbreaking and mending apply at the enchanting table, and the tooltip shows
 * the remaining uses once any are spent.
 */
package org.oblevik.mcmods.pinklysheep.flight;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.SoundEvent;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.oblevik.mcmods.pinklysheep.IWeaponry;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyThrowableItem;
import org.oblevik.mcmods.pinklysheep.apis.ProjectileTweaks;
import org.oblevik.mcmods.pinklysheep.throwables.TravelersPearlEntity;

/**
 * Non-stackable thrown traveler's 'pearl' with a limited number of uses
 * (tracked as item damage).
 * 
 * NOTE: Off-stack (non-stackable)
 */
public class TravelersPearl extends PinklyThrowableItem implements IWeaponry {

    public TravelersPearl() { 
        super("travelers_pearl", false, true);
        // The ceiling is the same 64 that getMaxDamage returns, so each spent use is one point of
        // damage against it.
        func_77656_e(_MAX_USES);
        // Stack size 1 matches getItemStackLimit, so no stack can ever hold more than one pearl.
        func_77625_d(1);
        func_77637_a(MinecraftGlue.CreativeTabs_misc);
        // Registration comes last, after damage, stack size and tab are already set.
        autoregister();
    }

    //
    // ItemStack overrides
    //
    
    @Override
    public int getItemStackLimit(ItemStack s) { return 1; }
    
    /**
     * The result ignores the stack, so every pearl has the same 64-use budget.
     */
    @Override
    public int getMaxDamage(ItemStack s) { return _MAX_USES; }
    
    //
    // PinklyThrowableItem overrides
    //
    
    @Override
    public SoundEvent getThrownSound(ItemStack itemstack) { return MinecraftGlue.PEARL_THROWN_SOUND(); }

    @Override
    public Entity createThrownEntity(final ItemStack incoming_stack, int slot, World world, EntityPlayer player, @Nullable final ProjectileTweaks tweaks) {
        // The tweaks argument is not used; the entity gets the stack and slot so the throw can be
        // traced back to the exact inventory slot.
        return new TravelersPearlEntity(world, player, incoming_stack, slot);
    }

    @Override
    public boolean func_82789_a(final ItemStack mygear, final ItemStack applicable) {
        // The empty check runs first, so an empty stack is rejected before its item is looked up;
        // otherwise the stack must be the ender pearl item or pass isEnderpearlLike.
        return !MinecraftGlue.ItemStacks_isEmpty(applicable) && (applicable.func_77973_b()==MinecraftGlue.Items_ender_pearl || isEnderpearlLike(applicable, true));
    }
    
    @Override
    public boolean func_77616_k(ItemStack s) { return true; }
    
    @Override
    public int getItemEnchantability(final ItemStack s) {
        // Enchantability matches the diamond tool material rather than having a value of its own.
        return Item.ToolMaterial.DIAMOND.func_77995_e();
    }

    @Override
    public boolean canApplyAtEnchantingTable(final ItemStack t, final Enchantment e) {
        // Any enchantment other than these two is refused at the table.
        return
            e==MinecraftGlue.Enchantment_unbreaking || 
            e==MinecraftGlue.Enchantment_mending;
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void func_77624_a(final ItemStack itemstack, final World world, final List list, final ITooltipFlag b) {
        super.func_77624_a(itemstack, world, list, b);
        int uses = itemstack.func_77952_i();
        // Nothing is added while the flag check is true or while no use has been spent, so a fresh
        // pearl has no count line.
        if (!b.func_194127_a() && uses>0) {
            // The remaining count is the stack's maximum minus its spent uses; with the 64 maximum
            // and 10 uses spent this gives 54.
            int left = itemstack.func_77958_k()-uses;
            // The singular key is chosen only when exactly one use is left, for example 64 maximum
            // with 63 spent.
            extendDocTip(itemstack, list, MinecraftGlue.Strings.translateFormatted(left==1 ? "multiuse.left.1" : "multiuse.left.n", left));
        }
    }
    
    //
    // private classy 
    //

    private static final int _MAX_USES = 64;
}
