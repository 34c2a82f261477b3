/*
 * Turns the given xp fluid into a flowing block made of the water material. It sets the block's
 * name and, in its constructor, registers itself along with an item form under the xp fluid block
 * id. It also keeps that item out of every creative tab.
 */
package org.oblevik.mcmods.smarthoppers.xp;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraftforge.fluids.BlockFluidClassic;
import net.minecraftforge.fluids.Fluid;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.smarthoppers.SmartItemOid;
import org.oblevik.mcmods.smarthoppers.core.PlainBlock;

public final class XpFluidBlock extends BlockFluidClassic
{
    public XpFluidBlock(Fluid liquidXp) {
        super(liquidXp, MinecraftGlue.Material_water);
        func_149663_c("hord_liquid_xp");
        PlainBlock.autoregisterBlock(this, SmartItemOid.XpFluidBlock.fmlid(), new ItemBlock(this));
    }

    @Override
    public void func_149666_a(CreativeTabs tab, NonNullList<ItemStack> subItems) {
        // not listed in any creative tab
    }
}
