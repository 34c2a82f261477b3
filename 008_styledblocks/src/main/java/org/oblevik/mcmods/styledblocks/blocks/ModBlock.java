/*
 * Builds and registers block variants that copy another block's properties, render-layer hint and
 * fire behaviour. Render hints live in two maps. One is a private table of core blocks filled by
 * installSampleRLayers. The other is the shared ModItems.nonsolidInstances, which the constructors
 * and setRLayer write and layerFrom reads. installSampleRLayers must therefore run before blocks
 * are built from those core blocks if their hint should carry over. Each static factory constructs
 * a block, registers it through autoregisterBlock, which also records it in
 * ModItems.blokInstances, and returns it.
 */
package org.oblevik.mcmods.styledblocks.blocks;

import java.util.HashMap;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.GlassBlock;
import net.minecraft.block.StainedGlassBlock;
import net.minecraft.block.StainedGlassPaneBlock;
import net.minecraft.block.material.Material;
import net.minecraft.entity.EntityType;
import net.minecraft.item.BlockItem;
import net.minecraft.item.DyeColor;
import net.minecraft.item.Item;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.IWorldReader;

import org.oblevik.mcmods.lib.IniRegistries;
import org.oblevik.mcmods.lib.api.LightLevelProperty;
import org.oblevik.mcmods.lib.impl.block.BlockSupport;
import org.oblevik.mcmods.lib.impl.block.RotatedPillarBlockBase;
import org.oblevik.mcmods.styledblocks.ModItems;
import org.oblevik.mcmods.styledblocks.RLayer;
import org.oblevik.mcmods.styledblocks.items.ModItem;

/**
 * Builder variant of vanilla core blocks.
 */
public class ModBlock extends RotatedPillarBlockBase implements IFlammable {

    /**
     * Exposes the library's PLUS_LIGHTING property under this class.
     */
    public static final LightLevelProperty PLUS_LIGHTING = BlockSupport.PLUS_LIGHTING;

    /**
     * Known 'nonsolid'/translucent core blocks added to RLayer.
     */
    public static final void installSampleRLayers() {
        // add vanilla core right now...
        //
        _CORE_RLAYERS.put(Blocks.field_150350_a, RLayer.CUTOUT);
        _CORE_RLAYERS.put(Blocks.field_150359_w, RLayer.CUTOUT);
        //
        _CORE_RLAYERS.put(Blocks.field_222420_lI, RLayer.CUTOUT_MIPPED);
        _CORE_RLAYERS.put(Blocks.field_150410_aZ, RLayer.CUTOUT_MIPPED);
        _CORE_RLAYERS.put(Blocks.field_150411_aY, RLayer.CUTOUT_MIPPED);
        //
        _CORE_RLAYERS.put(Blocks.field_150426_aN, RLayer.SOLID);
        // SOLID entries are stored, but bestGuessLayer and layerFrom both turn SOLID into null, so
        // these blocks give no hint. The closing putAll copies the whole table, SOLID entries
        // included, into the shared map.
        _CORE_RLAYERS.put(Blocks.field_235383_mw_, RLayer.SOLID);
        _CORE_RLAYERS.put(Blocks.field_180398_cJ, RLayer.SOLID);
        //
        _CORE_RLAYERS.put(Blocks.field_196815_gq, RLayer.TRANSLUCENT);
        _CORE_RLAYERS.put(Blocks.field_196810_gm, RLayer.TRANSLUCENT);
        _CORE_RLAYERS.put(Blocks.field_196816_gr, RLayer.TRANSLUCENT);
        _CORE_RLAYERS.put(Blocks.field_196813_gp, RLayer.TRANSLUCENT);
        _CORE_RLAYERS.put(Blocks.field_196807_gj, RLayer.TRANSLUCENT);
        _CORE_RLAYERS.put(Blocks.field_196811_gn, RLayer.TRANSLUCENT);
        _CORE_RLAYERS.put(Blocks.field_196765_gG, RLayer.TRANSLUCENT);
        _CORE_RLAYERS.put(Blocks.field_196760_gC, RLayer.TRANSLUCENT);
        _CORE_RLAYERS.put(Blocks.field_196767_gH, RLayer.TRANSLUCENT);
        _CORE_RLAYERS.put(Blocks.field_196764_gF, RLayer.TRANSLUCENT);
        _CORE_RLAYERS.put(Blocks.field_196825_gz, RLayer.TRANSLUCENT);
        _CORE_RLAYERS.put(Blocks.field_196761_gD, RLayer.TRANSLUCENT);
        //
        ModItems.nonsolidInstances.putAll(ModBlock._CORE_RLAYERS);
    }

    /**
     * Stained glass blocks and panes give TRANSLUCENT and other GlassBlock instances give CUTOUT.
     * Anything else is looked up only in the private core table, not the shared map. A block
     * listed as CUTOUT_MIPPED returns CUTOUT_MIPPED, while a SOLID or unlisted block returns null.
     */
    @Nullable
    public static final RLayer bestGuessLayer(@Nonnull Block of) {
        if (of instanceof StainedGlassBlock || of instanceof StainedGlassPaneBlock)
            return RLayer.TRANSLUCENT;
        if (of instanceof GlassBlock)
            return RLayer.CUTOUT;
        final RLayer l = ModBlock._CORE_RLAYERS.get(of);
        return l == RLayer.SOLID ? null : l;
    }

    /**
     * Transparency hint from `likeBlock`.
     */
    static final RLayer layerFrom(@Nonnull Block likeBlock) {
        // Reads the shared map, so modded blocks given a hint earlier count too. Null means the
        // block is absent or SOLID, which callers treat as solid.
        final RLayer l = ModItems.nonsolidInstances.get(likeBlock);
        return (l == RLayer.SOLID) ? null : l;
    }

    /**
     * Add transparency/render layer hint from `likeBlock` onto above modded block instance.
     */
    static final RLayer setRLayer(Block odf, @Nonnull Block likeBlock) {
        // A null hint writes nothing, so any existing entry for odf stays. The layer is returned
        // so callers can use a non-null result as a glass flag, as ModColumnBlock does.
        final RLayer l = layerFrom(likeBlock);
        if (l != null) ModItems.nonsolidInstances.put(odf, l);
        return l;
    }

    /**
     * Unlike the Block-to-Block overload, a null layer here removes odf's entry.
     */
    static final void setRLayer(Block odf, RLayer l) {
        if (l != null) ModItems.nonsolidInstances.put(odf, l);
        else           ModItems.nonsolidInstances.remove(odf);
    }

    /**
     * Set flammability properties of 'to' from generic `like` block.
     */
    static final void setFlammabilityFrom(@Nonnull Block likeBlock, IFlammable to, boolean derivative) {
        // A ModBlock template is checked first, so its material is ignored and its own values are
        // copied. A derivative multiplies spread speed by 4, so 5 becomes 20. The first material
        // pair gives flammability 5 and speed 5, or 20 for a derivative. The second group gives 20
        // and 60 either way. Any other material leaves `to` untouched, so a fresh block keeps 0
        // and 0.
        final Material m = likeBlock.func_176223_P().func_185904_a();
        if (likeBlock instanceof ModBlock) {
            int encouragement = ((ModBlock)likeBlock)._firespreadspeed;
            if (derivative)
                encouragement *= 4;
            to.setFireinfo(((ModBlock)likeBlock)._flammability, encouragement);
        } else if (m == Material.field_151575_d || m == Material.field_215713_z) {
            to.setFireinfo(5, (derivative) ? 20 : 5);
        } else if (m == Material.field_151593_r || m == Material.field_151580_n || m == Material.field_151584_j) {
            to.setFireinfo(20, 60);
        }
    }

    /**
     * Only the two listed blocks set the flag. Otherwise _firesource stays null and isFireSource
     * defers to the superclass.
     */
    static final void setFireinfoFrom(@Nonnull Block likeBlock, ModBlock to) {
        if (likeBlock == Blocks.field_150424_aL || likeBlock == Blocks.field_196814_hQ)
            to._firesource = true;
    }

    /**
     * The light level is copied only when asked and only when the template's default state has a
     * light value above 0. The constructor passes false, so a ModBlock with copied properties gets
     * no explicit light level here.
     */
    static final Properties modblockproperties(Block likeBlock, boolean test_lightLevel) {
        Properties bp = Properties.func_200950_a(likeBlock);
        if (test_lightLevel) {
            final int ll = likeBlock.func_176223_P().func_185906_d();
            if (ll > 0) bp.func_235838_a_(BlockSupport.lightLevel(ll));
        }
        return bp;
    }

    /**
     * Non-solid slabs never suffocate and never allow spawns.
     */
    static final Properties modslabproperties(Block forBlock) {
        // A block counts as non-solid when layerFrom finds a non-SOLID hint for it, so the result
        // depends on the shared map at call time.
        Properties bp = Properties.func_200950_a(forBlock);
        final boolean nonsolid = layerFrom(forBlock)!=null;
        if (nonsolid) {
            bp.func_235842_b_(BlockSupport::neverSuffocates);
            bp.func_235827_a_((state, world, pos, entity) -> BlockSupport.neverAllowSpawn(state, world, pos, (EntityType<?>)entity));
        }
        return bp;
    }

    /**
     * Normal single style player crafted block.
     */
    public ModBlock(String oid, @Nonnull Block likeBlock, @Nullable Properties properties) {
        // Explicit properties win. Otherwise the template's properties are copied without the
        // light test. The layer and fire calls come after the superclass constructor because they
        // write this instance's state.
        super(oid, (properties!=null) ? properties : modblockproperties(likeBlock, false), false);
        setRLayer(this, likeBlock);
        setFlammabilityFrom(likeBlock, this, false);
        setFireinfoFrom(likeBlock, this);
    }

    public String itemid_prefix() {
        return "stb_";
    }

    /**
     * Argument order is flammability first, then encouragement, which becomes the spread speed
     * read by getFireSpreadSpeed.
     */
    @Override
    public void setFireinfo(int flammability, int encouragement) {
        this._firespreadspeed = encouragement;
        this._flammability = flammability;
    }

    /**
     * Ignores state, position and face, so every face reports the same value.
     */
    public int getFlammability(BlockState state, IBlockReader world, BlockPos pos, Direction face) {
        return this._flammability;
    }

    public int getFireSpreadSpeed(BlockState state, IBlockReader world, BlockPos pos, Direction face) {
        return this._firespreadspeed;
    }

    @Override
    public boolean isFireSource(BlockState state, IWorldReader world, BlockPos pos, Direction face) {
        // The override applies only to the top face and only once setFireinfoFrom has set the
        // flag. Other faces, or a null flag, use the superclass answer.
        if (_firesource != null && face == Direction.UP)
            return _firesource.booleanValue();
        return super.isFireSource(state, world, pos, face);
    }

    /**
     * Registers under _oid with default item properties and returns this for chaining.
     */
    public ModBlock autoregister() {
        autoregisterBlock(this, _oid, ModItem.newproperties());
        return this;
    }

    //---- Helpers for mod only ----

    public static final Block autoregisterBlock(Block block, String oid, @Nullable Item.Properties ip) {
        // Records the block in ModItems.blokInstances before the library registers it under the
        // styledblocks namespace, then returns the library's result.
        ModItems.blokInstances.add(block);
        return IniRegistries.autoregisterBlock("styledblocks", block, oid, ip);
    }

    public static final void autoregisterBlockItem(BlockItem itemblock, String oid) {
        IniRegistries.autoregisterBlockItem("styledblocks", itemblock, oid);
    }

    /**
     * Create autoregistered simple non-terrain modded block like core block.
     */
    public static final ModBlock simple(String oid, Block like) {
        // Passes null properties, so the constructor copies the template's properties.
        final ModBlock block = new ModBlock(oid, like, null);
        block.autoregister();
        return block;
    }

    /**
     * Create autoregistered player crafted non-terrain shaped block like core block.
     */
    public static final ModBlock builders_block(String oid, Block like) {
        // Same flow as simple, but builds a CraftingBlock.
        final ModBlock block = new CraftingBlock(oid, like);
        block.autoregister();
        return block;
    }

    /**
     * Create autoregistered non-terrain half colliding slab block like core
     * block.
     */
    public static final ModSlabBlock simple_slab(String oid, Block like) {
        // Uses bestGuessLayer, which recognises glass by type and reads the core table, not the
        // shared map. A null guess leaves the slab's entry in the shared map untouched.
        final ModSlabBlock slab = new ModSlabBlock(oid, like);
        final RLayer l = ModBlock.bestGuessLayer(like);
        if (l != null)
            setRLayer(slab, l);
        slab.autoregister();
        return slab;
    }

    //-- Styled Varients ---

    public static final StyledBlock styled(String oid, Block base) {
        final StyledBlock block = new StyledBlock(oid, base);
        block.autoregister();
        return block;
    }

    /**
     * h and r are passed straight to the StyledBlock constructor.
     */
    public static final StyledBlock styled(String oid, Block base, float h, float r) {
        final StyledBlock block = new StyledBlock(oid, base, h, r);
        block.autoregister();
        return block;
    }

    public static final StyledBlock styled_glass(String oid, Block base, boolean light) {
        final StyledBlock block = new StyledGlassBlock(oid, base, light);
        block.autoregister();
        return block;
    }

    public static final StyledBlock styled_glass(String oid, Block base, boolean light, float h, float r) {
        // No colour is given here, unlike the overload below.
        final StyledBlock block = new StyledGlassBlock(oid, base, null, light, h, r);
        block.autoregister();
        return block;
    }

    public static final StyledBlock styled_glass(String oid, Block base, boolean light, float h, float r, DyeColor color) {
        final StyledBlock block = new StyledGlassBlock(oid, base, color, light, h, r);
        block.autoregister();
        return block;
    }


    /**
     * Filled only by installSampleRLayers and read directly only by bestGuessLayer.
     */
    private static final HashMap<Block,RLayer> _CORE_RLAYERS = new HashMap<>();

    /**
     * Both are 0 until setFireinfo is called, which happens only when setFlammabilityFrom matches
     * a case.
     */
    protected int _flammability, _firespreadspeed;
    protected Boolean _firesource = null; //when set, overrides the fire source answer for the top face
}
