package org.oblevik.mcmods.styledblocks.blocks;

import javax.annotation.Nullable;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.IBeaconBeamColorProvider;
import net.minecraft.entity.EntitySpawnPlacementRegistry;
import net.minecraft.entity.EntityType;
import net.minecraft.item.DyeColor;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.world.IBlockReader;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.oblevik.mcmods.lib.impl.block.BlockSupport;

/**
 * Base class for styled glass type blocks. This class lets glassy blocks
 * let light through same as regular glass and transparent to the styled
 * blocks in that line. Also defines beacon color.
 * <br><br>
 * <em>REQUIRES SIDED: NONE</em>
 * SEE: {@link IBeaconBeamColorProvider}
 */
public final class StyledGlassBlock extends StyledBlock implements IBeaconBeamColorProvider {

    /**
     * Builds on the StyledBlock properties. Lit blocks get maximum light, and every glass block
     * never suffocates and never allows spawning, whatever the solid flag set later turns out to
     * be.
     */
    @SuppressWarnings("deprecation")
    static final AbstractBlock.Properties blockproperties(Block forBlock, boolean lit, float h, float r) {
        AbstractBlock.Properties bp = StyledBlock.blockproperties(forBlock,h,r);
        if (lit) bp.func_235838_a_(BlockSupport::maxLightLevel);
        bp.func_235842_b_(BlockSupport::neverSuffocates);
        // The lambda casts its fourth argument to EntityType<?> so it matches
        // BlockSupport.neverAllowSpawn.
        bp.func_235827_a_((state, reader, pos, entity)->BlockSupport.neverAllowSpawn(state,reader,pos,(EntityType<?>)entity));
        return bp;
    }

    /**
     * Constructs a common glass style block with properties matching a typical full-size
     * glass piece and the default (WHITE) beacon color.
     * @param oid - the object identifier to use for registry name (cannot be null)
     * @param forBlock - a mod block (default adhoc recipe info; cannot be null)
     */
    public StyledGlassBlock(String oid, Block forBlock) {
        // A null beacon color here becomes WHITE in the full constructor.
        this(oid,forBlock,null,false,-1,-1);
    }

    /**
     * Constructs a common glass style block with properties matching a typical full-size
     * glass piece, optionally lit, and the default (WHITE) beacon color.
     * @param oid - the object identifier to use for registry name (cannot be null)
     * @param forBlock - a mod block (default adhoc recipe info; cannot be null)
     * @param light - true if the block emits maximum light
     */
    public StyledGlassBlock(String oid, Block forBlock, boolean light) {
        this(oid,forBlock,null,light,-1,-1);
    }

    /**
     * Constructs a common glass style block with properties matching a typical full-size
     * glass piece and an optional (vanilla) beacon color override.
     * @param oid - the object identifier to use for registry name (cannot be null)
     * @param forBlock - a mod block (default adhoc recipe info; cannot be null)
     * @param beacon_color - a vanilla beacon color (WHITE is used if null)
     * @param light - true if the block emits maximum light
     * @param h - hardness property (best to use same value as wrapped block)
     * @param r - resistance property (best to match opaque full size blocks)
     */
    public StyledGlassBlock(String oid, Block forBlock, @Nullable DyeColor beacon_color, boolean light, float h, float r) {
        super(oid,forBlock,blockproperties(forBlock,light,h,r));
        // Null maps to WHITE, so the beacon color getter never returns null.
        _color = (beacon_color==null) ? DyeColor.WHITE : beacon_color;
        // _solid is true only when bestGuessLayer finds no layer for the wrapped block. The
        // overrides below use StyledBlock behavior when solid and glass behavior when not.
        _solid = (ModBlock.bestGuessLayer(forBlock)==null);
    }

    /**
     * Always 0, whatever the stack.
     */
    @Override
    public int burnTime(ItemStack stack) {
        return 0;
    }

    ////////////////////////////////////////////////////////////////////////

    private boolean _solid;
    private final DyeColor _color;

    /**
     * Returns the beacon color fixed at construction.
     */
    @Override
    public DyeColor func_196457_d() {
        return _color;
    }

    /**
     * Non-solid glass returns 1.0f instead of the inherited value.
     */
    @Override
    @OnlyIn(Dist.CLIENT)
    public float func_220080_a(BlockState state, IBlockReader reader, BlockPos pos) { // CLIENT
        return _solid ? super.func_220080_a(state, reader, pos) : 1.0f;
    }

    /**
     * Ignores state and position; the result depends only on _solid.
     */
    @SuppressWarnings("deprecation")
    @Override
    public boolean func_200123_i(BlockState state, IBlockReader world, BlockPos pos) {   // SKYLIGHT
        return !_solid;
    }

    @OnlyIn(Dist.CLIENT)
    @SuppressWarnings("deprecation")
    @Override
    public boolean func_200122_a(BlockState state, BlockState adjacent, Direction side) {   // RENDER_SIDE
        // The inherited answer is computed first so solid blocks and unlike neighbors get it
        // unchanged.
        boolean is_super = super.func_200122_a(state,adjacent,side);
        if (_solid) return is_super;
        boolean is_same_block = adjacent.func_203425_a(this);
        return is_same_block ? true : is_super;  // hide faces between neighbors of this same block
    }

    @SuppressWarnings("deprecation")
    @Override
    public VoxelShape func_230322_a_(BlockState state, IBlockReader reader, BlockPos pos, ISelectionContext context) {  // SHAPE
        // Non-solid glass returns VoxelShapes.func_197880_a() rather than the inherited shape.
        return _solid ? super.func_230322_a_(state,reader,pos,context) : VoxelShapes.func_197880_a();
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean func_220074_n(BlockState state) {
        // Non-solid glass always answers true without asking the parent.
        return _solid ? super.func_220074_n(state) : true;
    }

    @Override
    public boolean canCreatureSpawn(BlockState state, IBlockReader reader, BlockPos pos, EntitySpawnPlacementRegistry.PlacementType type, EntityType<?> entityType) {
        // Non-solid glass never allows spawning, matching the spawn predicate set in
        // blockproperties.
        return _solid ? super.canCreatureSpawn(state, reader, pos, type, entityType) : false;
    }
}
