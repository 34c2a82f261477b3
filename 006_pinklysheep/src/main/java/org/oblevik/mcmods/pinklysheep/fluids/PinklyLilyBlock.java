/*
 * Defines a lily pad block that can be placed on, and stays on, any fluid block
 * PinklyFluids.isWaterLike accepts, not only water. Building the block also builds its
 * PinklyLilyItem, stores it in PinklyItems.poolily_item and registers both under the shared
 * "poolily" id. Nothing should read that item field before the block has been constructed.
 */
package org.oblevik.mcmods.pinklysheep.fluids;

import net.minecraft.block.BlockLilyPad;
import net.minecraft.block.BlockLiquid;
import net.minecraft.block.state.IBlockState;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.EnumPlantType;

import org.oblevik.mcmods.pinklysheep.IMultiColoredBlock;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.Oidable;
import org.oblevik.mcmods.pinklysheep.PinklyBlock;
import org.oblevik.mcmods.pinklysheep.PinklyItems;

public final class PinklyLilyBlock extends BlockLilyPad implements Oidable, IMultiColoredBlock {

    /**
     * PinklyLilyItem.oid() also returns this value, so the block and its item always report the
     * same id.
     */
    static final String _OID = "poolily";
    /**
     * PinklyLilyItem.getColorFrom returns this same constant, which keeps the held item and the
     * block drawn without a world in one colour.
     */
    static final int _RENDER_COLOR = 0xFFC3E4;   // ---MUST match item!!---

    public PinklyLilyBlock() {
        super();
        func_149663_c("pnk_poolily");

        func_149711_c(0.0F);
        func_149672_a(MinecraftGlue.Block_soundType_Grass);
        PinklyBlock.autoregisterBlock(this, _OID, true);

        // The item wraps this block, so it can only be made after the block exists. Doing it here
        // makes block construction the one place that fills PinklyItems.poolily_item.
        PinklyItems.poolily_item = new PinklyLilyItem(this);
        PinklyBlock.autoregisterBlockItem((PinklyLilyItem)PinklyItems.poolily_item, _OID);
    }

    public String oid() {
        return _OID;
    }

    public String oid(ItemStack stack) {
        return oid();
    }

    @Override
    public int getColorFrom(IBlockState blockstate, IBlockAccess aworld, BlockPos pos, int tintIndex) {
        // With no world or no position, the shared item colour is used. In a world the block is
        // tinted 0xFFB2FF instead, so a placed lily and a held one differ.
        return ((aworld == null) || (pos == null)) ? _RENDER_COLOR : 0xFFB2FF;
    }

    @Override
    public EnumPlantType getPlantType(IBlockAccess world, BlockPos pos) {
        return EnumPlantType.Water;
    }

    /**
     * Lets the lily be placed on and stay on any water-like fluid block.
     */
    protected boolean func_185514_i(final IBlockState below) {
        return PinklyFluids.isWaterLike(below);
    }

    /**
     * Returns false for a y outside 0 up to WORLD_HEIGHT, without reading any block. Otherwise the
     * block below must be water-like and at level 0, a source block, so flowing fluid does not
     * support the lily.
     */
    public boolean func_180671_f(final World world, final BlockPos pos, final IBlockState state) {
        boolean can = false;
        if (pos.func_177956_o() >= 0 && pos.func_177956_o() < MinecraftGlue.WORLD_HEIGHT()) {
            IBlockState below = world.func_180495_p(pos.func_177977_b());
            // Reading the level property is safe only because isWaterLike has already required a
            // fluid block, and && skips the read when it fails.
            can = PinklyFluids.isWaterLike(below) 
                    && (((Integer)below.func_177229_b(BlockLiquid.field_176367_b)).intValue() == 0);
        }
        return can;
    }
}
