// Stand-in for Minecraft's LootParameters: the parameters callers name (each also the 1.15 parameter of that name).
package net.minecraft.loot;

import net.minecraft.block.BlockState;
import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.vector.Vector3d;

/**
 * Only five of the game's loot parameters are defined in this stub.
 */
public class LootParameters {
    /** THIS_ENTITY */
    public static final LootParameter<Entity> field_216281_a = new net.minecraft.world.storage.loot.LootParameter<>("this_entity");
    /** ORIGIN */
    public static final LootParameter<Vector3d> field_237457_g_ = new net.minecraft.world.storage.loot.LootParameter<>("origin");
    /** BLOCK_STATE */
    public static final LootParameter<BlockState> field_216287_g = new net.minecraft.world.storage.loot.LootParameter<>("block_state");
    /** BLOCK_ENTITY */
    public static final LootParameter<TileEntity> field_216288_h = new net.minecraft.world.storage.loot.LootParameter<>("block_entity");
    /** TOOL */
    public static final LootParameter<ItemStack> field_216289_i = new net.minecraft.world.storage.loot.LootParameter<>("tool");
}
