/*
 * Block for the XP bottler contraption. Each placement gets an XpBottlerTileEntity, and its GUI
 * handler is registered when the block asks for it. A player holding the transfer doodad can move
 * their XP into the bottler's tile entity, either by a transfer action or by landing on the block.
 * The outcome's NoTransferReason then reports any failure back to that player.
 */
package org.oblevik.mcmods.smarthoppers.xp;

import javax.annotation.Nonnull;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionBlock;
import org.oblevik.mcmods.smarthoppers.contraptions.Contraptions;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;

public final class XpBottlerBlock extends ContraptionBlock {
    public XpBottlerBlock() {
        super(GUIID.XP_BOTTLER);
        autoregister();
    }

    /**
     * A fresh tile entity is created for every placement, and the meta argument is not used.
     */
    public TileEntity func_149915_a(World world, int meta) {
        return new XpBottlerTileEntity();
    }

    @Override
    protected <T extends TileEntity> Class<T> getRegisteredTileEntityClass() {
        // The raw Class cast is needed to fit the generic return type.
        return (Class<T>)(Class)XpBottlerTileEntity.class;
    }

    @Override
    protected void installGuiHandler() {
        XpBottlerGuiHandler.autoregister();
    }

    public void onTransferAction(World world, BlockPos pos, EntityPlayer player, final @Nonnull ItemStack with) {
        TileEntity te = null;
        // Runs only when the world is not the client copy. The tile entity is fetched inside the
        // condition, so on the client te stays null and the ownership check is skipped. Only the
        // transfer doodad triggers the XP transfer.
        if (!world.field_72995_K && isOwnTileEntity(te=world.func_175625_s(pos))) {
            if (with.func_77973_b()==Contraptions.xp_transfer_doodad)  {
                final NoTransferReason feedback = ((XpBottlerTileEntity)te).try_consume_player_xp(player);
                feedback.tellUser(player);
            }
        }
    }

    @Override
    public void func_180658_a(World world, BlockPos pos, Entity faller, float fallDistance) {
        TileEntity te = null;
        // The same transfer as onTransferAction, but it fires only when a player falls onto the
        // block while using the doodad.
        if (!world.field_72995_K && faller instanceof EntityPlayer && isOwnTileEntity(te=world.func_175625_s(pos))) {
            EntityPlayer player = (EntityPlayer)faller;
            final ItemStack stack = MinecraftGlue.getPlayerUsingItem(player);
            if (stack!=null && stack.func_77973_b()==Contraptions.xp_transfer_doodad)  {
                final NoTransferReason feedback = ((XpBottlerTileEntity)te).try_consume_player_xp(player);
                feedback.tellUser(player);
            }
        }
        // Always called, whether or not a transfer happened, so the normal landing handling still
        // applies.
        super.func_180658_a(world, pos, faller, fallDistance);
    }
}
