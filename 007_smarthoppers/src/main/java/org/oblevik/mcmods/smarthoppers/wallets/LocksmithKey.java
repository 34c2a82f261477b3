/*
 * Implements a single-stack key item that, on the server only, lets a player who passes
 * Contraptions.can_Unlock_Locksmith clear a tile's shared access code by using the key while
 * sneaking. onItemUseFirst resolves the clicked tile either directly as an IAccessControllable or
 * by wrapping an ILockableContainer. It then sets the SHARED code to null, messages the player and
 * calls func_70296_d on the tile. The key never supplies an unlock value and cannot be repaired.
 * Obtaining it by crafting is logged as an error and answered with a denial message or an
 * exception.
 */
package org.oblevik.mcmods.smarthoppers.wallets;

import java.util.List;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.world.ILockableContainer;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.oblevik.mcmods.smarthoppers.SmartHoppers;
import org.oblevik.mcmods.smarthoppers.SmartItemOid;
import org.oblevik.mcmods.smarthoppers.apis.IAccessControllable;
import org.oblevik.mcmods.smarthoppers.contraptions.Contraptions;
import org.oblevik.mcmods.smarthoppers.items.GenericKey;

public final class LocksmithKey extends GenericKey {

    public LocksmithKey() {
        super(SmartItemOid.LocksmithKey, false, true);
        func_77625_d(1);
        this.autoregister();
    }

    @Override
    public int getItemStackLimit(ItemStack stack) { return 1; }

    @Override
    @SideOnly(Side.CLIENT)
    public void func_77624_a(ItemStack stack, World world, List tooltip, ITooltipFlag flags) { /* none */ }

    @Override           // (locksmith key never supplies an unlock value)
    public String getUnlockValue(EntityPlayer player, ItemStack from, IAccessControllable.Intent intent) { return null; }

    @SideOnly(Side.CLIENT)
    public boolean func_77636_d(ItemStack stack) { return true; }

    @Override
    public int getEntityLifespan(ItemStack stack, World world) { return 1000; }  // roughly 50 seconds/1m

    @Override
    public boolean isRepairable() { return false; }

    /**
     * Refuses every pairing, whatever the other stack is.
     */
    @Override
    public boolean func_82789_a(ItemStack with, ItemStack stack) { return false; }

    @Override
    public void func_77622_d(ItemStack stack, World world, EntityPlayer player) {
        String error = String.format("Illegal attempt to get a locksmith key; crafting (player:%s,%s)",
            player.func_70005_c_(), player.func_110124_au());
        SmartHoppers.runtime.getLog().error(error);
        // Only a server player gets the translated denial; any other player type gets an
        // UnsupportedOperationException carrying the logged text.
        if (player instanceof EntityPlayerMP) {
            ((EntityPlayerMP) player).field_71135_a.func_194028_b(new TextComponentTranslation("access.denied.locksmith.key"));
        } else {
            throw new UnsupportedOperationException(error);
        }
    }

    @Override
    public EnumActionResult onItemUseFirst(EntityPlayer player, World world, BlockPos pos, EnumFacing side, float hitX, float hitY, float hitZ, EnumHand hand) {
        // Starts as PASS, so calls on the client side and stacks that are not a LocksmithKey leave
        // the use to other handlers.
        EnumActionResult result = EnumActionResult.PASS;
        ItemStack stack = player.func_184586_b(hand);
        if (!world.field_72995_K && stack.func_77973_b() instanceof LocksmithKey) {
            // A player who fails the locksmith check gets FAIL, and nothing further happens.
            result = (Contraptions.can_Unlock_Locksmith(player)? EnumActionResult.SUCCESS : EnumActionResult.FAIL);

            if (result==EnumActionResult.SUCCESS) {
                TileEntity hit = world.func_175625_s(pos);
                IAccessControllable target = null;
                if (hit instanceof IAccessControllable) {
                    target = (IAccessControllable)hit;
                } else if (hit instanceof ILockableContainer) {
                    // Plain lockable containers are adapted through
                    // IAccessControllable.Wraps.forInventory, with false as the second argument.
                    target = IAccessControllable.Wraps.forInventory(((ILockableContainer)hit), false);
                }
                // Reset to PASS, so an authorised player who is not sneaking, or who aims at an
                // unsupported tile, changes nothing.
                result = EnumActionResult.PASS;
                // Requires sneaking and a non-null SHARED code; e.g. a tile whose shared code is
                // already null is left alone and PASS is returned.
                if (target != null && player.func_70093_af() && target.getAccessCode(IAccessControllable.Intent.SHARED)!=null) {
                    target.setAccessCode(IAccessControllable.Intent.SHARED, null);
                    SmartHoppers.runtime.sendPlayerMessage(player, true, "access.set.shared");
                    // hit cannot be null here, because target was only set from a non-null hit.
                    hit.func_70296_d();
                    result = EnumActionResult.SUCCESS;
                }
            }
        }
        return result;
    }
}
