/*
 * A storage block holding one packable kind of dried waste, kept in the TYPE property and mapped
 * to and from block metadata through the kind's own number. The creative list and the two
 * rendering lists all walk PoopType.values() in the same order with the same packable filter, so
 * the metadata values and model names line up index by index.
 */
package org.oblevik.mcmods.pinklysheep.animaldrops;

import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

import org.oblevik.mcmods.pinklysheep.IMultiTextured;
import org.oblevik.mcmods.pinklysheep.PinklyMaterials;
import org.oblevik.mcmods.pinklysheep.PinklyStorageBlock;

/**
 * Dried, packed animal waste of one of the packable {@link PoopType kinds}; the kind is the
 * block's metadata.
 */
public final class PackedPoopBlock extends PinklyStorageBlock implements IMultiTextured {
    /**
     * The predicate given last limits the property to the packable kinds, so a state can never
     * hold any other kind.
     */
    public static final PropertyEnum<PoopType> TYPE = PropertyEnum.func_177708_a("type", PoopType.class, PoopType::packable);

    public PackedPoopBlock() {
        super("packed_poop_block", PinklyMaterials.dungcake, false);
        // The default state is the PLAIN kind, which therefore has to pass the packable filter.
        func_180632_j(this.field_176227_L.func_177621_b().func_177226_a(TYPE, PoopType.PLAIN));
        func_149711_c(1.5F);
        autoregister();
    }

    /** Whether the state is packed waste of the given kind. */
    public static boolean isa(IBlockState state, PoopType type) {
        return state.func_177230_c() instanceof PackedPoopBlock && state.func_177229_b(TYPE) == type;
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, TYPE);
    }

    @Override
    public IBlockState func_176203_a(int meta) {
        // Metadata whose kind is not packable falls back to PLAIN instead of building a state the
        // property would not hold.
        final PoopType type = PoopType.from(meta);
        return func_176223_P().func_177226_a(TYPE, type.packable() ? type : PoopType.PLAIN);
    }

    @Override
    public int func_176201_c(IBlockState state) {
        // For a packable kind this inverts the mapping above, so state to metadata and back
        // returns the same state.
        return state.func_177229_b(TYPE).meta();
    }

    @Override
    public int func_180651_a(IBlockState state) {
        // Returns the same number as the state's metadata, so the dropped stack's damage keeps the
        // kind.
        return func_176201_c(state);
    }

    @Override
    public void func_149666_a(CreativeTabs tab, NonNullList<ItemStack> list) {
        // One stack per packable kind, with that kind's number as damage.
        for (PoopType type : PoopType.values())
            if (type.packable())
                list.add(new ItemStack(this, 1, type.meta()));
    }

    @Override
    public int[] getInventoryRenderingMetas() {
        // Uses the same order and filter as the names below; the entries at a given index belong
        // to the same kind.
        return java.util.Arrays.stream(PoopType.values()).filter(PoopType::packable).mapToInt(PoopType::meta).toArray();
    }

    @Override
    public String[] getInventoryRenderingNames() {
        // Each model name is the kind's packblock name under the pinklysheep namespace.
        return java.util.Arrays.stream(PoopType.values()).filter(PoopType::packable).map(t -> "pinklysheep:" + t.packblock()).toArray(String[]::new);
    }
}
