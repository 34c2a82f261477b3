// Stand-in for Minecraft 1.15's LootParameters: the 1.16 parameters under their 1.15 names, and the 1.15-only ones callers name.
package net.minecraft.world.storage.loot;

import net.minecraft.block.BlockState;
import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;

public class LootParameters {
    /** THIS_ENTITY */
    public static final LootParameter<Entity> field_216281_a = (LootParameter<Entity>) net.minecraft.loot.LootParameters.field_216281_a;
    /** KILLER_ENTITY */
    public static final LootParameter<Entity> field_216284_d = new LootParameter<>("killer_entity");
    /** POSITION: the block position, which 1.16 replaced by the origin point. */
    public static final LootParameter<BlockPos> field_216286_f = new LootParameter<>("position");
    /** BLOCK_STATE */
    public static final LootParameter<BlockState> field_216287_g = (LootParameter<BlockState>) net.minecraft.loot.LootParameters.field_216287_g;
    /** TOOL */
    public static final LootParameter<ItemStack> field_216289_i = (LootParameter<ItemStack>) net.minecraft.loot.LootParameters.field_216289_i;
    /** EXPLOSION_RADIUS: set when an explosion broke the block. */
    public static final LootParameter<Float> field_216290_j = new LootParameter<>("explosion_radius");
}
