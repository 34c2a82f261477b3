/*
 * Dedicated-server runtime built on PinklyRuntimeSkeleton: client-only lookups always throw
 * WrongSideException. Message-context lookups accept only server-side contexts and read the
 * player, and its field_71133_b thread listener, from the context's server handler. Master
 * Locksmith status additionally requires MinecraftGlue.isaOpPlayer.
 */
package org.oblevik.mcmods.pinklysheep.runtime;

import javax.annotation.Nullable;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.IThreadListener;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;

public final class PinklyRuntimeDS extends PinklyRuntimeSkeleton {

    /**
     * The id "DS" is appended to each WrongSideException message raised here, so the message names
     * the runtime that refused the call.
     */
    @Override
    protected String getId() {
        return "DS";
    }

    /**
     * The interface default's player and game-rule checks run first, and the op check is evaluated
     * only when they pass.
     */
    @Override
    public boolean isaMasterLocksmith(EntityPlayer player) {
        return super.isaMasterLocksmith(player) && MinecraftGlue.isaOpPlayer(player);
    }

    @Override
    public @Nullable EntityPlayer getClientPlayer() {
        throw new PinklyRuntime.WrongSideException("Tried to get client playr on "+getId());
    }

    @Override
    public @Nullable World getClientWorld() {
        throw new PinklyRuntime.WrongSideException("Tried to get client world on "+getId());
    }

    @Override
    public IThreadListener getThreadListener(MessageContext context) {
        // Only server-side contexts are answered; a client-side context raises WrongSideException,
        // which callers of getThreadListener and getPlayer must expect on this runtime.
        if (context.side.isServer()) {
            return context.getServerHandler().field_147369_b.field_71133_b;
        } else {
            throw new PinklyRuntime.WrongSideException("Tried to get IThreadListener from a client-side MessageContext on "+getId());
        }
    }

    @Override
    public EntityPlayer getPlayer(MessageContext context) {
        if (context.side.isServer()) {
            return context.getServerHandler().field_147369_b;
        } else {
            throw new PinklyRuntime.WrongSideException("Tried to get player from a client-side MessageContext on "+getId());
        }
    }
    
}
