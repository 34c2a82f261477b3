/*
 * A melon drink with a bonus of 48 that uses the drink action and the hearty duration. After the
 * inherited eating, it gives a glass bottle back to survival players.
 */
package org.oblevik.mcmods.smarthoppers.xp;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumAction;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.smarthoppers.SmartItemOid;

public final class XpMelonSuperDrink extends XpMelonSlice
{
    public static final int DRINK_MULTIPLER =48;

    public XpMelonSuperDrink() {
        super(SmartItemOid.XpMelonSuperDrink,DRINK_MULTIPLER);
    }

    // eating stuff
    @Override public EnumAction func_77661_b(ItemStack p_77661_1_) { return EnumAction.DRINK; }
    @Override public int func_77626_a(ItemStack p_77626_1_) { return MinecraftGlue.HEARTY_FOOD_CONSUME_DURATION(); }
   
    @Override public ItemStack func_77654_b(ItemStack stack, World world, EntityLivingBase entity) {
        ItemStack remaining=super.func_77654_b(stack,world,entity);
        if (entity instanceof EntityPlayer) {
            EntityPlayer player=(EntityPlayer)entity;
            if (MinecraftGlue.getPlayerInSurvival(player)) {
                ItemStack bottle=new ItemStack(MinecraftGlue.Items_glass_bottle);
                // After the last drink, the bottle replaces the empty stack; otherwise it goes
                // into the inventory, or is dropped when it does not fit.
                if (MinecraftGlue.ItemStacks_isEmpty(remaining)) return bottle;
                if (!player.field_71071_by.func_70441_a(bottle))  player.func_71019_a(bottle,false);
            }
        }
        return remaining;
    }
}
