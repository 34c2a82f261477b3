// Stand-in for Minecraft's BlockLeaves: leaves, decaying when no log is near, shearable.
package net.minecraft.block;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.state.IBlockState;
import net.minecraft.item.ItemStack;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.IShearable;

public class BlockLeaves extends Block implements IShearable {
    /** DECAYABLE, CHECK_DECAY */
    public static final PropertyBool field_176237_a = PropertyBool.func_177716_a("decayable");
    public static final PropertyBool field_176236_b = PropertyBool.func_177716_a("check_decay");

    public BlockLeaves() {
        super(Material.field_151584_j);
        func_149675_a(true);
        func_149711_c(0.2F);
        func_149713_g(1);
        func_149672_a(SoundType.field_185850_c);
    }

    @Override
    public boolean func_149662_c(IBlockState state) {
        // Fixed at false in this stub; Minecraft's leaves count as opaque whenever fancy graphics
        // are off.
        return false;
    }

    @Override
    public BlockRenderLayer func_180664_k() {
        return BlockRenderLayer.CUTOUT_MIPPED;
    }

    @Override
    public boolean isLeaves(IBlockState state, IBlockAccess world, BlockPos pos) {
        return true;
    }

    @Override
    public List<ItemStack> onSheared(ItemStack item, IBlockAccess world, BlockPos pos, int fortune) {
        List<ItemStack> drops = new ArrayList<>();
        drops.add(new ItemStack(this, 1, func_180651_a(world.func_180495_p(pos))));
        return drops;
    }

    @Override
    public boolean isShearable(ItemStack item, IBlockAccess world, BlockPos pos) {
        return true;
    }

    public BlockLeaves(Material material) {
        super(material);
    }

    /** getItemDropped: a sapling */
    @Override
    public net.minecraft.item.Item func_180660_a(IBlockState state, java.util.Random rand, int fortune) {
        return net.minecraft.item.Item.func_150898_a(net.minecraft.init.Blocks.field_150345_g);
    }

    /** Forge: the drops of leaves, a sapling one time in the sapling chance */
    @Override
    public void getDrops(net.minecraft.util.NonNullList<ItemStack> drops, IBlockAccess world, BlockPos pos, IBlockState state, int fortune) {
        java.util.Random rand = world instanceof World w ? w.field_73012_v : new java.util.Random();
        // Fortune is ignored here and no apple roll follows; in Minecraft, Fortune shortens the
        // sapling odds (never below one in 10) and dropApple gets its own roll.
        if (rand.nextInt(func_176232_d(state)) == 0)
            drops.add(new ItemStack(func_180660_a(state, rand, fortune), 1, func_180651_a(state)));
    }

    /** getSaplingDropChance: one in this many */
    protected int func_176232_d(IBlockState state) {
        return 20;
    }

    /** dropApple: oak leaves alone drop apples */
    protected void func_176234_a(World world, BlockPos pos, IBlockState state, int chance) {
    }
}
