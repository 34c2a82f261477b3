/*
 * Supplies a base block type and a set of static helpers that other blocks use to classify and
 * inspect the blocks around a position. The PinklyBlock instance side sets material, sound and
 * name defaults. It registers itself and a chosen item block under the "pinklysheep" namespace,
 * and forwards its harvest, placement and tooltip callbacks to empty hooks for subclasses. The
 * nested Predicate classes test one IBlockState for water, liquid, ice or a set of materials, and
 * XyzPredicateAdapter lets them run on BlockXyz, the mutable world/position/state holder that the
 * neighbourhood scanners fill. Most scanners first require the world's func_175707_a check over a
 * box around the centre to pass, then count, collect or sum matches; biome tests, grass spreading
 * and loot drops complete the helpers.
 */
package org.oblevik.mcmods.pinklysheep;

import com.google.common.base.Function;
import com.google.common.base.Predicate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.BlockCrops;
import net.minecraft.block.BlockIce;
import net.minecraft.block.BlockLiquid;
import net.minecraft.block.BlockStem;
import net.minecraft.block.material.MapColor;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Biomes;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.InventoryBasic;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.biome.BiomeHills;
import net.minecraft.world.biome.BiomeJungle;
import net.minecraft.world.biome.BiomeSwamp;
import net.minecraft.world.storage.loot.LootContext;
import net.minecraft.world.storage.loot.LootTable;
import net.minecraftforge.common.BiomeDictionary;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.IFluidBlock;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.apache.commons.lang3.Validate;
import org.oblevik.mcmods.pinklysheep.apis.IBlockClassifier;

/**
 * Base pinkly block implementation.
 */
public class PinklyBlock extends Block implements IPinklyBlock {

    /**
     * Tool names and levels are read once from MinecraftGlue at class load; simple() picks one of
     * them when it sets each block's harvest level.
     */
    protected static final String AXE = MinecraftGlue.AXE_TOOLNAME();
    protected static final String SHOVEL = MinecraftGlue.SHOVEL_TOOLNAME();
    protected static final int WOOD_LEVEL = MinecraftGlue.BASE_TOOL_LEVEL();
    protected static final String PICKAXE = MinecraftGlue.PICKAXE_TOOLNAME();
    protected static final int IRON_LEVEL = MinecraftGlue.IRON_TOOL_LEVEL();
    /**
     * These flag constants combine by bitwise OR: SERVER_NOTIFY_ALL_FLAGS is 2|1 = 3, and
     * NOTIFY_OBSERVER_FLAGS is 3|8 = 11.
     */
    public static final int MARK_BLOCKS_FOR_UPDATE_FLAG = 2;
    public static final int NOTIFY_NEIGHBOURS_FLAG = 1;
    public static final int UPDATE_NO_RENDER_FLAG = 4;
    public static final int SERVER_NOTIFY_ALL_FLAGS = PinklyBlock.MARK_BLOCKS_FOR_UPDATE_FLAG|PinklyBlock.NOTIFY_NEIGHBOURS_FLAG;
    public static final int NOTIFY_OBSERVER_FLAGS = 3|8;
    /**
     * Half-width passed to func_175697_a by canCheckNeighborsLight; spreadGrassConditionally uses
     * a literal 3 of its own instead.
     */
    private static final int _RADIUS = 3;
    /**
     * Identifier that gives the "pnk_" name in the constructor, the registry key in autoregister()
     * and the resource path in getAgeNames.
     */
    protected final String _oid;
    /**
     * When true, func_149666_a adds nothing, so the block never appears in the creative tab lists.
     */
    protected final boolean _hidden;
    /**
     * Not read or written anywhere in this class.
     */
    protected boolean _debugFlag;

    /**
     * Factory method for proper creation of a simple (one-texture) block with
     * corresponding item block.
     * <p>
     * The given block will already be autoregistered.
     *
     * @param oid name of block (specified by asset file(s))
     * @param material the material
     * @param color the color
     * @return autoregistered simple block
     */
    public static final PinklyBlock simple(final String oid, final Material material, final MapColor color) {
        // Creates a visible block, then overrides the constructor's sound and float defaults
        // according to the material class before it registers.
        final PinklyBlock block = new PinklyBlock(oid, material, color, false);
        final boolean rock = (material == MinecraftGlue.Material_rock);
        final boolean metal = (material == MinecraftGlue.Material_metal);
        // The material is compared by identity, so it chooses stone sound for rock, metal sound
        // for metal and sand sound for anything else.
        block.func_149672_a(rock? MinecraftGlue.Block_soundType_Stone : (metal? MinecraftGlue.Block_soundType_Metal : MinecraftGlue.Block_soundType_Sand));
        // The value passed to func_149711_c is 5.0 for metal, 1.5 for rock and 0.5 otherwise; only
        // rock and metal also get the 10.0 passed to func_149752_b.
        block.func_149711_c((metal? 5.0F : (rock? 1.5F : 0.5F)));
        if (rock || metal)
            block.func_149752_b(10.0F);
        // Rock and metal need a pickaxe and everything else a shovel, both at the base wooden
        // level.
        block.setHarvestLevel((rock || metal? PICKAXE : SHOVEL), WOOD_LEVEL);
        block.func_149647_a(MinecraftGlue.CreativeTabs_block);
        // Registration comes last so the block is registered with all of its properties already
        // set.
        block.autoregister();
        return block;
    }

    /**
     * A null material falls back to PinklyMaterials.general. A null colour falls back to the
     * chosen material's own func_151565_r colour, so passing only a material still gives a
     * matching colour.
     */
    public PinklyBlock(final String oid, final Material likeMaterial, final MapColor likeColor, final boolean hidden) {
        super((likeMaterial == null? PinklyMaterials.general : likeMaterial), (likeColor == null? (likeMaterial != null? likeMaterial.func_151565_r() : PinklyMaterials.general.func_151565_r()) : likeColor));
        _oid = oid;
        _hidden = hidden;
        // The name passed to func_149663_c is "pnk_" plus the oid; getUnlocalizedName(stack) later
        // returns it through func_149739_a.
        func_149663_c("pnk_"+_oid);
        func_149711_c(0.5F);
        func_149672_a(MinecraftGlue.Block_soundType_Ground);
    }

    /**
     * Always passes a null colour, so the colour comes from the material as the main constructor
     * resolves it.
     */
    public PinklyBlock(final String oid, final Material likeMaterial, final boolean hidden) {
        this(oid, likeMaterial, null, hidden);
    }

    @Override
    public final String oid() {
        return _oid;
    }

    /**
     * The stack is ignored; a single-texture block reports the same oid for every item form.
     */
    @Override
    public String oid(final ItemStack stack) {
        return oid();
    }

    /**
     * Registers the block together with its best-fit item block (only = false), and returns this
     * so calls can be chained.
     */
    public PinklyBlock autoregister() {
        PinklyBlock.autoregisterBlock(this, _oid, false);
        return this;
    }

    /**
     * Picks the item block by the first check that matches, in order: multi-textured, stem or
     * crop, air-placeable, then burnable or having a UI tip. A block that implements several of
     * these interfaces therefore gets the earliest one, and a block matching none gets a plain
     * ItemBlock.
     */
    @Nonnull
    public static final ItemBlock bestFitItemBlock(final Block block) {
        ItemBlock itemblock = null;
        if (block instanceof IMultiTextured)
            itemblock = new PinklyItemBlock(block);
        else if (block instanceof BlockStem || block instanceof BlockCrops)  // hide stems and crops
            itemblock = new HiddenItemBlock(block);
        else if (block instanceof IAirPlaceable)
            itemblock = new AirGrabbingItemBlock(block);
        else if (block instanceof IBurnable || PinklyItem.hasUiTip(block))
            itemblock = new BaseItemBlock(block);
        return (itemblock != null? itemblock : new ItemBlock(block));
    }

    /**
     * With only = true just the block is registered, so the caller must register its own item
     * block through autoregisterBlockItem.
     */
    public static final Block autoregisterBlock(final Block block, final String oid, final boolean only) {
        MinecraftGlue.IniRegistries.autoregisterBlock("pinklysheep", block, oid, true);
        if (!only)
            PinklyBlock.autoregisterBlockItem(PinklyBlock.bestFitItemBlock(block), oid);
        return block;
    }

    public static final void autoregisterBlockItem(final ItemBlock itemblock, final String oid) {
        MinecraftGlue.IniRegistries.autoregisterBlockItem("pinklysheep", itemblock, oid);
    }

    /**
     * Tile entities are keyed as "pinklysheep:" plus the oid, unlike blocks and items, which pass
     * the namespace as a separate argument.
     */
    public static final void autoregisterBlockTile(final Class<? extends TileEntity> teClass, final String oid) {
        MinecraftGlue.IniRegistries.autoregisterBlockTile(teClass, "pinklysheep:"+oid);
    }

    /**
     * Every state maps to 0, so a subclass whose states carry properties has to override this to
     * keep them apart.
     */
    @Override
    public int func_176201_c(final IBlockState state) {
        return 0; //ie simple blocks with basic state
    }

    /**
     * Gives the result of MinecraftGlue.isRealPlayer on whatever harvesters.get() holds at the
     * time of the call.
     */
    protected final boolean isRealPlayerHarvesting() {
        return MinecraftGlue.isRealPlayer(harvesters.get());
    }

    /**
     * Empty hook; subclasses override it to grant advancements when a block is harvested.
     */
    protected void checkHarvestAdvancements(final World world, final EntityPlayer player, final BlockPos pos, final IBlockState state, final ItemStack with) {
    }

    @Override
    public void func_180657_a(final World world, final EntityPlayer player, final BlockPos pos, final IBlockState state, @Nullable final TileEntity te, final ItemStack with) {
        // The hook runs before super, so it sees the harvest before the block's own harvest logic
        // runs.
        checkHarvestAdvancements(world, player, pos, state, with);
        super.func_180657_a(world, player, pos, state, te, with);
    }

    protected void checkPlacementAdvancements(final World world, final EntityPlayer placer, final BlockPos pos, final IBlockState state, final ItemStack held) {
    }

    /**
     * Only a placer that MinecraftGlue.isRealPlayer accepts reaches the placement hook, and
     * getPlayerOrNull converts that placer to a player.
     */
    @Override
    public void func_180633_a(final World world, final BlockPos pos, final IBlockState state, final EntityLivingBase placer, final ItemStack held) {
        if (MinecraftGlue.isRealPlayer(placer))
            checkPlacementAdvancements(world, MinecraftGlue.getPlayerOrNull(placer), pos, state, held);
    }

    /**
     * A null array means no properties are excluded from rendering.
     */
    @Override
    public IProperty<?>[] getNonRenderingProperties() {
        return null; //none by default
    }

    @Override
    public String getUnlocalizedName(final ItemStack stack) {
        return func_149739_a();
    }

    public void addInformation(final ItemStack stack, final List tooltip, final boolean advanced) {
        //none by default
    }

    /**
     * Client-only bridge: turns the tooltip flag into the boolean passed to the three-argument
     * addInformation, which subclasses override.
     */
    @Override
    @SideOnly(Side.CLIENT)
    public final void func_190948_a(final ItemStack stack, @Nullable final World world, final List<String> tooltip, final ITooltipFlag advanced) {
        addInformation(stack, tooltip, advanced.func_194127_a());
    }

    @Override
    public void func_149666_a(final CreativeTabs tab, final NonNullList<ItemStack> subBlocks) {
        if (!_hidden)
            super.func_149666_a(tab, subBlocks);
    }

    /**
     * Uses the world's own field_73012_v Random when the access is a full World, and the shared
     * RANDOM otherwise, so callers always get a usable Random.
     */
    public static final Random randrand(final IBlockAccess world) {
        return (world instanceof World? ((World)world).field_73012_v : RANDOM);
    }

    public static final Random defaultedRand(final Random rand) {
        return (rand != null? rand : RANDOM);
    }

    /**
     * Copies the property's allowed values in the collection's iteration order, one array slot per
     * value.
     */
    public static final int[] getAgeMetas(final IProperty<Integer> AGE) {
        final Collection<Integer> ages = AGE.func_177700_c();
        final int[] metas = new int[ages.size()];
        int i = 0; for (final int age : ages) metas[i++] = age;
        return metas;
    }

    /**
     * Returns one entry per allowed age value, and every entry is the same "pinklysheep:" plus oid
     * location; for example, four ages give four identical strings.
     */
    public static final String[] getAgeNames(final Oidable block, final IProperty<Integer> AGE) {
        final String[] locations = new String[AGE.func_177700_c().size()];
        final String resource_location = "pinklysheep:"+block.oid();
        for (int i = 0; i < locations.length; i++)
            locations[i] = resource_location;
        return locations;
    }

    /*
     * Helpers for discussing xyz triples around block(/tile) states in the world.
     */

    public static final class BlockXyz
    {
        /**
         * Mutable holder that the scanners reuse across positions. A caller that keeps a value
         * past the next set() must copy it with the copy constructor.
         */
        public IBlockState state;
        public BlockPos pos;
        public World world;
        /**
         * Extra information for predicates; set(w, p) resets it to null, and getAllSurroundingTrap
         * marks the position above with Boolean.TRUE.
         */
        public Object data;

        public BlockXyz() {}

        /**
         * Leaves pos and state null until set(p) is called; set(p) relies on the world stored
         * here.
         */
        public BlockXyz(final World w) {
            this.world = w;
        }

        public BlockXyz(final World w, final BlockPos p) {
            this.set(w, p);
        }

        /**
         * Re-reads the block state at the new position and clears data, so no information carries
         * over from the previous position.
         */
        public BlockXyz set(final World w, final BlockPos p) {
            this.world = w; this.pos = p; this.state = w.func_180495_p(p); this.data = null;
            return this;
        }

        /**
         * Shallow copy: state, pos and data references are shared with the source. The scanners
         * use it to save a hit before the source holder moves on.
         */
        public BlockXyz(final BlockXyz from) {
            this.world = from.world; this.pos = from.pos;
            this.state = from.state;
            this.data = from.data;
        }

        public BlockXyz set(final BlockPos p) { return this.set(this.world, p); }

        @Override
        public String toString() {
            return "pos: "+this.pos+" -> state: "+this.state;
        }
    }

    /**
     * Lets an IBlockState predicate serve wherever a BlockXyz predicate is needed by testing only
     * the holder's state.
     */
    public static final class XyzPredicateAdapter implements Predicate<BlockXyz>
    {
        private final Predicate<IBlockState> _impl;

        public XyzPredicateAdapter(@Nonnull final Predicate<IBlockState> impl) {
            // The null check only runs when assertions are enabled.
            assert null != impl;
            _impl = impl;
        }

        @Override
        public boolean apply(final BlockXyz xyz) {
            return _impl.apply(xyz.state);
        }
    }

    /**
     * The check and xyzcheck pair accept still and flowing water blocks; the _submerged pair
     * accepts only the still water block.
     */
    public static final class IsWater implements Predicate<IBlockState>
    {
        public static final IsWater check = new IsWater(false);
        public static final Predicate<BlockXyz> xyzcheck = new XyzPredicateAdapter(check);
        public static final IsWater check_submerged = new IsWater(true);
        public static final Predicate<BlockXyz> xyzcheck_submerged = new XyzPredicateAdapter(check_submerged);
        private final boolean _stillFlag;

        IsWater(final boolean stillOnly) {
            _stillFlag = stillOnly;
        }

        @Override
        public boolean apply(final IBlockState instate) {
            // The flag chooses between the two static tests; both return false for a null state.
            return (_stillFlag? still(instate) : is(instate));
        }

        public static final boolean still(final IBlockState instate) {
            return (instate != null && instate.func_177230_c() == MinecraftGlue.Blocks_water);
        }

        public static final boolean is(final IBlockState instate) {
            return (instate != null && (instate.func_177230_c() == MinecraftGlue.Blocks_water || instate.func_177230_c() == MinecraftGlue.Blocks_flowing_water));
        }
    }

    /**
     * Unlike IsWater, this does not check for null, so the state passed in must be non-null.
     */
    public static final class IsAnyLiquid implements Predicate<IBlockState> {
        public static final IsAnyLiquid check = new IsAnyLiquid();

        @Override
        public boolean apply(final IBlockState instate) {
            return is(instate);
        }

        /**
         * First applies the material's func_76224_d test, then falls back to the fluid registered
         * for the block, so modded fluid blocks whose material fails that test still count unless
         * the fluid is gaseous.
         */
        public static final boolean is(final IBlockState instate) {
            boolean is = false;
            final Material material = instate.func_185904_a();
            is = material.func_76224_d();
            if (!is) {
                final Block block = instate.func_177230_c();
                final Fluid fluid = FluidRegistry.lookupFluidForBlock(block);
                if (fluid != null && !fluid.isGaseous()) is = true;
            }
            return is;
        }
    }

    /**
     * The state must be non-null because it goes straight to IsAnyLiquid.is.
     */
    public static final class IsAnyLiquidOrAnyIce implements Predicate<IBlockState> {
        public static final IsAnyLiquidOrAnyIce check = new IsAnyLiquidOrAnyIce();

        @Override
        public boolean apply(final IBlockState instate) {
            return is(instate);
        }

        /**
         * Adds three layers of checks after the liquid test: a fixed list of vanilla ice and snow
         * blocks, then any BlockIce subclass, then the two ice materials. Snow blocks and snow
         * layers therefore count here even though they are not ice.
         */
        public static final boolean is(final IBlockState instate) {
            boolean is = IsAnyLiquid.is(instate);
            if (!is) {
                final Block block = instate.func_177230_c();
                is = (block == MinecraftGlue.Blocks_ice || block == MinecraftGlue.Blocks_frosted_ice || block == MinecraftGlue.Blocks_packed_ice || block == MinecraftGlue.Blocks_snow || block == MinecraftGlue.Blocks_snow_layer);
                if (!is) {
                    is = ((block instanceof BlockIce) || MinecraftGlue.Material_ice == instate.func_185904_a() || MinecraftGlue.Material_packed_ice == instate.func_185904_a());
                }
            }
            return is;
        }
    }

    /**
     * Accepts water and fluids close to water, using bounds taken from water's own registry values
     * when the object is built.
     */
    public static final class IsLiquid implements Predicate<IBlockState> {
        public static final IsLiquid check = new IsLiquid();
        /**
         * Allowed temperature is water's temperature plus or minus 20 inclusive, so a fluid 15
         * warmer passes and one 25 warmer fails.
         */
        private final int _okTempLo = (FluidRegistry.WATER.getTemperature() - 20);
        private final int _okTempHi = (FluidRegistry.WATER.getTemperature() + 20);
        /**
         * Viscosity must be strictly less than four times water's; a fluid at exactly four times
         * is rejected.
         */
        private final int _maxVisco = (FluidRegistry.WATER.getViscosity() * 4);

        public final boolean isOk(final Fluid fluid) {
            boolean ok = false;
            // Water itself always passes, even though its registry values would satisfy the bounds
            // anyway.
            if (fluid == FluidRegistry.WATER) {
                ok = true;
            } else if (fluid != null) {
                final int temp = fluid.getTemperature();
                ok = ((!fluid.isGaseous()) && (temp >= _okTempLo) && (temp <= _okTempHi) && fluid.getViscosity() < _maxVisco);
            }
            return ok;
        }

        /**
         * Decides by material first: water material is true, lava and air are false. Any other
         * block is accepted only when it has a registered fluid that isOk passes, so a null state
         * or a block with no fluid gives false.
         */
        @Override
        public boolean apply(final IBlockState instate) {
            if (null != instate) {
                final Block block = instate.func_177230_c();
                final Material material = instate.func_185904_a();
                if (material == MinecraftGlue.Material_water)
                    return true;
                if (material == MinecraftGlue.Material_lava)
                    return false;
                if (material == MinecraftGlue.Material_air)
                    return false;
                final Fluid fluid = FluidRegistry.lookupFluidForBlock(block);
                if (fluid != null)
                    return isOk(fluid);
            }
            return false;
        }
    }

    /**
     * Matches a state whose resolved material is one of the given materials, compared by identity;
     * growthwater accepts either vanilla water or pinkly water.
     */
    public static class IsLikeLiquid implements Predicate<IBlockState> {
        private final Material[] _liquid_materials;
        public static final IsLikeLiquid simplewater = new IsLikeLiquid(MinecraftGlue.Material_water);
        public static final IsLikeLiquid pinklywater = new IsLikeLiquid(PinklyMaterials.pinklywater);
        public static final IsLikeLiquid growthwater = new IsLikeLiquid(MinecraftGlue.Material_water, PinklyMaterials.pinklywater);

        public IsLikeLiquid(final Material... material) {
            _liquid_materials = material;
        }

        /**
         * Resolves the material in three ways. A BlockLiquid uses its own material. An IFluidBlock
         * uses its own material too, except that the WATER fluid is mapped to vanilla water when
         * its material fails func_76224_d. Any other block counts only if its material passes
         * func_76224_d. An unresolved (null) material never matches.
         */
        @Override
        public boolean apply(final IBlockState instate) {
            Material material = null;
            if (null != instate) {
                final Block block = instate.func_177230_c();
                final Material instate_material = instate.func_185904_a();
                if (block instanceof BlockLiquid)
                    material = instate_material;
                else if (block instanceof IFluidBlock) {
                    material = instate_material;
                    if (!material.func_76224_d()) {
                        final Fluid fluid = ((IFluidBlock)block).getFluid();
                        if (fluid == FluidRegistry.WATER)
                            material = MinecraftGlue.Material_water; //treat water fluid blocks as normal water
                    }
                } else if (instate_material.func_76224_d())
                    material = instate_material;
            }
            if (null != material) {
                for (Material valid : _liquid_materials)
                    if (material == valid)
                        return true;
            }
            return false;
        }
    }

    /**
     * A null biome is looked up at the position. Jungle and swamp biomes always qualify; other
     * biomes need the world's func_180502_D to hold at the position and func_185353_n to be at
     * least 0.8.
     */
    public static final boolean inHighHumidity(@Nullable final Biome biome, final World world, final BlockPos blockpos) {
        final Biome atbiome = (biome == null? world.func_180494_b(blockpos) : biome);
        return (atbiome instanceof BiomeJungle || atbiome instanceof BiomeSwamp
                || (world.func_180502_D(blockpos) && atbiome.func_185353_n() >= 0.8F));
    }

    /**
     * Passes a null biome so MinecraftGlue resolves the biome itself from the world and position.
     */
    public static final boolean inNether(final World world, final BlockPos blockpos) {
        return MinecraftGlue.inTheNether((Biome)null, world, blockpos);
    }

    /**
     * Accepts three specific Biomes constants, any swamp, anything like the first constant, or
     * anything like the third constant that also carries the DENSE dictionary type.
     */
    public static final boolean inSpookyForest(final World world, final BlockPos blockpos) {
        final Biome biome = world.func_180494_b(blockpos);
        return (    biome == Biomes.field_150585_R || biome == Biomes.field_185430_ab || biome == Biomes.field_76780_h || biome instanceof BiomeSwamp
                     || MinecraftGlue.isBiomeLike(biome, Biomes.field_150585_R)
                     || MinecraftGlue.isBiomeLike(biome, Biomes.field_76780_h, BiomeDictionary.Type.DENSE));
    }

    /**
     * Narrower than inSpookyForest: only the first two listed Biomes constants match, compared by
     * identity.
     */
    public static final boolean inSpookyForestStrict(final World world, final BlockPos blockpos) {
        final Biome biome = world.func_180494_b(blockpos);
        return (biome == Biomes.field_150585_R || biome == Biomes.field_185430_ab);
    }

    /**
     * Matches biomes that MinecraftGlue.isBiomeLike relates to either of the two listed Biomes
     * constants; a null biome is looked up at the position.
     */
    public static final boolean onShroomIsland(final Biome biome, final World world, final BlockPos blockpos) {
        final Biome atbiome = (biome == null? world.func_180494_b(blockpos) : biome);
        return (MinecraftGlue.isBiomeLike(atbiome, Biomes.field_76788_q) || MinecraftGlue.isBiomeLike(atbiome, Biomes.field_76789_p));
    }

    /**
     * Any BiomeHills subclass or four listed Biomes constants match at once. Otherwise the biome
     * needs both MOUNTAIN and COLD dictionary types and neither WET nor WASTELAND.
     */
    public static final boolean isColdHighHills(final Biome biome, final World world, final BlockPos blockpos) {
        final Biome atbiome = (biome == null? world.func_180494_b(blockpos) : biome);
        if ((atbiome instanceof BiomeHills) || (atbiome == Biomes.field_150584_S || atbiome == Biomes.field_150579_T
                  || atbiome == Biomes.field_150581_V || atbiome == Biomes.field_76775_o))
            return true;
        final Set<BiomeDictionary.Type> biomeTypes = BiomeDictionary.getTypes(atbiome);
        return (biomeTypes.contains(BiomeDictionary.Type.MOUNTAIN) && biomeTypes.contains(BiomeDictionary.Type.COLD)
                && !biomeTypes.contains(BiomeDictionary.Type.WET) && !biomeTypes.contains(BiomeDictionary.Type.WASTELAND));
    }

    /**
     * Needs the MEDIUM temperature category and the FOREST type, and rejects biomes that are also
     * WASTELAND or SPARSE.
     */
    public static final boolean isTemperateForest(final Biome biome, final World world, final BlockPos blockpos) {
        final Biome atbiome = (biome == null? world.func_180494_b(blockpos) : biome);
        final Set<BiomeDictionary.Type> biomeTypes = BiomeDictionary.getTypes(atbiome);
        return (atbiome.func_150561_m() == Biome.TempCategory.MEDIUM && biomeTypes.contains(BiomeDictionary.Type.FOREST)
                    && !biomeTypes.contains(BiomeDictionary.Type.WASTELAND) && !biomeTypes.contains(BiomeDictionary.Type.SPARSE));
    }

    /**
     * Uses the same shape as inHighHumidity with stricter numbers: func_185353_n must reach 0.85,
     * the decorator's field_76832_z must exceed 3, and func_76746_c must be false.
     */
    public static final boolean isRainbowLushBiome(final Biome biome, final World world, final BlockPos blockpos) {
        final Biome atbiome = (biome == null? world.func_180494_b(blockpos) : biome);
        return (atbiome instanceof BiomeJungle || atbiome instanceof BiomeSwamp
                    || (world.func_180502_D(blockpos) && atbiome.func_185353_n() >= 0.85F && atbiome.field_76760_I.field_76832_z > 3 && !atbiome.func_76746_c()));
    }

    /**
     * Biomes belonging to the two integrated mods are rejected first. After that, only WARM or
     * MEDIUM biomes can pass, and only when they carry none of WASTELAND, SPARSE, SANDY, DRY or
     * BEACH.
     */
    public static final boolean isBeanstalkAmenableBiome(final Biome biome, final World world, final BlockPos blockpos) {
        final Biome atbiome = (biome == null? world.func_180494_b(blockpos) : biome);
        if (MinecraftGlue.ModIntegration.ABYSSALCRAFT.belongsTo(atbiome) || MinecraftGlue.ModIntegration.NETHER_EX.belongsTo(atbiome))
            return false;
        else if (atbiome.func_150561_m() == Biome.TempCategory.WARM || atbiome.func_150561_m() == Biome.TempCategory.MEDIUM) {
            final Set<BiomeDictionary.Type> biomeTypes = BiomeDictionary.getTypes(atbiome);
            return (!biomeTypes.contains(BiomeDictionary.Type.WASTELAND) && !biomeTypes.contains(BiomeDictionary.Type.SPARSE) && !biomeTypes.contains(BiomeDictionary.Type.SANDY)
                        && !biomeTypes.contains(BiomeDictionary.Type.DRY) && !biomeTypes.contains(BiomeDictionary.Type.BEACH));
        } else
            return false;
    }

    /**
     * Wraps the world's func_175697_a check with the fixed _RADIUS of 3 around the centre.
     */
    public static final boolean canCheckNeighborsLight(final World world, final BlockPos center) {
        return world.func_175697_a(center, _RADIUS);
    }

    /**
     * Counts matching blocks around the position and stops as soon as maxCount is reached; the
     * centre itself is never tested.
     */
    public static final boolean isExposedTo(final World world, final BlockPos blockpos, final Predicate<IBlockState> test, int maxCount, int radius, final boolean _3d, final boolean swampExemption) {
        // A humid position is treated as never exposed before any blocks are read.
        if (swampExemption && inHighHumidity(null, world, blockpos)) return false; //short-circuit
        // Non-positive arguments fall back to defaults: maxCount becomes 2 and radius becomes 1.
        if (maxCount <= 0) maxCount = 2;
        if (radius <= 0) radius = 1;
        int i = (radius+1);
        int trigger_block_count = 0;
        // The checked box is one block wider than the scan box on every side; if that check fails,
        // the count stays 0 and the result is false.
        if (world.func_175707_a(blockpos.func_177982_a(-i,-i,-i), blockpos.func_177982_a(i,i,i))) {
            BlockPos test_blockpos;
            IBlockState test_blockstate;
            // With _3d the scan is a full cube, which for radius 1 holds 27 positions and so 26
            // tests. Without it, y runs from 0 to 1, giving 3×2×3 = 18 positions and 17 tests.
            for (Iterator iterator = BlockPos.func_177980_a(blockpos.func_177982_a(-radius,(_3d? -radius : 0),-radius), blockpos.func_177982_a(radius,(_3d? radius : 1),radius)).iterator(); iterator.hasNext();) {
                test_blockpos = (BlockPos) iterator.next();
                if (blockpos.equals(test_blockpos)) {
                    continue;
                }
                test_blockstate = world.func_180495_p(test_blockpos);
                // The pre-increment runs only when the test matches, so the loop breaks on exactly
                // the maxCount-th match.
                if (test.apply(test_blockstate) && ++trigger_block_count == maxCount)
                    break;
            }

        }
        return (trigger_block_count >= maxCount);
    }

    /**
     * Scans a 3D cube of radius 1 with the given match count.
     */
    public static final boolean isExposedTo(final World world, final BlockPos blockpos, final Predicate<IBlockState> test, final int maxCount, final boolean swampExemption) {
        return isExposedTo(world, blockpos, test, maxCount, 1, true, swampExemption);
    }

    /**
     * Counts air neighbours with early exits after the third and fifth checks. With maxCount 2 and
     * air at the first two neighbours, it returns before reading the remaining three.
     */
    public static final boolean isTouchedByAirDirectly(final World world, final BlockPos blockpos, int maxCount, final boolean swampExemption) {
        if (swampExemption && inHighHumidity(null, world, blockpos)) return false; //short-circuit
        // A non-positive maxCount becomes 1, so a single air neighbour is enough.
        if (maxCount <= 0) maxCount = 1;
        int air_block_count = 0;
        if (world.func_175707_a(blockpos.func_177982_a(-2,-2,-2), blockpos.func_177982_a(2,2,2))) {
            if (world.func_175623_d(blockpos.func_177984_a())) ++air_block_count;
            if (world.func_175623_d(blockpos.func_177974_f())) ++air_block_count;
            if (world.func_175623_d(blockpos.func_177976_e())) ++air_block_count;
            if (air_block_count >= maxCount)  return true;
            if (world.func_175623_d(blockpos.func_177978_c())) ++air_block_count;
            if (world.func_175623_d(blockpos.func_177968_d())) ++air_block_count;
            if (air_block_count >= maxCount)  return true;
            if (world.func_175623_d(blockpos.func_177977_b())) ++air_block_count;
        }
        return (air_block_count >= maxCount);
    }

    /**
     * True as soon as any of the six neighbours has water material, or is a snow block or snow
     * layer when snowIsWater is set; false when the ±2 box check fails.
     */
    public static final boolean isTouchedByWaterDirectly(final World world, final BlockPos blockpos, final boolean snowIsWater) {
        if (world.func_175707_a(blockpos.func_177982_a(-2,-2,-2), blockpos.func_177982_a(2,2,2))) {
            return (isWaterOrSnow(world.func_180495_p(blockpos.func_177974_f()), snowIsWater)
                        || isWaterOrSnow(world.func_180495_p(blockpos.func_177976_e()), snowIsWater)
                        || isWaterOrSnow(world.func_180495_p(blockpos.func_177978_c()), snowIsWater)
                        || isWaterOrSnow(world.func_180495_p(blockpos.func_177968_d()), snowIsWater)
                        || isWaterOrSnow(world.func_180495_p(blockpos.func_177984_a()), snowIsWater)
                        || isWaterOrSnow(world.func_180495_p(blockpos.func_177977_b()), snowIsWater));
        }
        return false;
    }

    private static boolean isWaterOrSnow(final IBlockState state, final boolean snowIsWater) {
        final Block block = state.func_177230_c();
        return (state.func_185904_a() == MinecraftGlue.Material_water
                    || (snowIsWater && (block == MinecraftGlue.Blocks_snow || block == MinecraftGlue.Blocks_snow_layer)));
    }

    /**
     * Same six-neighbour scan as isTouchedByWaterDirectly but with IsAnyLiquid, so modded
     * non-gaseous fluids also count.
     */
    public static final boolean isTouchedByLiquidDirectly(final World world, final BlockPos blockpos) {
        if (world.func_175707_a(blockpos.func_177982_a(-2,-2,-2), blockpos.func_177982_a(2,2,2))) {
            return (IsAnyLiquid.is(world.func_180495_p(blockpos.func_177974_f()))
                    || IsAnyLiquid.is(world.func_180495_p(blockpos.func_177976_e()))
                    || IsAnyLiquid.is(world.func_180495_p(blockpos.func_177978_c()))
                    || IsAnyLiquid.is(world.func_180495_p(blockpos.func_177968_d()))
                    || IsAnyLiquid.is(world.func_180495_p(blockpos.func_177984_a()))
                    || IsAnyLiquid.is(world.func_180495_p(blockpos.func_177977_b())));
        }
        return false;
    }

    /**
     * Requires all four neighbours to pass, stopping at the first failure. Passing loaded = true
     * skips the box check for callers that have already made it.
     */
    public static final boolean isSurroundedBy(final World world, final BlockPos blockpos, final boolean loaded, final Predicate<BlockXyz> test) {
        if (loaded || world.func_175707_a(blockpos.func_177982_a(-2,-2,-2), blockpos.func_177982_a(2,2,2))) {
            // One holder is reused for all four positions; the predicate must not keep it, because
            // the next set() overwrites it.
            final BlockXyz xyz = new BlockXyz(world);
            BlockPos test_blockpos = blockpos.func_177974_f();
            if (!test.apply(xyz.set(test_blockpos)))
                return false;
            test_blockpos = blockpos.func_177976_e();
            if (!test.apply(xyz.set(test_blockpos)))
                return false;
            test_blockpos = blockpos.func_177978_c();
            if (!test.apply(xyz.set(test_blockpos)))
                return false;
            test_blockpos = blockpos.func_177968_d();
            if (!test.apply(xyz.set(test_blockpos)))
                return false;
            return true;
        }
        return false;
    }

    /**
     * Checks the first two neighbours before the other four. Either one failing the material's
     * func_76224_d test ends the check with false at once; otherwise their predicate mismatches
     * are counted.
     */
    public static final boolean isSurroundedBy(final World world, final BlockPos blockpos, final Predicate<BlockXyz> test, final boolean encased) {
        if (world.func_175707_a(blockpos.func_177982_a(-2,-2,-2), blockpos.func_177982_a(2,2,2))) {
            final BlockXyz xyz = new BlockXyz(world);
            int unmatched_count = 0;
            BlockPos test_blockpos = blockpos.func_177984_a();
            IBlockState block = world.func_180495_p(test_blockpos);
            if (block.func_185904_a().func_76224_d()) return false;
            if (!test.apply(xyz.set(test_blockpos))) ++unmatched_count;
            test_blockpos = blockpos.func_177977_b();
            block = world.func_180495_p(test_blockpos);
            if (block.func_185904_a().func_76224_d()) return false;
            if (!test.apply(xyz.set(test_blockpos))) ++unmatched_count;
            // With encased, both of the first two neighbours must match; without it, one mismatch
            // is allowed but two are not.
            if (unmatched_count > 0 && (encased || unmatched_count > 1)) return false;
            // loaded = true because the box around this position was just checked.
            return isSurroundedBy(world, blockpos, true, test);
        }
        return false;
    }

    /**
     * Sums base plus the function's value for each of the six neighbours, with no load check. For
     * example, base 1 and 0.5 from each neighbour give 4.0. Each result is unboxed, so the
     * function must not return null.
     */
    public static final float addSurroundings(final World world, final BlockPos blockpos, final Function<BlockXyz,Float> test, final float base) {
        float value = base;
        final BlockXyz xyz = new BlockXyz(world);
        BlockPos test_blockpos = blockpos.func_177984_a();
        value += test.apply(xyz.set(world, test_blockpos));
        test_blockpos = blockpos.func_177974_f();
        value += test.apply(xyz.set(world, test_blockpos));
        test_blockpos = blockpos.func_177976_e();
        value += test.apply(xyz.set(world, test_blockpos));
        test_blockpos = blockpos.func_177978_c();
        value += test.apply(xyz.set(world, test_blockpos));
        test_blockpos = blockpos.func_177968_d();
        value += test.apply(xyz.set(world, test_blockpos));
        test_blockpos = blockpos.func_177977_b();
        value += test.apply(xyz.set(world, test_blockpos));
        return  value;
    }

    /**
     * Gives each position its own new BlockXyz, so stored hits stay independent; their data field
     * stays null. A maxCount of zero or less means no limit.
     */
    @Nonnull
    public static final List<BlockXyz> getAllSurroundingXyz(final World world, final BlockPos blockpos, final Predicate<BlockXyz> test, final int maxCount, @Nonnull final Iterable<BlockPos> all) {
        Validate.notNull(all);
        final ArrayList<BlockXyz> hits = new ArrayList<BlockXyz>(32);
        for (final BlockPos test_blockpos : all) {
            if (blockpos.equals(test_blockpos))
                continue;
            final BlockXyz test_xyz = new BlockXyz(world);
            test_xyz.pos = test_blockpos;
            test_xyz.state = world.func_180495_p(test_blockpos);
            if (!test.apply(test_xyz))
                continue;
            hits.add(test_xyz);
            if (maxCount > 0 && hits.size() == maxCount)
                break;
        }
        return hits;
    }

    /**
     * Picks the scan box from the flags. _3d gives a full cube. When axis.func_176722_c() holds,
     * the box is one layer at y 0 (8 positions for radius 1). Otherwise the box spans y ±radius
     * and z 0 to 1. If the box one block wider than the scan fails the world check, the result is
     * an empty list.
     */
    @Nonnull
    public static final List<BlockXyz> getAllSurroundingXyz(final World world, final BlockPos blockpos, final Predicate<BlockXyz> test, int radius, final int maxCount, final boolean _3d, final EnumFacing.Axis axis) {
        // Radius is clamped to at least 1; maxCount is passed on unchanged, so zero or less still
        // means no limit.
        if (radius <= 0) radius = 1;
        int i = (radius+1);
        final List<BlockXyz> hits;
        if (world.func_175707_a(blockpos.func_177982_a(-i,-i,-i), blockpos.func_177982_a(i,i,i))) {
            BlockPos p1, p2;
            if (_3d) {
                p1 = blockpos.func_177982_a(-radius,-radius,-radius);
                p2 = blockpos.func_177982_a(radius,radius,radius);
            } else if (axis.func_176722_c()) {
                p1 = blockpos.func_177982_a(-radius,0,-radius);
                p2 = blockpos.func_177982_a(radius,0,radius);
            } else {
                p1 = blockpos.func_177982_a(-radius,-radius,0);
                p2 = blockpos.func_177982_a(radius,radius,1);
            }
            hits = getAllSurroundingXyz(world, blockpos, test, maxCount, BlockPos.func_177980_a(p1, p2));
        } else
            hits = new ArrayList<BlockXyz>();
        return hits;
    }

    public static final List<BlockXyz> getAllSurrounding(final World world, final BlockPos blockpos, final Predicate<IBlockState> test, int radius, final int maxCount, final boolean _3d, final EnumFacing.Axis axis) {
        return getAllSurroundingXyz(world, blockpos, new XyzPredicateAdapter(test), radius, maxCount, _3d, axis);
    }

    public static final List<BlockXyz> getAllSurrounding(final World world, final BlockPos blockpos, final Predicate<IBlockState> test, final int radius) {
        // Flat scan: -1 means no match limit, and _3d false with Axis.X selects the single-layer
        // box.
        return getAllSurrounding(world, blockpos, test, radius, -1, false, EnumFacing.Axis.X);
    }

    /**
     * With onlymatches false the list always has six entries in a fixed neighbour order, and null
     * marks a miss or an area that failed the check. With onlymatches true it holds only the
     * matches, so positions cannot be inferred from indexes.
     */
    public static final List<BlockXyz> getAllSurroundingDirectly(final World world, final BlockPos blockpos, final Predicate<BlockXyz> test, final boolean onlymatches) {
        final ArrayList<BlockXyz> hits = new ArrayList<BlockXyz>();
        if (world.func_175707_a(blockpos.func_177982_a(-2,-2,-2), blockpos.func_177982_a(2,2,2))) {
            final BlockXyz xyz = new BlockXyz(world);
            BlockPos test_blockpos = blockpos.func_177984_a();
            if (test.apply(xyz.set(test_blockpos)))
                hits.add(new BlockXyz(xyz));
            else if (!onlymatches)
                hits.add(null);
            test_blockpos = blockpos.func_177977_b();
            if (test.apply(xyz.set(test_blockpos)))
                hits.add(new BlockXyz(xyz));
            else if (!onlymatches)
                hits.add(null);
            test_blockpos = blockpos.func_177974_f();
            if (test.apply(xyz.set(test_blockpos)))
                hits.add(new BlockXyz(xyz));
            else if (!onlymatches)
                hits.add(null);
            test_blockpos = blockpos.func_177976_e();
            if (test.apply(xyz.set(test_blockpos)))
                hits.add(new BlockXyz(xyz));
            else if (!onlymatches)
                hits.add(null);
            test_blockpos = blockpos.func_177978_c();
            if (test.apply(xyz.set(test_blockpos)))
                hits.add(new BlockXyz(xyz));
            else if (!onlymatches)
                hits.add(null);
            test_blockpos = blockpos.func_177968_d();
            if (test.apply(xyz.set(test_blockpos)))
                hits.add(new BlockXyz(xyz));
            else if (!onlymatches)
                hits.add(null);
        } else {
            if (!onlymatches) {
                for (int i = 0; i < 6; i++) hits.add(null);
            }
        }
        return hits;
    }

    /**
     * Scans the box from radius below up to the centre's own layer; radius 1 gives 3×2×3
     * positions, so 17 tests after skipping the centre.
     */
    @Nonnull
    public static final List<BlockXyz> getAllSurroundingTrap(final World world, final BlockPos blockpos, final Predicate<BlockXyz> test, int radius, final int maxCount) {
        if (radius <= 0) radius = 1;
        final int i = (radius+1);
        final List<BlockXyz> hits;
        if (world.func_175707_a(blockpos.func_177982_a(-i,-i,-i), blockpos.func_177982_a(i,i,i))) {
            BlockPos p1 = blockpos.func_177984_a();
            // data is set to TRUE so the predicate can tell this check on the position above from
            // the box scan, where data stays null.
            BlockXyz xyz_above = new BlockXyz(world, p1);
            xyz_above.data = Boolean.TRUE;
            // The position above must either pass func_175623_d or satisfy the predicate;
            // otherwise the whole scan is skipped and the result is an empty list.
            if (!world.func_175623_d(p1) && !test.apply(xyz_above)) {
                return new ArrayList<>();
            }
            p1 = blockpos.func_177982_a(-radius,-radius,-radius);
            final BlockPos p2 = blockpos.func_177982_a(radius,0,radius);
            hits = getAllSurroundingXyz(world, blockpos, test, maxCount, BlockPos.func_177980_a(p1, p2));
        } else {
            hits = new ArrayList<>();
        }
        return hits;
    }

    /**
     * Makes four random tries around pos. Each try asks the block classifier for a grass
     * replacement for the picked block and places it only where the block above is bright and lets
     * enough light through. Returns whether any placement happened.
     */
    public static boolean spreadGrassConditionally(final World world, final BlockPos pos, final IBlockState state, final int minLightLevel, Random rand) {
        int spread = 0;
        // Nothing is tried unless the world's check with radius 3 passes and the light above pos
        // reaches minLightLevel.
        if (world.func_175697_a(pos, 3) && world.func_175671_l(pos.func_177984_a()) >= minLightLevel) {
            if (rand == null) rand = world.field_73012_v;
            IBlockClassifier registry = PinklySheep.runtime.getBlockClassifier();
            for (int i = 0; i < 4; i++) {
                // The offsets are x and z in -1..1 and y in -3..1, so a try can reach up to three
                // blocks below pos but only one above.
                BlockPos checkpos = pos.func_177982_a(rand.nextInt(3) - 1, rand.nextInt(5) - 3, rand.nextInt(3) - 1);
                IBlockState check  = world.func_180495_p(checkpos);
                // The state is passed through func_185899_b before the classifier sees it. A null
                // answer means the block cannot become grass, and the identity check skips blocks
                // that are already the chosen grass.
                IBlockState grass = registry.getGrassBlockFor(world, checkpos, check.func_185899_b(world, checkpos));
                if (grass != null && grass != check) {
                    BlockPos above_checkpos = checkpos.func_177984_a();
                    IBlockState above_block = world.func_180495_p(above_checkpos);
                    // The block above must have light of at least 4 and a light opacity of at most
                    // 2.
                    if (world.func_175671_l(above_checkpos) >= 4 && above_block.getLightOpacity(world, above_checkpos) <= 2) {
                        world.func_175656_a(checkpos, grass);
                        spread++;
                    }
                }
            }
        }
        return (spread > 0);
    }

    /**
     * Rolls a loot table into a scratch inventory and moves the non-empty stacks into drops.
     * Nothing happens unless the access is a WorldServer, in which case drops is left untouched.
     */
    public static void addLootDrops(final IBlockAccess world, final List<ItemStack> drops,
                                    int fortune, final ResourceLocation tableId, @Nullable IInventory fakeInventory, final int capacity) {
        if (world instanceof WorldServer) {
            // A given inventory is reset with func_174888_l before reuse; otherwise a new one
            // holds at least 5 slots even when capacity is smaller.
            if (fakeInventory != null)
                fakeInventory.func_174888_l();
            else
                fakeInventory = new InventoryBasic("Loot Drop", false, Math.max(5, capacity));
            final LootTable loottable = MinecraftGlue.Loot.getModdedLootTable(tableId, (World)world);
            final LootContext.Builder lcb = new LootContext.Builder((WorldServer)world);
            // Fortune is applied only when positive, and is capped at MinecraftGlue.HIGH_FORTUNE
            // first.
            if (fortune > 0) {
                if (fortune > MinecraftGlue.HIGH_FORTUNE)
                    fortune = MinecraftGlue.HIGH_FORTUNE;
                lcb.func_186469_a(fortune);
            }
            loottable.func_186460_a(fakeInventory, ((World)world).field_73012_v, lcb.func_186471_a());
            fakeInventory.func_70296_d();
            // Every slot is taken out with func_70304_b, and only non-empty stacks are added, in
            // slot order.
            final int count = fakeInventory.func_70302_i_();
            for (int i = 0; i < count; ++i) {
                final ItemStack drop = fakeInventory.func_70304_b(i);
                if (!(MinecraftGlue.ItemStacks_isEmpty(drop)))
                    drops.add(drop);
            }
        }
    }
}
