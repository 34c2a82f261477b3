/*
 * Tells clients near a position to play the placing sound of a given block state there.
 * Block.func_176210_f packs the state into one int, which is sent with the block coordinates in an
 * NBT tag. The client handler unpacks it with Block.func_176220_d and asks the state's block for
 * its SoundType at that position. It then plays that sound in the receiving player's world in the
 * BLOCKS category, with adjusted volume and pitch.
 */
package org.oblevik.mcmods.pinklysheep.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

import org.oblevik.mcmods.pinklysheep.PinklySheep;

/**
 * Message that plays a 'placing of specific block' sound at a given position.
 */
public final class PlayBlockPlacedAtPositionMessage implements IMessage {

    int _x, _y, _z;
    /**
     * A single int from which the handler rebuilds the IBlockState.
     */
    int _blockid;

    public PlayBlockPlacedAtPositionMessage() {}

    public PlayBlockPlacedAtPositionMessage(IBlockState placed_block, BlockPos at) {
        this._x = at.func_177958_n();
        this._y = at.func_177956_o();
        this._z = at.func_177952_p();
        this._blockid = Block.func_176210_f(placed_block);
    }

    @Override
    public void toBytes(ByteBuf into) {
        final NBTTagCompound data = new NBTTagCompound();
        data.func_74768_a("x", _x);
        data.func_74768_a("y", _y);
        data.func_74768_a("z", _z);
        // These keys must match those read in fromBytes.
        data.func_74768_a("block", _blockid);
        ByteBufUtils.writeTag(into, data);
    }

    @Override
    public void fromBytes(ByteBuf from) {
        final NBTTagCompound data = ByteBufUtils.readTag(from);
        this._x = data.func_74762_e("x");
        this._y = data.func_74762_e("y");
        this._z = data.func_74762_e("z");
        this._blockid = data.func_74762_e("block");
    }

    public static final class Handler implements IMessageHandler<PlayBlockPlacedAtPositionMessage, IMessage> {

        @Override
        public IMessage onMessage(PlayBlockPlacedAtPositionMessage msg, MessageContext context) {
            PinklySheep.runtime.getThreadListener(context).func_152344_a(() -> {
                final EntityPlayer player = PinklySheep.runtime.getPlayer(context);
                // Without a receiving player there is no world to play into, so the message is
                // ignored.
                if (player != null) {
                    final IBlockState placed_state = Block.func_176220_d(msg._blockid);                    
                    final BlockPos pos = new BlockPos(msg._x, msg._y, msg._z);
                    final World world = player.func_130014_f_();
                    final SoundType soundType = placed_state.func_177230_c().getSoundType(placed_state, world, pos, player);
                    // Volume is set halfway between the sound type's value and 1, and pitch is cut
                    // to 80%: a type with volume 1.0 and pitch 1.0 plays at 1.0 and 0.8, and a
                    // volume of 0.5 becomes 0.75.
                    world.func_184133_a(player, pos, soundType.func_185841_e(), SoundCategory.BLOCKS,
                                         (soundType.func_185843_a() + 1.0f) / 2.0f, soundType.func_185847_b() * 0.8f);
                }
            });
            // No reply message is returned.
            return null;
        }
    }
}
