/*
 * Tells the server which slot of the player's open container was clicked, so that an item there
 * implementing IClickToggleable can toggle itself. The slot number travels in an NBT tag under
 * "slot". The handler runs through the context's thread listener and checks the player, the
 * container and the index range. Only then does it read the slot's stack and call toggle with the
 * player and that stack.
 */
package org.oblevik.mcmods.pinklysheep.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Slot;
import net.minecraft.item.Item;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

import org.oblevik.mcmods.pinklysheep.IClickToggleable;
import org.oblevik.mcmods.pinklysheep.PinklySheep;

/**
* Message sent from client to server indicating that the player has clicked an item
* in an open container slot; if the item is IClickToggleable it gets toggled.
*/
public final class ItemToggleMessage implements IMessage {

    int _slot_num;

    public ItemToggleMessage() {}

    public ItemToggleMessage(int slotindex) {
        this._slot_num = slotindex;
    }

    @Override
    public void toBytes(ByteBuf into) {
        final NBTTagCompound data = new NBTTagCompound();
        // The key "slot" must match the one read in fromBytes.
        data.func_74768_a("slot", this._slot_num);
        ByteBufUtils.writeTag(into, data);
    }

    @Override
    public void fromBytes(ByteBuf from) {
        final NBTTagCompound data = ByteBufUtils.readTag(from);
        this._slot_num = data.func_74762_e("slot");
    }

    public static final class Handler implements IMessageHandler<ItemToggleMessage, IMessage> {

        @Override
        public IMessage onMessage(ItemToggleMessage msg, MessageContext context) {
            PinklySheep.runtime.getThreadListener(context).func_152344_a(() -> {
                final EntityPlayer player = PinklySheep.runtime.getPlayer(context);
                if ((player != null) && (player.field_71070_bA != null)) {
                    final int slotcount = player.field_71070_bA.field_75151_b.size();
                    // Out-of-range indices are rejected before func_75139_a is called; with 45
                    // slots, indices 0 to 44 pass and both 45 and -1 are dropped.
                    if ((msg._slot_num >= 0) && (msg._slot_num < slotcount)) {
                        final Slot clicked_slot = player.field_71070_bA.func_75139_a(msg._slot_num);
                        // A missing or empty slot ends the task, so func_75211_c is read only when
                        // func_75216_d reports a stack.
                        if ((clicked_slot == null) || !clicked_slot.func_75216_d()) {
                            return;
                        }
                        final Item clicked = clicked_slot.func_75211_c().func_77973_b();
                        // Items that are not IClickToggleable are left untouched.
                        if (clicked instanceof IClickToggleable) {
                            ((IClickToggleable)clicked).toggle(player, clicked_slot.func_75211_c());
                        }
                    }
                }
            });
            // No reply message is returned.
            return null;
        }
    }
}
