// Stand-in for Forge's FakePlayer: a player that mods act as; it gets no chat.
package net.minecraftforge.common.util;

import com.mojang.authlib.GameProfile;

import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.WorldServer;

public class FakePlayer extends net.minecraft.entity.player.EntityPlayerMP {
    public FakePlayer(WorldServer world, GameProfile name) {
        super(world.func_73046_m(), world, name);
    }

    @Override
    public void func_145747_a(ITextComponent message) {
    }
}
