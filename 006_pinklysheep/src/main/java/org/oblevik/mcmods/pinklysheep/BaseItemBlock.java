/*
 * Extends ItemBlock so that each override first checks the object returned by func_179223_d() for
 * one of this mod's interfaces and delegates to it. The checked interfaces are Oidable for the id,
 * IBurnable for fuel time and IPinklyBlock for the per-stack name. When the object lacks the
 * interface, a fixed fallback or the superclass result is used.
 */
package org.oblevik.mcmods.pinklysheep;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Extended ItemBlock with pinkly default functionality.
 */
public class BaseItemBlock extends ItemBlock implements IUiTipped
{
    public BaseItemBlock(final Block block) {
        super(block);
    }

    @Override
    public String oid() {
        // When func_179223_d() is not Oidable, the literal "eek" is returned instead of failing.
        return (func_179223_d() instanceof Oidable) ? ((Oidable)func_179223_d()).oid() : "eek";
    }

    public int getItemBurnTime(final ItemStack stack) {
        // Starts at -1, and -1 is what is returned when func_179223_d() is not IBurnable.
        int bT = -1;
        if (func_179223_d() instanceof IBurnable) bT = ((IBurnable)func_179223_d()).burnTime(stack);
        return bT;
    }

    @Override
    public String func_77667_c(final ItemStack stack) {
        return (func_179223_d() instanceof IPinklyBlock)
                ?((IPinklyBlock)func_179223_d()).getUnlocalizedName(stack)
                :super.func_77667_c(stack);
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void func_77624_a(final ItemStack stack, final World world, final List<String> tooltip, final ITooltipFlag flags) {
        // The doc tip is added before the superclass lines, so it appears above them in the list.
        PinklyItem.addDocTipDefault(stack, tooltip);
        super.func_77624_a(stack, world, tooltip, flags);
    }
}
