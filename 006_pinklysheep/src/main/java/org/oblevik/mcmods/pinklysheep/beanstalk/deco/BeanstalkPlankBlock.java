/*
 * Defines one plank block whose blockstate carries a seven-value style, with each style stored as
 * its ordinal in the block metadata and item damage. The Style enum supplies that ordinal, the
 * lowercase name used in translation keys and model names, and the decode back from an index. The
 * state and meta converters, naming, creative listing and inventory model lists all route through
 * Style. Sound, tool and spawn rules read the style back out of the state, so brick planks sound
 * like stone and take pickaxes, and only heart styles permit spawning.
 */
package org.oblevik.mcmods.pinklysheep.beanstalk.deco;

import java.util.Locale;

import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.IStringSerializable;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.IMultiTextured;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyBlock;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.PinklyMaterials;
import org.oblevik.mcmods.pinklysheep.beanstalk.BeanstalkWoodBlock;
import org.oblevik.mcmods.pinklysheep.beanstalk.IBeanstalkBlock;

/**
 * Decorative, non-flammable plank blocks made of beanstalk trunk wood in
 * several styles. Brick-styled planks behave like stone for sounds and tools.
 */
public class BeanstalkPlankBlock extends PinklyBlock implements IBeanstalkBlock, IMultiTextured {

    private static final String _OID = "beanstalk_planks";

    /**
     * Constant order matters, because each ordinal is the metadata and item damage value;
     * reordering or inserting constants changes what saved blocks and stacks decode to.
     */
    public enum Style implements IStringSerializable {
        DEFAULT(true),
        PINKLY,
        PARQUET,
        DARK,
        BRICK,
        HEART,
        HEARTGOLD,
        ;
        /**
         * Only DEFAULT is built with true, since the no-argument constructor passes false for the
         * rest; isDefault decides where names leave out a style suffix.
         */
        private final boolean _defaultFlag;
        Style(boolean defaultFlag) {
            _defaultFlag = defaultFlag;
        }
        Style() { this(false); }

        public final boolean isDefault()                { return _defaultFlag; }
        /**
         * Lowercases with a fixed locale so that a name such as "pinkly" comes out the same under
         * locales with other case rules; the result becomes part of translation keys and model
         * names.
         */
        @Override public final String func_176610_l()   { return name().toLowerCase(Locale.US); }
        public final int getIndex()                     { return ordinal(); }

        /**
         * Inverse of getIndex for 1 to 6; any other value, including negatives and 7 or more,
         * falls back to DEFAULT instead of throwing.
         */
        public static Style fromIndex(int index) {
            return (index==1?PINKLY : index==2?PARQUET : index==3?DARK : index==4?BRICK : index==5?HEART : index==6?HEARTGOLD : DEFAULT);
        }

        /**
         * Only BRICK counts; both this block and the slab use the answer to switch the sound to
         * stone and the tool to pickaxe.
         */
        public static boolean isStoneLike(final Style style) {
            return (style==BRICK);
        }
    }

    /**
     * The slab class aliases this same property object, so both blocks share one set of style
     * values.
     */
    public static final PropertyEnum<Style> STYLE = PropertyEnum.func_177709_a("style", Style.class);
    protected BeanstalkPlankBlock(String oid) {
        super(oid, PinklyMaterials.stalkwood, false);
        // The default state has the DEFAULT style, so a block decoded without a style shows
        // regular planks.
        func_180632_j(this.field_176227_L.func_177621_b().func_177226_a(STYLE, Style.DEFAULT));
        func_149711_c(2.0f).func_149752_b(15.0f);
        func_149672_a(MinecraftGlue.Block_soundType_Wood);
        setHarvestLevel(AXE, WOOD_LEVEL);
        func_149647_a(MinecraftGlue.CreativeTabs_block);
        autoregister();
    }

    public BeanstalkPlankBlock() {
        this(_OID);
    }

    @Override
    protected BlockStateContainer func_180661_e() { return new BlockStateContainer(this, STYLE); }

    @Override
    public final Material func_149688_o(IBlockState state) { return PinklyMaterials.stalkwood; }

    @Override
    public final int getFlammability(IBlockAccess world, BlockPos pos, EnumFacing face) { return 0; }

    @Override
    public final int getFireSpreadSpeed(IBlockAccess world, BlockPos pos, EnumFacing face) { return 0; }

    @Override
    public SoundType getSoundType(IBlockState state, World world, BlockPos pos, Entity entity) {
        final SoundType sound;
        if (Style.isStoneLike((Style)state.func_177229_b(STYLE))) {
            sound = MinecraftGlue.Block_soundType_Stone;
        }
        else {
            sound = super.getSoundType(state, world, pos, entity);
        }
        return sound;
    }

    @Override
    public boolean isToolEffective(final String type, final IBlockState state) {
        // A chopping tool is always effective; otherwise brick accepts only the pickaxe name, and
        // every other style defers to the superclass rule, which sees the axe harvest setting from
        // the constructor.
        final boolean isChopper = BeanstalkWoodBlock.isChopper(type);
        return isChopper? true :
                (Style.isStoneLike((Style)state.func_177229_b(STYLE))? MinecraftGlue.PICKAXE_TOOLNAME().equals(type) : super.isToolEffective(type, state));
    }

    @Override
    public final boolean canCreatureSpawn(final IBlockState state, final IBlockAccess world, final BlockPos pos, final EntityLiving.SpawnPlacementType type) {
        // Spawning is allowed only on HEART and HEARTGOLD; every other style, and a null state,
        // refuses.
        return (state!=null && (state.func_177229_b(STYLE)==Style.HEART || state.func_177229_b(STYLE)==Style.HEARTGOLD));
    }

    // custom blockstate form transformers ///////////////////////////////////////

    @Override
    public int func_176201_c(final IBlockState state) { return ((Style)state.func_177229_b(STYLE)).getIndex(); }

    /**
     * The mask keeps the low byte before decoding, so 261 becomes 5 and yields HEART, while 7
     * lands on DEFAULT.
     */
    @Override
    public IBlockState func_176203_a(final int meta) { return func_176223_P().func_177226_a(STYLE, Style.fromIndex(meta & 0xff)); }

    @Override
    public int func_180651_a(final IBlockState state) { return func_176201_c(state); }

    @Override
    public String getUnlocalizedName(final ItemStack stack) {
        // Decodes the stack's damage with the same meta converter, so an unknown damage names the
        // stack as regular planks with no suffix.
        Style style = (Style)func_176203_a(stack.func_77960_j()).func_177229_b(STYLE);
        String i18n = super.func_149739_a();
        if (!style.isDefault()) {
            i18n = i18n + "_" + style.func_176610_l();
        }
        return i18n;
    }

    // inventory item and recipe support /////////////////////////////////////////

    @Override
    public void func_149666_a(final CreativeTabs tab, final NonNullList<ItemStack> list) {
        // Adds one stack per style in ordinal order, each with its damage set to that ordinal.
        for (Style style : Style.values()) {
            list.add(new ItemStack(this, 1, style.getIndex()));
        }
    }

    @Override
    public int[] getInventoryRenderingMetas() {
        Style[] styles = Style.values();
        int[] metas = new int[styles.length];
        int i = 0;
        for (Style style : styles) metas[i++] = style.getIndex();
        return metas;
    }

    @Override
    public String[] getInventoryRenderingNames() {
        Style[] styles = Style.values();
        String[] rlocs = new String[styles.length];
        int i = 0;
        // DEFAULT maps to the bare name, and BRICK to the name plus "_brick", following the same
        // suffix rule as getUnlocalizedName.
        String basename = "pinklysheep:" + _oid;
        for (Style style : styles) rlocs[i++] = basename + (style.isDefault()? "" : "_" + style.func_176610_l());
        return rlocs;
    }

    // quick references  /////////////////////////////////////////////////////////

    public static final ItemStack regular(final int amount) { return new ItemStack(PinklyItems.beanstalk_plank_block, amount, Style.DEFAULT.getIndex()); }

    /**
     * Like regular, each of these helpers builds a stack of the given size from the registered
     * plank item, with the style's ordinal as damage.
     */
    public static final ItemStack pinkly(final int amount) { return new ItemStack(PinklyItems.beanstalk_plank_block, amount, Style.PINKLY.getIndex()); }

    public static final ItemStack parquet(final int amount) { return new ItemStack(PinklyItems.beanstalk_plank_block, amount, Style.PARQUET.getIndex()); }

    public static final ItemStack darkened(final int amount) { return new ItemStack(PinklyItems.beanstalk_plank_block, amount, Style.DARK.getIndex()); }

    public static final ItemStack brick(final int amount) { return new ItemStack(PinklyItems.beanstalk_plank_block, amount, Style.BRICK.getIndex()); }

    public static final ItemStack heart(final int amount) { return new ItemStack(PinklyItems.beanstalk_plank_block, amount, Style.HEART.getIndex()); }

    public static final ItemStack heartgold(final int amount) { return new ItemStack(PinklyItems.beanstalk_plank_block, amount, Style.HEARTGOLD.getIndex()); }
}
