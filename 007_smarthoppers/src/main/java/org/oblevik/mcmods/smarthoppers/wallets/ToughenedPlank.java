/*
 * Defines a wood plank block that cannot burn. Its constructor passes JabbaBoxBlock.densewood and
 * planks to PlainBlock, sets 6.0f and 12.0f through func_149711_c and func_149752_b, wood sound,
 * and an axe requirement at stone level, then autoregisters.
 */
package org.oblevik.mcmods.smarthoppers.wallets;

import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.smarthoppers.SmartItemOid;
import org.oblevik.mcmods.smarthoppers.core.PlainBlock;

/**
 * Simple wood plank craftables.
 */
public class ToughenedPlank extends PlainBlock {

    public ToughenedPlank() {
        super(SmartItemOid.ToughenedPlank, JabbaBoxBlock.densewood, MinecraftGlue.Blocks_planks, false, MinecraftGlue.CreativeTabs_block);
        this.func_149711_c(6.0f);
        this.func_149752_b(12.0f);
        this.func_149672_a(MinecraftGlue.Block_soundType_Wood);
        setHarvestLevel(MinecraftGlue.AXE_TOOLNAME(), MinecraftGlue.STONE_TOOL_LEVEL());
        autoregister();
    }

    /**
     * Returning 0 here and in getFireSpreadSpeed keeps fire from catching or spreading on this
     * block.
     */
    @Override
    public final int getFlammability(IBlockAccess world, BlockPos pos, EnumFacing face) { return 0; }

    @Override
    public final int getFireSpreadSpeed(IBlockAccess world, BlockPos pos, EnumFacing face) { return 0; }
}
