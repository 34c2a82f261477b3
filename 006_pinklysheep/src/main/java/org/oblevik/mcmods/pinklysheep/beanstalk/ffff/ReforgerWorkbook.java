package org.oblevik.mcmods.pinklysheep.beanstalk.ffff;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyGroupItem;

/**
 * The reforger's workbook: used on a chest holding what is to be reforged (and the materials),
 * it takes them and hands the player an offer pack, or says why it cannot. Each offer uses a
 * page; coupons and gem remnants restore pages.
 */
public class ReforgerWorkbook extends PinklyGroupItem {

    private static final int _PAGES = 16;

    public ReforgerWorkbook() {
        super("reforge", "reforger_workbook");
        func_77625_d(1);
        func_77656_e(_PAGES);
        setNoRepair();
        func_77637_a(MinecraftGlue.CreativeTabs_misc);
        autoregister();
    }

    /** Records the workbook's used pages, kept within its pages. */
    public static void setWorkbookUsed(ItemStack workbook, int used) {
        workbook.func_77964_b(MathHelper.func_76125_a(used, 0, workbook.func_77958_k()));
    }

    @Override
    public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand, EnumFacing side, float hitX, float hitY, float hitZ) {
        final ItemStack workbook = player.func_184586_b(hand);
        final TileEntity te = world.func_175625_s(pos);
        if (te == null || !te.hasCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, side)) {
            return EnumActionResult.PASS;
        }
        if (!MinecraftGlue.isaServerWorld(world)) {
            return EnumActionResult.SUCCESS;
        }
        if (workbook.func_77952_i() >= workbook.func_77958_k()) {
            NoReforgeReason.UNUSABLE_WORKBOOK.tellUser(player);
            return EnumActionResult.FAIL;
        }
        final IItemHandler inputs = te.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, side);
        final OfferResult result = ReforgingHelper.makeOffer(player, world, inputs, workbook);
        if (result.rejected()) {
            result.rejection.tellUser(player);
            return EnumActionResult.FAIL;
        }
        if (!player.field_71071_by.func_70441_a(result.offer)) {
            player.func_71019_a(result.offer, false);
        }
        setWorkbookUsed(workbook, workbook.func_77952_i() + 1);
        return EnumActionResult.SUCCESS;
    }
}
