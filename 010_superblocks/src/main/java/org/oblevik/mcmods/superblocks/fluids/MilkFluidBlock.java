/*
 * Places the milk fluid in the world as a classic flowing fluid block with water material,
 * registers itself under the Liquid_Milk_Block id as it is built, and adds nothing when asked for
 * creative-tab entries.
 */
package org.oblevik.mcmods.superblocks.fluids;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraftforge.fluids.BlockFluidClassic;
import net.minecraftforge.fluids.Fluid;

import org.oblevik.mcmods.superblocks.common.HcbOid;
import org.oblevik.mcmods.superblocks.common.HcbUtils;
import org.oblevik.mcmods.superblocks.common.MinecraftGlue;

public final class MilkFluidBlock extends BlockFluidClassic {

    public MilkFluidBlock(final Fluid milk) {
        super(milk,MinecraftGlue.Material_water);
        func_149663_c("hord_liquid_milk");

        // Registration runs inside the constructor, so building the block is enough to register
        // it, and each further instance registers again under the same id.
        HcbUtils.autoregisterBlock(this,HcbOid.Liquid_Milk_Block.fmlid(),false);
    }

    @Override
    public void func_149666_a(final CreativeTabs tab, final NonNullList<ItemStack> subBlocks) { } // no creative tab
}
