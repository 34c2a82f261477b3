/*
 * Defines the beanstalk slab pair: an abstract base holding the shared style, naming and
 * behaviour, a Double subclass for the full block and a Single subclass for the half. The style
 * property is the same object the plank block uses, so styles, names and the stone-like rule stay
 * in step with the planks. Metadata keeps the style ordinal in its low three bits and, for the
 * single slab only, the top half in bit 8; drops, pick results and item damage carry just the
 * style. The Single constructor takes the already-built Double and registers the slab item that
 * links the two, so the Double must be created first.
 */
package org.oblevik.mcmods.pinklysheep.beanstalk.deco;

import java.util.Random;

import net.minecraft.block.BlockSlab;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemSlab;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.apache.commons.lang3.Validate;
import org.oblevik.mcmods.pinklysheep.IMultiTextured;
import org.oblevik.mcmods.pinklysheep.IPinklyBlock;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyBlock;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.PinklyMaterials;
import org.oblevik.mcmods.pinklysheep.beanstalk.BeanstalkWoodBlock;
import org.oblevik.mcmods.pinklysheep.beanstalk.IBeanstalkBlock;

/**
 * Decorative slabs made from beanstalk trunk wood in the same styles as
 * {@link BeanstalkPlankBlock}.
 * <p>
 * Supports a single-half and double-half version.
 *
 * @see net.minecraft.block.BlockSlab
 */
public abstract class BeanstalkSlabBlock extends BlockSlab implements IPinklyBlock, IMultiTextured, IBeanstalkBlock {
    public static final PropertyEnum<BeanstalkPlankBlock.Style> STYLE = BeanstalkPlankBlock.STYLE;

    /**
     * Holds the full registry name, including any "_doubled" suffix; _shown drops the suffix for
     * translation keys and model names.
     */
    protected final String _oid; // this is just the actual variant oid
    protected final String _shown;

    protected BeanstalkSlabBlock(String oid) {
        super(PinklyMaterials.stalkwood);
        this._oid = oid;
        // Strips the eight-character suffix, so "beanstalk_slab_doubled" becomes "beanstalk_slab"
        // and both variants share names and models.
        this._shown = (!oid.endsWith("_doubled") ? oid : oid.substring(0, oid.length()-8));
        IBlockState state = this.field_176227_L.func_177621_b();
        // The subclass answer is read here, during construction; that works because both
        // subclasses return a constant without touching their own fields. The double has no half
        // property, so only the single sets BOTTOM as its starting half and joins the creative
        // tab.
        if (func_176552_j()) {
            func_149649_H();
        }
        else {
            state = state.func_177226_a(field_176554_a, EnumBlockHalf.BOTTOM);
            func_149647_a(MinecraftGlue.CreativeTabs_block); // need it added to inventory...
        }
        func_180632_j( state );
        func_149663_c("pnk_" + _shown);
        func_149672_a(MinecraftGlue.Block_soundType_Wood);
        func_149711_c(2.0f).func_149752_b(15.0f);
        setHarvestLevel(MinecraftGlue.AXE_TOOLNAME(), MinecraftGlue.BASE_TOOL_LEVEL());
        func_149647_a(MinecraftGlue.CreativeTabs_block);
        PinklyBlock.autoregisterBlock(this, oid, true);
    }

    final Item autoregisterItem(final BlockSlab doubleslab) {
        // Throws IllegalStateException if called on a double slab; the item is built with this
        // block as the single and the given block as the double.
        Validate.validState(!func_176552_j(), "autoregisterItem only required for SINGLE slab blocks");
        ItemBlock slabitem = new ItemSlab(this, this, doubleslab);
        PinklyBlock.autoregisterBlockItem(slabitem, this._oid);
        return slabitem;
    }

    @Override
    public final String oid()                   { return this._oid; }

    @Override
    public String oid(final ItemStack stack)    { return oid(); }

    @Override
    protected BlockStateContainer func_180661_e() {
        // The double's state holds only the style; the single adds the half property, which the
        // meta converters below rely on.
        return (func_176552_j()? new BlockStateContainer(this, STYLE) :
                new BlockStateContainer(this, field_176554_a, STYLE));
    }

    public static final int getStyleIndexFromState(final IBlockState state) {
        // The mask keeps the ordinal within three bits, which leaves bit 8 free for the half.
        return ((BeanstalkPlankBlock.Style)state.func_177229_b(STYLE)).getIndex() & 7;
    }

    public static final BeanstalkPlankBlock.Style getStyleFromMeta(final int meta) {
        // Any meta with bit 8 set still decodes to its style: 13 gives 13 & 7 = 5, which is HEART.
        final int index = (meta & 7);
        return BeanstalkPlankBlock.Style.fromIndex(index);
    }

    @Override
    public int func_176201_c(final IBlockState state) {
        int meta = getStyleIndexFromState(state);
        // Only singles encode the half, so HEART on top gives 5 | 8 = 13, while a double HEART
        // stays 5.
        if (!func_176552_j() && state.func_177229_b(field_176554_a) == EnumBlockHalf.TOP) {
            meta |= 8;
        }
        return meta;
    }

    @Override
    public IBlockState func_176203_a(final int meta) {
        final BeanstalkPlankBlock.Style style = getStyleFromMeta(meta);
        IBlockState state = func_176223_P().func_177226_a(STYLE, style);
        if (!func_176552_j()) {
            // Bit 8 picks TOP, otherwise BOTTOM, so 13 decodes to a top HEART slab.
            state = state.func_177226_a(field_176554_a, ((meta & 8) != 0 ? EnumBlockHalf.TOP : EnumBlockHalf.BOTTOM));
        }
        return state;
    }

    @Override
    public int func_180651_a(final IBlockState state) {
        // Keeps only the style, so a top slab drops the same item as a bottom one.
        return getStyleIndexFromState(state);
    }

    @Override
    public Item func_180660_a(final IBlockState state, final Random rand, final int fortune) {
        // Both variants drop the single slab item; the drop count is left to the superclass.
        return Item.func_150898_a(PinklyItems.beanstalk_slab);
    }

    @Override
    protected ItemStack func_180643_i(final IBlockState state) {
        // The random value passed here has no effect, because the drop item above ignores it.
        final Item item = func_180660_a(state, RANDOM, 0);
        return new ItemStack(item, 1, func_180651_a(state));
    }

    @Override
    public ItemStack getPickBlock(final IBlockState state, final RayTraceResult target, final World world, final BlockPos pos, final EntityPlayer player) {
        // Returns a single slab of the clicked style, even when the clicked block is a double
        // slab.
        final Item item = func_180660_a(state, world.field_73012_v, 0);
        return new ItemStack(item, 1, func_180651_a(state));
    }

    public String func_150002_b(final int meta) {
        final BeanstalkPlankBlock.Style style = getStyleFromMeta(meta);
        // Unlike the model names below, DEFAULT gets no suffix here; other styles add "_" and
        // their lowercase name, such as "_parquet".
        String i18n = super.func_149739_a();
        if (!style.isDefault()) {
            i18n = i18n + "_" + style.func_176610_l();
        }
        return i18n;
    }

    @Override
    public String getUnlocalizedName(final ItemStack stack) {
        return func_150002_b(stack.func_77960_j());
    }

    @Override
    public IProperty<?>[] getNonRenderingProperties() {
        return null;
    }

    public IProperty<?> func_176551_l() { return STYLE; }

    /**
     * Reads an item's style from its damage with the same three-bit decode used for blocks.
     */
    public Comparable<?> func_185674_a(final ItemStack stack) {
        return getStyleFromMeta(stack.func_77960_j());
    }

    @Override
    public final Material func_149688_o(IBlockState state) { return PinklyMaterials.stalkwood; }

    @Override
    public SoundType getSoundType(IBlockState state, World world, BlockPos pos, Entity entity) {
        // Sound is stone for brick; every other style keeps the superclass sound, which comes from
        // the wood sound set in the constructor.
        SoundType sound = super.getSoundType(state, world, pos, entity);
        if (BeanstalkPlankBlock.Style.isStoneLike((BeanstalkPlankBlock.Style)state.func_177229_b(STYLE))) {
            sound = MinecraftGlue.Block_soundType_Stone;
        }
        return sound;
    }

    @Override // not flammable
    public final int getFlammability(IBlockAccess world, BlockPos pos, EnumFacing face) { return 0; }

    @Override // fire does not spread from it
    public final int getFireSpreadSpeed(IBlockAccess world, BlockPos pos, EnumFacing face) { return 0; }

    @Override
    public boolean isToolEffective(final String type, final IBlockState state) {
        // Follows the plank block's rule: chopping tools always work, brick accepts only the
        // pickaxe name, and other styles use the superclass harvest rule.
        final boolean isChopper = BeanstalkWoodBlock.isChopper(type);
        return isChopper? true :
                (BeanstalkPlankBlock.Style.isStoneLike((BeanstalkPlankBlock.Style)state.func_177229_b(STYLE))? MinecraftGlue.PICKAXE_TOOLNAME().equals(type) : super.isToolEffective(type, state));
    }

    @Override
    public final boolean canCreatureSpawn(final IBlockState state, final IBlockAccess world, final BlockPos pos, final EntityLiving.SpawnPlacementType type) {
        final BeanstalkPlankBlock.Style style = (BeanstalkPlankBlock.Style)state.func_177229_b(STYLE);
        // Non-heart styles refuse spawns outright, while heart styles must still pass the
        // superclass check; in the plank block, heart styles always allow spawning.
        return (style!=BeanstalkPlankBlock.Style.HEART && style!= BeanstalkPlankBlock.Style.HEARTGOLD) ? false : super.canCreatureSpawn(state, world, pos, type);
    }

    // inventory item and recipe support ///////////////////////////////////////

    @Override
    public void func_149666_a(final CreativeTabs tab, final NonNullList<ItemStack> list) {
        // Only the single slab adds stacks, one per style, so the double never appears in the
        // creative tab.
        if (!func_176552_j()) {
            for (final BeanstalkPlankBlock.Style style : BeanstalkPlankBlock.Style.values()) {
                list.add(new ItemStack(this, 1, style.getIndex()));
            }
        }
    }

    @Override
    public int[] getInventoryRenderingMetas() {
        final BeanstalkPlankBlock.Style[] styles = BeanstalkPlankBlock.Style.values();
        final int[] metas = new int[styles.length];
        int i = 0;
        for (final BeanstalkPlankBlock.Style style : styles) {
            metas[i++] = style.getIndex();
        }
        return metas;
    }

    @Override
    public String[] getInventoryRenderingNames() {
        final BeanstalkPlankBlock.Style[] styles = BeanstalkPlankBlock.Style.values();
        final String[] rlocs = new String[styles.length];
        int i = 0;
        // Every style gets a suffix, DEFAULT included, giving names like
        // "pinklysheep:beanstalk_slab_default" and "pinklysheep:beanstalk_slab_brick"; both
        // variants produce the same list because they share _shown.
        final String basename = "pinklysheep:" + this._shown + "_";
        for (final BeanstalkPlankBlock.Style style : styles) {
            rlocs[i++] = basename + style.func_176610_l();
        }
        return rlocs;
    }

    // side culling adapted from vanilla; see BlockSlab and related for vanilla
    @SideOnly(Side.CLIENT)
    boolean block_shouldSideBeRendered(IBlockState state, IBlockAccess world, BlockPos pos, EnumFacing side) {
        // A face lying inside the block's own bounding box is always drawn, such as the top of a
        // bottom slab whose box ends below 1.0. A face on the block boundary is drawn only when
        // the neighbour on that side does not block rendering of its facing side.
        AxisAlignedBB box = state.func_185900_c(world, pos);
        return side == EnumFacing.DOWN && box.field_72338_b > 0.0?true:(side == EnumFacing.UP && box.field_72337_e < 1.0?true:(side == EnumFacing.NORTH && box.field_72339_c > 0.0?true:(side == EnumFacing.SOUTH && box.field_72334_f < 1.0?true:(side == EnumFacing.WEST && box.field_72340_a > 0.0?true:(side == EnumFacing.EAST && box.field_72336_d < 1.0?true:!world.func_180495_p(pos.func_177972_a(side)).doesSideBlockRendering(world, pos.func_177972_a(side), side.func_176734_d()))))));
    }

    // side culling adapted from vanilla; see BlockSlab and related for vanilla
    @Override
    @SideOnly( Side.CLIENT )
    public boolean func_176225_a(IBlockState state, IBlockAccess world, BlockPos pos, EnumFacing side) {
        // The double delegates straight to the helper; for the single, up and down go to the
        // helper directly, and the other sides return true only when the helper says so.
        if (func_176552_j()) {
            return block_shouldSideBeRendered(state, world, pos, side);
        }
        else {
            if ((side == EnumFacing.UP || side == EnumFacing.DOWN || block_shouldSideBeRendered(state, world, pos, side))) {
                return block_shouldSideBeRendered(state, world, pos, side);
            }
            else {
                return false;
            }
        }
    }

    /**
     * The double-deck slab.
     */
    public static final class Double extends BeanstalkSlabBlock {
        public Double() { super("beanstalk_slab_doubled"); }

        /**
         * Marks this variant as the full block, so it has no half property, is not listed in the
         * creative tab and drops the single slab item.
         */
        @Override
        public boolean func_176552_j() { return true; }
    }

    /**
     * The single-deck slab; registers the slab item that places the double.
     */
    public static final class Single extends BeanstalkSlabBlock {
        /**
         * Needs the double slab built first; registering the item here ties the single and the
         * double together for placement.
         */
        public Single(BlockSlab doubleslab) { super("beanstalk_slab"); func_149713_g(0); autoregisterItem(doubleslab); }

        /**
         * Singles carry the half property and are the only variant listed in the creative tab.
         */
        @Override
        public boolean func_176552_j() { return false; }

        @Override // lets light pass through
        public int func_149717_k(IBlockState state) { return 0; }
    }

    // quick references  /////////////////////////////////////////////////////////

    public static final ItemStack regular(final int amount) { return new ItemStack(PinklyItems.beanstalk_slab, amount, BeanstalkPlankBlock.Style.DEFAULT.getIndex()); }

    /**
     * Like regular, each helper builds a stack of the single slab item with the style's ordinal as
     * damage, the value getStyleFromMeta decodes.
     */
    public static final ItemStack pinkly(final int amount) { return new ItemStack(PinklyItems.beanstalk_slab, amount, BeanstalkPlankBlock.Style.PINKLY.getIndex()); }

    public static final ItemStack parquet(final int amount) { return new ItemStack(PinklyItems.beanstalk_slab, amount, BeanstalkPlankBlock.Style.PARQUET.getIndex()); }

    public static final ItemStack darkened(final int amount) { return new ItemStack(PinklyItems.beanstalk_slab, amount, BeanstalkPlankBlock.Style.DARK.getIndex()); }

    public static final ItemStack brick(final int amount) { return new ItemStack(PinklyItems.beanstalk_slab, amount, BeanstalkPlankBlock.Style.BRICK.getIndex()); }

    public static final ItemStack heart(final int amount) { return new ItemStack(PinklyItems.beanstalk_slab, amount, BeanstalkPlankBlock.Style.HEART.getIndex()); }

    public static final ItemStack heartgold(final int amount) { return new ItemStack(PinklyItems.beanstalk_slab, amount, BeanstalkPlankBlock.Style.HEARTGOLD.getIndex()); }
}
