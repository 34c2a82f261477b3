/*
 * Defines thin slablet blocks that copy the look, fire settings, render layer and drops of a model
 * block: either a 1/16-thick panel on the floor or against the ceiling. Each block can also be
 * waterlogged and carry an added light level. The constructor builds the properties through
 * blockproperties, then sets the default state, solidity and piece id. Placement chooses the
 * facing, the half and the waterlogging; the other overrides then read those state properties. The
 * static factories build an instance and register it through autoregister.
 */
package org.oblevik.mcmods.styledblocks.blocks;

import java.util.List;
import java.util.Random;
import java.util.function.Supplier;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.IWaterLoggable;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.fluid.FluidState;
import net.minecraft.fluid.Fluids;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.loot.LootContext;
import net.minecraft.pathfinding.PathType;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.EnumProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.state.properties.Half;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.IWorld;
import net.minecraft.world.IWorldReader;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.Tags;

import org.oblevik.mcmods.lib.api.LightLevel;
import org.oblevik.mcmods.lib.api.LightLevelProperty;
import org.oblevik.mcmods.lib.impl.block.BlockSupport;
import org.oblevik.mcmods.lib.impl.block.SlabletBlockBase;
import org.oblevik.mcmods.styledblocks.ModItems;
import org.oblevik.mcmods.styledblocks.StbConfig;
import org.oblevik.mcmods.styledblocks.items.ModItem;

@SuppressWarnings("deprecation")
public class ModSlabletBlock extends SlabletBlockBase implements ITemplateNameable, IWaterLoggable, IFlammable {

    /**
     * Additional fully parameterized constructor. For when extending.
     * 
     * @see #blockproperties(Block, float)
     */
    public ModSlabletBlock(String oid, @Nonnull Block forBlock,
                                        float speed_delta, 
                                        @Nullable Properties bp)  {
        // A caller-supplied Properties replaces the generated ones entirely, so the light and
        // speed changes from blockproperties apply only when bp is null.
        super(oid, bp==null ? blockproperties(forBlock, speed_delta) : bp, false);
        _likeBlock = ()->forBlock;
        // Default state is NORTH, BOTTOM, not waterlogged and with no added light; each of these
        // properties must be registered in func_206840_a or setting it here fails.
        this.func_180632_j(this.func_176194_O().func_177621_b()
            .func_206870_a(HORIZONTAL_FACING, Direction.NORTH)
            .func_206870_a(HALF, Half.BOTTOM)
            .func_206870_a(WATERLOGGED, false)
            .func_206870_a(PLUS_LIGHTING, LightLevel.OFF));
        // Non-solid when a render layer was set from forBlock, or when either of the two
        // base-class checks marks it; the flag then drives face hiding.
        _nonsolid = ModBlock.setRLayer(this, forBlock)!=null || super.func_208619_r() || !super.func_176223_P().func_200132_m();
        ModBlock.setFlammabilityFrom(forBlock, this, false);
        _pieceid = ThinMaterial.guess(forBlock).toString();
        // The exact float compare means any non-zero delta, even a tiny one, turns on the speed
        // override in func_226891_m_.
        _alter_speed = (speed_delta!=0.0f);
        _base_speed_change = speed_delta;
    }

    public ModSlabletBlock(String oid, @Nonnull Block forBlock, float speed_delta)  {
        this(oid, forBlock, speed_delta, null);
    }

    /**
     * Returns the standard properties with some optional non-default changes.
     * 
     * @param forBlock the 'like' block to base properties off
     * @param speed_delta if non-zero, alters base speedFactor by this amount
     */
    static final Properties blockproperties(Block forBlock, float speed_delta) {
        Properties bp = newproperties(forBlock, true);
        // Adds a light rule built from forBlock and these same properties, which lets
        // PLUS_LIGHTING raise the emitted light.
        bp.func_235838_a_(new BlockSupport.PlusLightLevel(forBlock, bp));
        if (speed_delta!=0.0f) {
            // The factor is 1 plus the delta, so walkway's default 0.01 gives 1.01.
            bp.func_226897_b_(1.0f+speed_delta);
        }
        return bp;
    }

    public String itemid_prefix() {
        return "stb_";
    }

    @Override
    @Nonnull
    public String pieceid() {
        return _pieceid;
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        super.func_206840_a(builder);
        builder.func_206894_a(HORIZONTAL_FACING, HALF, PLUS_LIGHTING, WATERLOGGED);
    }

    @Override
    public void setFireinfo(int flammability, int encouragement) {
        _firespreadspeed = encouragement;
        _flammability = flammability;
    }

    @Override
    public int getFlammability(BlockState state, IBlockReader environ, BlockPos pos, Direction face) {
        return _flammability;
    }

    @Override
    public int getFireSpreadSpeed(BlockState state, IBlockReader environ, BlockPos pos, Direction face) {
        return _firespreadspeed;
    }

    @Override
    public FluidState func_204507_t(BlockState state) {
        // A waterlogged state reports the same fluid that placement tests for; otherwise the base
        // fluid state stands.
        return state.func_177229_b(WATERLOGGED) ? Fluids.field_204546_a.func_207204_a(false) : super.func_204507_t(state);
    }

    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
        // Only HALF selects the shape, so the facing never changes the collision box.
        return state.func_177229_b(HALF) == Half.TOP ? PANEL_TOP_AABB : PANEL_BOTTOM_AABB;
    }

    @Override
    public boolean func_196260_a(BlockState state, IWorldReader world, BlockPos pos) {
        // The config switch can accept every position, letting slablets stay in place with nothing
        // under them.
        if (StbConfig.getInstance().allowFloatingCarpets()) return true;
        return super.func_196260_a(state, world, pos);
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public boolean func_200122_a(BlockState state, BlockState adjacent, Direction side) {
        boolean is_super = super.func_200122_a(state, adjacent, side);
        if (!_nonsolid) return is_super;
        // Two same-block non-solid slablets hide the face between them, but side by side only when
        // both sit in the same half. For any other neighbour the base result stands.
        return (adjacent.func_177230_c() == this
                && (!side.func_176740_k().func_176722_c() || adjacent.func_177229_b(HALF) == state.func_177229_b(HALF))) ? true : is_super;
    }

    @Override
    public boolean func_196266_a(BlockState state, IBlockReader worldr, BlockPos pos, PathType type) {
        // A waterlogged slablet counts as passable for water paths; other path types fall to the
        // base check.
        if (type==PathType.WATER && state.func_177229_b(WATERLOGGED)) return true;
        return super.func_196266_a(state, worldr, pos, type);
    }

    @SuppressWarnings("cast")
    @Override
    public BlockState func_196271_a(BlockState state, Direction facing, BlockState facingState, IWorld world, BlockPos currentPos, BlockPos facingPos) {
        if (state.func_177229_b(WATERLOGGED)) {
            // Schedules a fluid tick at this position on each neighbour update, so the water held
            // here keeps flowing.
            world.func_205219_F_().func_205360_a(currentPos, Fluids.field_204546_a, Fluids.field_204546_a.func_205569_a(world));
        }
        return super.func_196271_a(state, facing, facingState, world, currentPos, facingPos);
    }

    @Override
    public BlockState func_196258_a(BlockItemUseContext use) {
        BlockState state = this.func_176223_P();
        Direction facing = use.func_196000_l();
        // A click on a side face uses that face as the facing and picks the half from the hit
        // height within the block: a hit at y=64.7 against a block at y=64 gives 0.7 > 0.5, so
        // TOP.
        if (!use.func_196012_c() && facing.func_176740_k().func_176722_c()) {
            state = state.func_206870_a(HORIZONTAL_FACING, facing)
                         .func_206870_a(HALF, (use.func_221532_j().field_72448_b-use.func_195995_a().func_177956_o()>0.5) ? Half.TOP : Half.BOTTOM);
        } else {
            // Otherwise the facing comes from the use context, and clicking an UP face gives
            // BOTTOM while any other face gives TOP.
            state = state.func_206870_a(HORIZONTAL_FACING, use.func_195992_f().func_176734_d())
                         .func_206870_a(HALF, facing==Direction.UP ? Half.BOTTOM : Half.TOP);
        }
        FluidState fluidstate = use.func_195991_k().func_204610_c(use.func_195995_a());
        // WATERLOGGED is set only when the target position already holds that fluid, and placement
        // always starts with no added light.
        return state.func_206870_a(WATERLOGGED, fluidstate.func_206886_c()==Fluids.field_204546_a)
                    .func_206870_a(PLUS_LIGHTING, LightLevel.OFF);
    }

    @Override
    public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos, PlayerEntity player, Hand hand, BlockRayTraceResult target) {
        // Model blocks or slablets in the dark-blocks tag pass, so the added light can't be
        // applied to them.
        if (_likeBlock.get().func_203417_a(ModItems.dark_blocks) || this.func_203417_a(ModItems.dark_blocks)) {
            return ActionResultType.PASS;
        }
        // SUCCESS only when the helper applies the added light with the given item; otherwise the
        // use passes on.
        return BlockSupport.onApplyPlusLighting(state, world, pos, player, hand, Items.field_151114_aO)
                                                    ? ActionResultType.SUCCESS
                                                    : ActionResultType.PASS;
    }

    @Override
    public float func_226891_m_() {
        // If speed_delta was zero the base factor is returned unchanged.
        float by = super.func_226891_m_();
        if (!_alter_speed) {
            return by;
        }
        float alt = 1.0f+StbConfig.getInstance().getPaverSpeedBoost();
        // The config boost applies only to factors of at least 1 and only when it is larger: with
        // a base of 1.01 and a boost of 0.2, 1.2 is returned; with a boost of 0, 1.01 stays.
        if (by>=1 && alt>by) {
            return alt;
        }
        return by;
    }

    public ItemStack getItemDropped(BlockState state, Random rng, int fortune) {
        return createInstance(state);
    }

    @SuppressWarnings("deprecation") //getDrops
    @Override
    public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
        // Glass-like model blocks keep the base drop rules; all others use the shared drop helper.
        if (_likeBlock.get().func_203417_a(Tags.Blocks.GLASS)) {
            return super.func_220076_a(state, builder);
        }
        return BlockSupport.getBlockDrops(state, builder, false);
    }

    // CONSTANTS

    public static final EnumProperty<Half> HALF = BlockStateProperties.field_208164_Q;
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.field_208198_y;
    public static final LightLevelProperty PLUS_LIGHTING = BlockSupport.PLUS_LIGHTING;

    /**
     * The bottom panel spans y 0 to 1 and the top panel y 15 to 16, each across the full 16 by 16
     * footprint.
     */
    public static final VoxelShape PANEL_BOTTOM_AABB = func_208617_a(0.0, 0.0, 0.0, 16.0, (double)1,  16.0);
    public static final VoxelShape PANEL_TOP_AABB =    func_208617_a(0.0, 15.0, 0.0, 16.0, (double)16, 16.0);

    // ATTRIBUTES

    private final Supplier<Block> _likeBlock;
    protected int _flammability;
    protected int _firespreadspeed;
    private boolean _nonsolid;
    protected String _pieceid;
    protected final boolean _alter_speed;
    protected final float _base_speed_change;

    // FACTORY METHODS: Given mapping, creates new block and registers it.

    public ModSlabletBlock autoregister() {
        // Registers the block with default item properties and returns this so it can be chained.
        ModBlock.autoregisterBlock(this, _oid, ModItem.newproperties());
        return this;
    }

    public static final ModSlabletBlock simple(String oid, Block modelBlock) {
        ModSlabletBlock slat = new ModSlabletBlock(oid, modelBlock, 0);
        slat.autoregister();
        return slat;
    }

    public static final ModSlabletBlock walkway(String oid, Block modelBlock, float speed_delta) {
        // A zero delta is raised to 0.01 so the speed override stays on and the config boost can
        // apply.
        ModSlabletBlock slat = new ModSlabletBlock(oid, modelBlock, (speed_delta==0.0f) ? 0.01f : speed_delta);
        slat.autoregister();
        return slat;
    }

    public static final ModSlabletBlock paver(String oid, Block modelBlock) {
        // Returns the ModPathPaverBlock subclass, typed as a slablet.
        ModSlabletBlock paver = new ModPathPaverBlock(oid, modelBlock);
        paver.autoregister();
        return paver;
    }
}
