/*
 * Dedicated-server runtime that identifies as DS and narrows locksmith rights.
 */
package org.oblevik.mcmods.smarthoppers.runtime;

import net.minecraft.entity.player.EntityPlayer;

/**
 * The dedicated server override of runtime skeleton.
 */
public final class SmartHoppersRuntimeDS extends SmartHoppersRuntimeSkeleton {

    @Override
    protected String getId() {
        return "DS";
    }
    
    @Override
    public boolean isLocksmithPlayer(final EntityPlayer player) {
        // When the world's allowOpLocksmith flag reads true, a player must pass both the inherited
        // check and isOpPlayer; otherwise every player is refused.
        return player.func_130014_f_().func_82736_K().func_82766_b("allowOpLocksmith")
                    ? super.isLocksmithPlayer(player) && isOpPlayer(player)
                    : false;
    }
    
}
