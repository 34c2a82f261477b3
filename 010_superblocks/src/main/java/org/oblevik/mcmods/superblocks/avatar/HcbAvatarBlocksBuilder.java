/*
 * When the config enables avatar features, creates the avatar stone item, the stone block built
 * from it and every category block, and stores the first two in `ModItems`. The loot step keys off
 * whether the stone was created, so with the features off no fishing entry is added.
 */
package org.oblevik.mcmods.superblocks.avatar;

import org.oblevik.mcmods.lib.api.mod.IModRuntime;
import org.oblevik.mcmods.lib.loot.Loot;
import org.oblevik.mcmods.superblocks.ModInfo;
import org.oblevik.mcmods.superblocks.ModItems;
import org.oblevik.mcmods.superblocks.common.HcbConfig;
import org.oblevik.mcmods.superblocks.common.HcbOid;
import org.oblevik.mcmods.superblocks.runtime.HcbBuildHelperSupport;

/**
 * Drives generation of the avatar objects when the avatar features are
 * enabled in the configuration.
 */
public final class HcbAvatarBlocksBuilder extends HcbBuildHelperSupport {

    @Override
    protected String categoryName() {
        return "Avatar";
    }

    @Override
    public void makeObjects(final IModRuntime runtime) {
        final HcbConfig config = (HcbConfig)runtime.getConfig();
        if (config.areAvatarFeaturesEnabled()) {
            // The stone is created first because the stone block's constructor takes the stone
            // item.
            ModItems.avatar_stone = new HcbAvatarStone();
            ModItems.avatar_stone_block = new HcbAvatarStoneBlock(ModItems.avatar_stone);
            //
            HcbAvatarBlock.makeBlocks();
            //
            runtime.getLog().info("Avatar objects made");
        }
    }

    /**
     * If the avatar stone exists, adds it as an uncommon fishing catch.
     */
    @Override
    public void addLootEntries(final IModRuntime runtime) {
        if (ModItems.avatar_stone!=null) {
            // Both numeric arguments are 0.0625, which is one in sixteen.
            Loot.addFishedUpUncommon(ModInfo.MOD_ID,HcbOid.Avatar_Stone.fmlid(),ModItems.avatar_stone,0.06250f,0.06250f);
        }
    }

}
