// Stand-in for Minecraft's Block: a block kind with its states, its item and the behaviour hooks the game calls.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Block kinds with a default state and behaviour hooks; the description id is recomputed on each
 * call, where Minecraft caches it.
 */
public class Block extends BlockBehaviour implements ItemLike {
    public Item item;
    private BlockState defaultState;

    /**
     * Minecraft's Block has no constructor without properties.
     */
    public Block() {
        this(BlockBehaviour.Properties.m_284310_());
    }

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
        StateDefinition.Builder builder = new StateDefinition.Builder();
        m_7926_(builder);
        defaultState = new BlockState(this, builder.properties);
    }

    /** createBlockStateDefinition */
    protected void m_7926_(StateDefinition.Builder builder) {
    }

    /** registerDefaultState */
    protected final void m_49959_(BlockState state) {
        defaultState = state;
    }

    /** defaultBlockState */
    public final BlockState m_49966_() {
        return defaultState;
    }

    /** asItem */
    @Override
    public Item m_5456_() {
        return item != null ? item : Items.f_41852_;
    }

    /** getFluidState */
    public FluidState m_5888_(BlockState state) {
        // The fluid comes from a fluid field on Properties, which Minecraft's Properties lacks;
        // there only fluid blocks such as LiquidBlock report a fluid.
        return new FluidState(properties.fluid != null ? properties.fluid : Fluids.f_76191_);
    }

    /** use: a player right-clicks the block */
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    /** onPlace */
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState old, boolean moving) {
    }

    /** onRemove */
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moving) {
    }

    /** updateShape: a neighbour changed */
    public BlockState m_7417_(BlockState state, Direction facing, BlockState facingState, LevelAccessor level, BlockPos pos, BlockPos facingPos) {
        return state;
    }

    /** stepOn: an entity stands on the block (each of its ticks on the ground) */
    public void m_141947_(Level level, BlockPos pos, BlockState state, net.minecraft.world.entity.Entity entity) {
    }

    /** tick: a scheduled tick */
    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
    }

    /** randomTick */
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
    }

    @Override
    public String toString() {
        return "Block{" + net.minecraftforge.registries.ForgeRegistries.BLOCKS.getKey(this) + "}";
    }

    /** getDescriptionId */
    public String m_7705_() {
        net.minecraft.resources.ResourceLocation id = net.minecraftforge.registries.ForgeRegistries.BLOCKS.getKey(this);
        // An unregistered block gives block.unregistered, where Minecraft gives
        // block.unregistered_sadface.
        return id == null ? "block.unregistered" : "block." + id.m_135827_() + "." + id.m_135815_().replace('/', '.');
    }
}
