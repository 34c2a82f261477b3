/*
 * Crafting table block variant whose block state holds one TableSkin property, SKIN. State and
 * metadata convert both ways through TableSkin.getMeta and TableSkin.byMetadata, and both metadata
 * methods return the same skin number. The nested ItemBlock makes each skin its own item subtype
 * with its own name suffix. The creative tab and the static helpers enumerate TableSkin.values()
 * to build one stack, meta and render name per skin.
 */
package org.oblevik.mcmods.smarthoppers.deluxetable;

import net.minecraft.block.Block;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.NonNullList;
import net.minecraft.world.World;

import org.apache.commons.lang3.Validate;
import org.oblevik.mcmods.smarthoppers.SmartItemOid;
import org.oblevik.mcmods.smarthoppers.contraptions.Contraptions;
import org.oblevik.mcmods.smarthoppers.contraptions.CraftTableBlock;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;

/**
 * Tiny alternative to the {@link org.oblevik.mcmods.smarthoppers.contraptions.CraftTableBlock} that offers
 * visual skins that have no impact to actual block function.
 * <p>
 * The block stores its skin information as a metadata property.
 */
public final class DeluxeCrafterBlock extends CraftTableBlock {

    /**
     * Declared as a raw PropertyEnum, so each use casts it to IProperty and casts read values back
     * to TableSkin.
     */
    public static final PropertyEnum SKIN = PropertyEnum.func_177709_a("skin", TableSkin.class);


    public DeluxeCrafterBlock() {
        super(GUIID.DELUXE_CRAFT_TABLE);
        // Default state starts with the CHEST skin, the same skin plain() uses.
        this.func_180632_j(field_176227_L.func_177621_b().func_177226_a((IProperty) SKIN, TableSkin.CHEST));
        this.autoregister();
    }

    @Override
    protected <T extends TileEntity> Class<T> getRegisteredTileEntityClass() {
        Class<?> tileClass = DeluxeCrafterTileEntity.class;
        // Unchecked cast through Class<?> so the concrete class satisfies the generic return type.
        return (Class<T>) tileClass;
    }

    @Override
    public TileEntity func_149915_a(final World world, final int meta) {
        return new DeluxeCrafterTileEntity();
    }

    @Override
    protected void installGuiHandler() {
        DeluxeCrafterGuiHandler.autoregister();
    }

    @Override
    public int func_180651_a(final IBlockState state) {
        // Returns the same skin number as func_176201_c, so both paths map a state to one
        // TableSkin meta.
        return ((TableSkin) state.func_177229_b((IProperty) DeluxeCrafterBlock.SKIN)).getMeta();
    }

    @Override
    public IBlockState func_176203_a(final int metadata) {
        // Starts from the default state and replaces only SKIN; the value for any metadata number
        // is whatever TableSkin.byMetadata returns.
        return this.func_176223_P().func_177226_a((IProperty) DeluxeCrafterBlock.SKIN, TableSkin.byMetadata(metadata));
    }

    @Override
    public int func_176201_c(final IBlockState state) {
        return ((TableSkin) state.func_177229_b((IProperty) DeluxeCrafterBlock.SKIN)).getMeta();
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        // SKIN is the only property, so a state is fully identified by its skin.
        return new BlockStateContainer(this, new IProperty[]{(IProperty) DeluxeCrafterBlock.SKIN});
    }

    // --------------------------------------------------------------------------------
    // DeluxeCrafterBlock.ItemBlock
    // --------------------------------------------------------------------------------

    /**
     * Item block implementation for the place-able deluxe crafter table; each skin is
     * a separate item subtype with its own translation key suffix.
     */
    public static class ItemBlock extends net.minecraft.item.ItemBlock {

        public ItemBlock(final Block block) {
            super(block);
            // super(block) runs first; Validate then throws IllegalArgumentException if the block
            // is not a DeluxeCrafterBlock.
            Validate.isInstanceOf(DeluxeCrafterBlock.class, block);
            this.func_77655_b("");
            this.func_77627_a(true).func_77656_e(0);
        }

        @Override
        public String func_77667_c(final ItemStack itemstack) {
            // The skin comes from the stack's func_77960_j value, and its suffix is appended to
            // the base key, giving each skin a distinct name.
            final TableSkin meta = TableSkin.byMetadata(itemstack.func_77960_j());
            return super.func_77658_a() + meta.suffix();
        }

        @Override
        public int func_77647_b(final int blockmeta) {
            // Passes the block metadata through unchanged, so item metadata and block metadata
            // match one to one.
            return blockmeta;
        }
    }

    @Override
    protected DeluxeCrafterBlock.ItemBlock newInventoryItemBlock() {
        return new DeluxeCrafterBlock.ItemBlock(this);
    }

    // --------------------------------------------------------------------------------
    // skin utility(ies)
    // --------------------------------------------------------------------------------

    public static final int[] getRenderMetas() {
        // Filled in TableSkin declaration order, so index i here pairs with index i of
        // getRenderNames.
        TableSkin[] skins = TableSkin.values();
        int[] metas = new int[skins.length];
        for (int i = 0; i < metas.length; i++) {
            metas[i] = skins[i].getMeta();
        }
        return metas;
    }

    public static final String[] getRenderNames() {
        TableSkin[] skins = TableSkin.values();
        String[] names = new String[skins.length];
        for (int i = 0; i < names.length; i++) {
            // Each name is "smarthoppers:" followed by the DeluxeCraftTable fmlid and the skin
            // suffix, matching the suffix the item name uses.
            names[i] = "smarthoppers:" + SmartItemOid.DeluxeCraftTable.fmlid() + skins[i].suffix();
        }
        return names;
    }

    @Override
    public void func_149666_a(final CreativeTabs tab, final NonNullList<ItemStack> list) {
        final TableSkin[] skins = TableSkin.values();
        // Adds one single-item stack per skin, in declaration order.
        for (int i = 0, n = skins.length; i < n; ++i) {
            TableSkin skin = skins[i];
            list.add(new ItemStack(this, 1, skin.getMeta()));
        }
    }

    /**
     * These factories read Contraptions.deluxe_craft_table when called, so the stacks use whatever
     * block that field holds at that moment.
     */
    public static ItemStack plain() {
        return new ItemStack(Contraptions.deluxe_craft_table, 1, TableSkin.CHEST.getMeta());
    }

    public static ItemStack oak() {
        return new ItemStack(Contraptions.deluxe_craft_table, 1, TableSkin.OAK.getMeta());
    }

    public static ItemStack spruce() {
        return new ItemStack(Contraptions.deluxe_craft_table, 1, TableSkin.SPRUCE.getMeta());
    }

    public static ItemStack acacia_log() {
        return new ItemStack(Contraptions.deluxe_craft_table, 1, TableSkin.ACACIALOG.getMeta());
    }
}
