/*
 * Bare tile entity positioned either at MinecraftGlue.NOWHERE or at the block around the given
 * player's eye.
 */
package org.oblevik.mcmods.smarthoppers.contraptions;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;

/**
 * Dummy tile entity placed either nowhere or at the given player's
 * eye position.
 */
@SuppressWarnings("nls")
public final class FakeTileEntity extends TileEntity {

    public FakeTileEntity() {
        super();
        func_174878_a(MinecraftGlue.NOWHERE);
    }
    
    public FakeTileEntity(final EntityPlayer player) {
        super();
        // The x coordinate gets 0.1 added and y is raised by func_70047_e(); BlockPos floors the
        // doubles, so x = 5.95 becomes 6.05 and then block 6.
        BlockPos xyz = new BlockPos(
            player.field_70165_t + (double)0.1f,
            player.field_70163_u + player.func_70047_e(),
            player.field_70161_v);
        func_174878_a(xyz);
    }
}
