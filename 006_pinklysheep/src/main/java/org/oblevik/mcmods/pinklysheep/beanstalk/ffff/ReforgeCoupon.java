package org.oblevik.mcmods.pinklysheep.beanstalk.ffff;

import java.util.List;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyGroupItem;

/**
 * Reforge coupon item. When looted by a real player it is stamped and bound
 * to that player as its owner; the owner is shown in the tooltip.
 */
public final class ReforgeCoupon extends PinklyGroupItem implements MinecraftGlue.ILootedListener {

    public ReforgeCoupon() { 
        super("reforge", "reforge_coupon");
        autoregister();
    }

    // IMPLEMENTATION DETAIL (ILootedListener)
    
    @Override
    public void notifyLooted(ItemStack coupon, World world, EntityPlayer player, float luck) {
        // Every looted coupon is stamped. An owner is bound only when there is a world and the
        // looter is a real player.
        stampLootedXEnchanted(coupon);
        if (world!=null && MinecraftGlue.isRealPlayer(player)) {
            MinecraftGlue.Instructions.setOwner(coupon, player, false);
        }
    }
    
    @Override
    public EnumRarity func_77613_e(ItemStack coupon) {
        // Looted coupons show as uncommon; all others show as common.
        return (isLooted(coupon) ? EnumRarity.UNCOMMON : EnumRarity.COMMON);
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void func_77624_a(ItemStack coupon, World world, List<String> tooltip, ITooltipFlag flags) {
        // The owner line comes after the base tooltip lines.
        super.func_77624_a(coupon, world, tooltip, flags);
        addOwnerTip(coupon, tooltip);
    }
}
