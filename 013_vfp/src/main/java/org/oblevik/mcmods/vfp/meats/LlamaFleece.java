/*
 * Defines a fleece block whose states carry an integer variant from 0 to 3, plus a matching item
 * registered with it. The constructor configures the block and then calls autoregister, which
 * registers the block and then an ItemBlock under the same id. Metadata and block state convert
 * both ways through VARIANT. The item's translation key appends the stack's metadata to the id.
 * get builds a variant set that names each index from 0 to 3.
 */
package org.oblevik.mcmods.vfp.meats;

import net.minecraft.block.Block;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.oblevik.mcmods.vfp.common.MinecraftGlue;
import org.oblevik.mcmods.vfp.common.VfpOid;
import org.oblevik.mcmods.vfp.common.VfpPlainBlock;
import org.oblevik.mcmods.vfp.common.VfpUtils;
import org.oblevik.mcmods.vfp.common.VfpVariant;
import org.oblevik.mcmods.vfp.common.VfpVariantSet;

/**
 * Block of llama fleece, with one metadata variant per fleece color
 * (creamy, white, brown and gray).
 */
public final class LlamaFleece extends VfpPlainBlock {

    /**
     * The variant count sets the upper bound of VARIANT (0 to 3) and the number of stacks listed
     * below, so it must stay in step with the names in get.
     */
    private static final int _NUM_VARIANTS = 4;
    public static final PropertyInteger VARIANT = PropertyInteger.func_177719_a("variant", 0, _NUM_VARIANTS-1);

    /**
     * Item form of the fleece block; uses metadata for the color variant.
     */
    static final class ItemBlock extends VfpPlainBlock.VfpItemBlock {

        ItemBlock(final Block block) {
            super(block);
            func_77655_b("");
            func_77627_a(true).func_77656_e(0);
        }

    }/*CLASS*/

    public LlamaFleece() {
        super(VfpOid.Llama_Fleece_Block,MinecraftGlue.Material_cloth,MinecraftGlue.Blocks_wool,
              MinecraftGlue.CreativeTabs_block);
        func_149711_c(0.8F);
        func_149672_a(MinecraftGlue.Block_soundType_Cloth);

        // Registration runs inside the constructor, so each new instance registers itself as soon
        // as it is built.
        autoregister();
    }

    @Override
    public VfpPlainBlock autoregister() {
        VfpUtils.autoregisterBlock(this,_oid.fmlid(),true);
        // The item is created after the block is registered, and it is registered under the same
        // id.
        final ItemBlock itemblock= new ItemBlock(this);
        VfpUtils.autoregisterItem(itemblock,_oid.fmlid());
        return this;
    }

    public String getUnlocalizedName(final ItemStack stack) {
        // The key is the prefix, the id, "_" and the stack's metadata, so metadata 2 gives a key
        // ending in "_2".
        return MinecraftGlue.I18N_BLOCK_KEY_PREFIX()+vfplink().fmlid()+"_"+stack.func_77960_j();
    }

    @Override
    public IBlockState func_176203_a(final int meta) {
        // meta is used directly as the VARIANT value, so it must lie in the range 0 to 3.
        return this.func_176223_P().func_177226_a(VARIANT,meta);
    }

    @Override
    public int func_176201_c(final IBlockState state) {
        // This is the inverse of func_176203_a, so state and metadata round-trip unchanged.
        return state.func_177229_b(VARIANT);
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this,new IProperty[] { VARIANT });
    }

    @Override
    public int func_180651_a(final IBlockState state) {
        // Returns the variant index, which is the same value as the metadata.
        return func_176201_c(state);
    }

    @SideOnly(Side.CLIENT)

    @Override
    public void func_149666_a(final Item item,final CreativeTabs tab,final NonNullList<ItemStack> subBlocks) {
        // Adds one stack per variant, with metadata 0, 1, 2 and 3.
        for (int meta= 0; (meta < _NUM_VARIANTS); ++meta)
            subBlocks.add(new ItemStack(item,1,meta));
    }

    static final VfpVariantSet.ByMap get() {
        // Binds the set to this block's id, its class and the "variant" property name.
        final VfpVariantSet.ByMap map= new VfpVariantSet.ByMapInstanceVType(VfpOid.Llama_Fleece_Block,LlamaFleece.class,"variant");

        // These indices match the VARIANT values and the metadata of the listed stacks.
        new VfpVariant(0,"fleece_block_creamy",map);
        new VfpVariant(1,"fleece_block_white",map);
        new VfpVariant(2,"fleece_block_brown",map);
        new VfpVariant(3,"fleece_block_gray",map);

        return map;
    }

}/*CLASS*/
