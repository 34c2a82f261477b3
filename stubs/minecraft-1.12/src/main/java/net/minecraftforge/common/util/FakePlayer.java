// Stand-in for Forge's FakePlayer: a server player that machines act as; it takes no damage and sends nothing.
package net.minecraftforge.common.util;

import com.mojang.authlib.GameProfile;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.DamageSource;
import net.minecraft.world.WorldServer;

public class FakePlayer extends EntityPlayerMP {
    public FakePlayer(WorldServer world, GameProfile name) {
        super(world, name.getName());
    }

    @Override
    public boolean func_180431_b(DamageSource source) {
        return true;
    }

    @Override
    public boolean func_96122_a(net.minecraft.entity.player.EntityPlayer player) {
        return false;
    }
}
