/*
 * Defines a redstone-driven glass or lamp block whose metadata packs an opacity level from 0 to 3
 * and an on flag. Light value, light opacity, hardness and explosion resistance all derive from
 * those two values, and the hardness and resistance tables come from a partner glow-glass block
 * given at construction. On placement, on neighbour changes and on a later tick, the block reads
 * redstone power (negated for inverted lamps) and switches its on flag while keeping its opacity.
 * The nested ItemBlock names items by opacity level; static helpers return render names and metas
 * aligned by index and register crafting recipes built on the partner block.
 */
package org.oblevik.mcmods.superblocks.blocks;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.material.MapColor;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.Explosion;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.minecraftforge.oredict.ShapedOreRecipe;
import net.minecraftforge.registries.IForgeRegistry;

import org.apache.commons.lang3.Validate;
import org.oblevik.mcmods.superblocks.ModInfo;
import org.oblevik.mcmods.superblocks.common.HcbConfig;
import org.oblevik.mcmods.superblocks.common.HcbOid;
import org.oblevik.mcmods.superblocks.common.HcbPlainBlock;
import org.oblevik.mcmods.superblocks.common.HcbProfile;
import org.oblevik.mcmods.superblocks.common.HcbUtils;
import org.oblevik.mcmods.superblocks.common.MinecraftGlue;

/**
 * Each instance is fixed at construction as either multi-level glass (four opacity levels plus
 * on/off) or an on/off-only lamp that may be inverted; the boolean fields set in the constructor
 * steer every override below.
 */
public class HcbPoweredGlassBlock extends HcbPlainBlock {
    
    /**
     * Two meta bits hold the opacity, so the level runs from 0 to 3 and the on flag takes the
     * third bit.
     */
    private static final int MAX_OPACITIES = 4;
    static final PropertyInteger OPACITY = PropertyInteger.func_177719_a("opacity",0,MAX_OPACITIES-1);
    static final PropertyBool ON = PropertyBool.func_177716_a("on");
    
    /**
     * Item form of the block: item damage is passed through unchanged as block meta, and for
     * multi-level blocks the unlocalized name carries the opacity level.
     */
    public static final class ItemBlock extends net.minecraft.item.ItemBlock {
        private static final CreativeTabs[] _TABS = new CreativeTabs[] { 
                                                                MinecraftGlue.CreativeTabs_block, 
                                                                MinecraftGlue.CreativeTabs_redstone
                                                            };
        public ItemBlock(Block block) {
            super(block); 
            // Rejects any block that is not an HcbPoweredGlassBlock, which the cast in
            // getPoweredBlock then relies on.
            Validate.isInstanceOf(HcbPoweredGlassBlock.class, block);
            func_77655_b("");
            func_77627_a(true).func_77656_e(0);
        }
        public int func_77647_b(int blockmeta) { return blockmeta; }
        public CreativeTabs[] getCreativeTabs() { return HcbUtils.getTabs(_TABS); }
        @Override 
        public String func_77667_c(ItemStack stack) { 
            final HcbPoweredGlassBlock myblock = getPoweredBlock();
            // Only the two low bits of the damage pick the level, so the on bit never shows in the
            // name: damage 6 gives level 2 and the suffix _d2, while on/off-only blocks get no
            // suffix at all.
            int dimLevel = getOpacity(stack.func_77960_j());
            if (dimLevel<0 || dimLevel>=MAX_OPACITIES) 
                dimLevel = 0;
            String levelString = myblock._on_off_only? "" : "_d"+dimLevel;
            return super.func_77658_a()+levelString; 
        }
        public final HcbPoweredGlassBlock getPoweredBlock() { return HcbPoweredGlassBlock.class.cast(func_179223_d()); }
    }

    static final Map<HcbOid,HcbPoweredGlassBlock> INSTANCES = new HashMap<HcbOid,HcbPoweredGlassBlock>();
    /**
     * Read-only view of INSTANCES that getInstances hands out; it reflects later changes to
     * INSTANCES, but callers cannot change it through the view.
     */
    static final Map<HcbOid,HcbPoweredGlassBlock> readonlyINSTANCES = Collections.unmodifiableMap(INSTANCES);

    public static final Map<HcbOid,HcbPoweredGlassBlock> getInstances() { return readonlyINSTANCES; }

    private final boolean _colored;
    /**
     * Partner block that supplies the per-opacity hardness and explosion resistance tables and the
     * recipe ingredient.
     */
    private final HcbGlassSuperBlock _base_glowglass;
    private MapColor _mapcolor;
    /**
     * True for the simple lamp form: a single creative entry, no _dN item name suffix, and the
     * off/on render-name layout.
     */
    final boolean _on_off_only;
    /**
     * Can be true only for simple blocks; it negates the power reading, so the block is lit while
     * unpowered.
     */
    final boolean _inverted;

    /**
     * With simple set, the material is MinecraftGlue.Material_redstone_light, otherwise glass; a
     * null tab falls back to the redstone tab. autoregister runs last, so every field is set
     * before the block and its item are registered.
     */
    public HcbPoweredGlassBlock(HcbProfile oid, HcbGlassSuperBlock likeBlock, MapColor color, boolean simple, boolean un, CreativeTabs tab) 
    {
        super(oid, (simple? MinecraftGlue.Material_redstone_light : MinecraftGlue.Material_glass),
                  likeBlock,
                  (tab==null? MinecraftGlue.CreativeTabs_redstone : tab)
             );
        _base_glowglass = likeBlock;
        // A null color or MapColor_NONE marks the block uncolored, which disables the
        // light-opacity override and selects the cutout render layer.
        _colored = (color!=null) && (color!=MinecraftGlue.MapColor_NONE);
        _mapcolor = color;
        _on_off_only = simple;
        _inverted = simple && un;
        func_149663_c(oid.fmlid());
        func_149711_c(0.8F);
        // The default state starts lit only for inverted blocks, matching their
        // lit-while-unpowered rule; the opacity starts at 0.
        final boolean ini_on = _inverted;
        func_180632_j( field_176227_L.func_177621_b().func_177226_a(OPACITY,0).func_177226_a(ON, ini_on) );
        autoregister();
    }

    // ---------------------------------------------------------------------
    @Override 
    public HcbPoweredGlassBlock autoregister() {
        HcbUtils.autoregisterBlock(this, _oid.fmlid(), true);
        // The item block is built here, so its type check runs against this block.
        HcbUtils.autoregisterBlockItem(new ItemBlock(this), _oid.fmlid());
        return this;
    }

    // ---------------------------------------------------------------------
    // meta bit 0..1 => opacity; 2 => on|off

    static int getOpacity(int meta) { return meta&3; }

    /**
     * Meta 6 (binary 110) decodes to opacity 2 and on, and meta 3 to opacity 3 and off; bits above
     * bit 2 are ignored.
     */
    static boolean isOn(int meta) { return (meta&4)==4; }

    @Override
    public IBlockState func_176203_a(int meta) {
        return func_176223_P().func_177226_a(OPACITY,getOpacity(meta)).func_177226_a(ON,isOn(meta));
    }

	@Override
	public int func_176201_c(IBlockState state) {
		// Inverse of func_176203_a: opacity 3 with the on flag packs to 3|4 = 7, so meta stays
		// within 0 to 7.
		int i = 0;
		i |= ((Integer)state.func_177229_b(OPACITY)).intValue();
        if ((Boolean)state.func_177229_b(ON)) i |= 4;
		return i;
	}
    
    /**
     * Declares the two properties that the meta conversion and every state change in this class
     * set.
     */
    protected BlockStateContainer func_180661_e() {
		return new BlockStateContainer(this, new IProperty[] { OPACITY, ON });
	}

    /**
     * These three checks answer true for on/off-only blocks; multi-level glass answers false to
     * the first two and defers to the superclass for the third.
     */
    @Override
    public boolean func_149662_c(IBlockState state) { return _on_off_only; }
    
    public boolean func_149686_d(IBlockState state) { return _on_off_only; }

    @Override
    public boolean func_149721_r(IBlockState state) { return (_on_off_only) ? true : super.func_149721_r(state); }

    protected boolean func_149700_E() { return true; }
    
    public boolean canPlaceTorchOnTop(IBlockState state, IBlockAccess world, BlockPos pos) { return true; }

    // ---------------------------------------------------------------------  LIGHTING
    
    public int func_180651_a(IBlockState state) {    //-- dropped item keeps the opacity level
        // Only the opacity bits survive, so a lit block at meta 7 drops as damage 3.
        final int opacity = getOpacity(func_176201_c(state));
        return opacity;
    }

    @Override
    public int getLightOpacity(IBlockState state, IBlockAccess world, BlockPos pos) {
        // The override applies only to translucent, colored blocks that are lit; then opacity
        // level n blocks n+1 light, so level 2 gives 3. Unlit or uncolored blocks, and those with
        // an opaque profile, take the superclass value.
        if (_oid.isTranslucent() && _colored && state!=null && state.func_177228_b().containsKey(OPACITY) && isOn(func_176201_c(state))) {
            int level = getOpacity(func_176201_c(state));
            return level+1;
        }
        return super.getLightOpacity(state,world,pos);
    }

    @Override
    public int getLightValue(IBlockState state, IBlockAccess world, BlockPos pos) {
        // Handles only states of this very block that carry an ON property; any other state goes
        // to the superclass.
        if (state.func_177228_b().containsKey(ON) && state.func_177230_c()==this) {
            final int meta = func_176201_c(state);
            int ll = 0;
            if (isOn(meta)) {
                int level = getOpacity(meta);
                // A lit block emits the LIGHT_LEVELS entry for its opacity, scaled by the
                // MinecraftGlue multiplier and truncated to int; an unlit block emits 0 whatever
                // its level.
                ll = (int)(MinecraftGlue.LEVEL_TO_LIGHT_MULTIPLIER()*HcbGlassSuperBlock.LIGHT_LEVELS[level]);
            }
            return ll;
        }
        return super.getLightValue(state,world,pos);
    }
    
    // ---------------------------------------------------------------------  RENDERING
    
    @Override
    @SideOnly(Side.CLIENT) 
    public BlockRenderLayer func_180664_k() {
        // A non-translucent profile uses the superclass layer; a translucent one uses TRANSLUCENT
        // when colored and CUTOUT otherwise.
        return (!_oid.isTranslucent()) ? super.func_180664_k() : ((_colored) ? BlockRenderLayer.TRANSLUCENT : BlockRenderLayer.CUTOUT);
    }

	public MapColor func_180659_g(@Nullable IBlockState ignored, @Nullable IBlockAccess ignored_world, @Nullable BlockPos ignored_pos) {
		// Returns the same color whatever state or position is passed; it is null if the
		// constructor received null.
		return _mapcolor;
	}

    @Override
    @SideOnly(Side.CLIENT)
    public boolean func_176225_a(IBlockState state, IBlockAccess world, BlockPos pos, EnumFacing side) {
        final Block block = state.func_177230_c();
        // A side is drawn whenever the neighbouring state differs from this one and is hidden
        // against an identical state of this block, so faces between like blocks with the same
        // opacity and on flag are culled. The superclass decides only when the neighbour equals
        // state but state belongs to another block.
        if (world.func_180495_p(pos.func_177972_a(side))!=state) {
            return true;    
        }
        if (block == this) {
            return false;
        }
        return super.func_176225_a(state,world,pos,side);
    }

    // ---------------------------------------------------------------------  SIGNALING
        
    public void func_176213_c(World world, BlockPos pos, IBlockState state) {
        // Runs only when world.field_72995_K is false. Here both directions switch at once, unlike
        // func_189540_a, which defers switching off; every transition keeps the opacity bits.
        if (!world.field_72995_K && state.func_177228_b().containsKey(ON)) {
            boolean powered = world.func_175640_z(pos);
            // For inverted lamps the reading is negated, so no power means lit.
            if (_inverted)
                powered = !powered;
            final int meta = func_176201_c(state);
            final boolean on = isOn(meta);
            if (on && !powered) {
                world.func_180501_a(pos, func_176223_P().func_177226_a(OPACITY,getOpacity(meta)).func_177226_a(ON,false), 2);
            } else if (!on && powered) {
                world.func_180501_a(pos, func_176223_P().func_177226_a(OPACITY,getOpacity(meta)).func_177226_a(ON,true), 2);
            }
        }
    }

    /**
     * Switching on happens at once, but switching off is handed to world.func_175684_a with the
     * MinecraftGlue lamp delay, and func_180650_b later decides; a state that already matches the
     * power reading is left alone.
     */
    public void func_189540_a(IBlockState state, World world, BlockPos pos, Block neighbor, BlockPos neighborpos) {
        if (!world.field_72995_K && state.func_177228_b().containsKey(ON)) {
            boolean powered = world.func_175640_z(pos);
            if (_inverted)
                powered = !powered;
            final int meta = func_176201_c(state);
            final boolean on = isOn(meta);
            if (on && !powered) {
                world.func_175684_a(pos, this, MinecraftGlue.REDSTONE_LAMP_ONOFF_DELAY_TICKS());
            } else if (!on && powered) {
                world.func_180501_a(pos, func_176223_P().func_177226_a(OPACITY,getOpacity(meta)).func_177226_a(ON,true), 2);
            }
        }
    }

    /**
     * Follow-up to the off path of func_189540_a: it re-reads power and switches off only if the
     * block is still unpowered, so a signal that returned in the meantime keeps the block lit. It
     * never switches on.
     */
    public void func_180650_b(World world, BlockPos pos, IBlockState state, Random rand) {
        if (!world.field_72995_K && state.func_177228_b().containsKey(ON)) {
            boolean powered = world.func_175640_z(pos);
            if (_inverted)
                powered = !powered;
            final int meta = func_176201_c(state);
            final boolean on = isOn(meta);
            if (on && !powered) {
                world.func_180501_a(pos, func_176223_P().func_177226_a(OPACITY,getOpacity(meta)).func_177226_a(ON,false), 2);
            }
        }
    }

    // ---------------------------------------------------------------------  EXPLOSIONS
    
    @Override
    public float func_176195_g(IBlockState state, World worldIn, BlockPos pos) 
    {
        // Hardness comes from the partner's _hardness table at the opacity level, so level 3 reads
        // _hardness[3]; the superclass value stands only for a null state or one without OPACITY.
        float hardness = super.func_176195_g(state,worldIn,pos);
        if (state!=null && state.func_177228_b().containsKey(OPACITY)) {
            final int opacity = getOpacity(func_176201_c(state));
            hardness = _base_glowglass._hardness[opacity];
        }
        return hardness;
    }

    @Override    
    public float getExplosionResistance(World world, BlockPos pos, Entity exploder, Explosion explosion) 
    {
        // Reads the state from world at pos because no state is passed in; with a null world or
        // position the superclass value stands.
        float resistence = super.getExplosionResistance(world,pos,exploder,explosion);
        if (world!=null && pos!=null) {
            final IBlockState state = world.func_180495_p(pos);
            if (state.func_177228_b().containsKey(OPACITY)) {
                final int opacity = getOpacity(func_176201_c(state));
                resistence = _base_glowglass._xplosion_resistance[opacity];
            }
        }
        return resistence;
    }

    // ---------------------------------------------------------------------  REGISTRATION
    
    @Override
    public void func_149666_a(CreativeTabs tab, NonNullList<ItemStack> subBlocks) 
    {
        // Lists entries only for a block that is not hidden, and only for the search tab or this
        // block's own tab.
        if (!_hidden && (tab==MinecraftGlue.CreativeTabs_search || tab==func_149708_J())) 
        {
            if (_on_off_only) {
                int meta = 0;
                if (_inverted)
                    meta = func_176201_c(field_176227_L.func_177621_b().func_177226_a(OPACITY, 0).func_177226_a(ON, true));
                subBlocks.add(new ItemStack(this, 1, meta));
            } else if (HcbConfig.getInstance().showAllBlocksInUI()) {
                for (int opacity=0; opacity<MAX_OPACITIES; opacity++) {
                    subBlocks.add(new ItemStack(this, 1, opacity));
                }
            } else {
                subBlocks.add(new ItemStack(this, 1, 0)); 
                subBlocks.add(new ItemStack(this, 1, MAX_OPACITIES-1)); 
            }
        }
    }

    /**
     * For on/off-only blocks, returns eight names indexed like getSubBlockRenderMetas: metas 0 to
     * 3 take the _off name and metas 4 to 7 the _on name, except that without _inverted all eight
     * use the _off name. Multi-level glass returns its single id.
     */
    public String[] getSubBlockRenderNames() {
        String[] fmlids;
        if (_on_off_only) {
            String fmlid = _oid.fmlid();
            // An inverted lamp's id prefix is replaced by the plain lamp prefix, so both share
            // model names; the rest of the id is kept.
            if (fmlid.startsWith(HcbOid.RagInvertedLamp.fmlid()))
                fmlid = HcbOid.RagLamp.fmlid()+fmlid.substring(HcbOid.RagInvertedLamp.fmlid().length());
            final String off = "superblocks:"+fmlid+"_off";
            String on = "superblocks:"+fmlid+"_on";
            if (!_inverted)
                on = off;
            fmlids = new String[MAX_OPACITIES*2];
            for (int i=0; i<MAX_OPACITIES; i++)
                fmlids[i] = off;
            for (int i=MAX_OPACITIES; i<MAX_OPACITIES*2; i++)
                fmlids[i] = on;
        } else {
            fmlids = new String[] { _oid.fmlid() };
        }
        return fmlids;
    }

    public static int[] getSubBlockRenderMetas() {
        int[] metas = new int[MAX_OPACITIES*2];
        for (int i=0; i<MAX_OPACITIES; i++)
            metas[i] = i;
        for (int i=MAX_OPACITIES; i<MAX_OPACITIES*2; i++)
            metas[i] = MAX_OPACITIES|(i-MAX_OPACITIES);   
        return metas;
    }

    // ---------------------------------------------------------------------  RECIPE BUILDING

    final HcbGlassSuperBlock getGlowGlassPartner() { return _base_glowglass; }

    /**
     * Registers one shaped recipe per opacity level: two redstone above the partner glow glass of
     * the same meta give one powered glass of that meta. Registry names end in _L1 to _L4 for
     * levels 0 to 3.
     */
    public static final void addMultiLightLevelRecipes(IForgeRegistry<IRecipe> RECIPES, HcbPoweredGlassBlock powerglass, HcbConfig config) {
        for (int n=0; n<MAX_OPACITIES; ++n) {
            RECIPES.register(
                        new ShapedOreRecipe(
                                null,
                                new ItemStack(powerglass,1,n), 
                                "rr",
                                "x ",
                                'r', MinecraftGlue.Items_redstone,
                                'x', new ItemStack(powerglass.getGlowGlassPartner(),1,n)
                        ).setRegistryName(ModInfo.r(powerglass._oid.fmlid()+"_L"+(n+1)))
            );
        }
    }

    /**
     * Registers a single recipe producing meta 0 from redstone, the partner glow glass at meta 0
     * and the color stack; the top-right slot takes a redstone torch when un is set and a second
     * redstone otherwise. The registry name is the block id with no suffix.
     */
    public static final void addOneLightLevelRecipe(IForgeRegistry<IRecipe> RECIPES, HcbPoweredGlassBlock powerglass, ItemStack color, boolean un, HcbConfig config) {
        RECIPES.register(
            new ShapedOreRecipe(null, new ItemStack(powerglass,1,0), 
                        "rt",
                        "xc",
                        'r', MinecraftGlue.Items_redstone, 
                        't', ((un) ? MinecraftGlue.Blocks_redstone_torch : MinecraftGlue.Items_redstone),
                        'x', new ItemStack(powerglass.getGlowGlassPartner(),1,0),
                        'c', color
            ).setRegistryName(ModInfo.r(powerglass._oid.fmlid()))
        );
    }
}
