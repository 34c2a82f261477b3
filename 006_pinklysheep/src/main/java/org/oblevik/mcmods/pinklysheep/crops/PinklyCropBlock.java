package org.oblevik.mcmods.pinklysheep.crops;

import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.block.BlockCrops;
import net.minecraft.block.state.IBlockState;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.EnumPlantType;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.Oidable;
import org.oblevik.mcmods.pinklysheep.PinklyBlock;

/**
 * A crop of the mod: it ages like a vanilla crop, tells its subclass each time it gains an age,
 * and from a given age drops a seed the subclass picks. A universal crop grows on dirt and grass
 * as well as farmland.
 */
public abstract class PinklyCropBlock extends BlockCrops implements Oidable {

    protected final String _oid;
    protected final boolean _universal;

    protected PinklyCropBlock(String oid, boolean universal) {
        _oid = oid;
        _universal = universal;
        func_149663_c("pnk_" + oid);
        func_149647_a(null);
    }

    @Override
    public final String oid() {
        return _oid;
    }

    @Override
    public String oid(ItemStack stack) {
        return _oid;
    }

    /** From this age on a harvest may give the extra seed. */
    protected int getExtraSeedDropAge() {
        return func_185526_g();
    }

    /** The extra seed of a harvest at the given age (empty or null for none). */
    @Nullable
    protected ItemStack getSeed(IBlockAccess world, BlockPos pos, IBlockState state, Random rand, int bonus, int age) {
        return new ItemStack(func_149866_i());
    }

    /** Called each time the crop gains an age while growing. */
    protected void doAgeTick(int newage, World world, BlockPos pos, IBlockState state, Random rand) {
    }

    @Override
    protected boolean func_185514_i(IBlockState soil) {
        return super.func_185514_i(soil)
            || (_universal && (soil.func_177230_c() == MinecraftGlue.Blocks_dirt || soil.func_177230_c() == MinecraftGlue.Blocks_grass));
    }

    @Override
    public EnumPlantType getPlantType(IBlockAccess world, BlockPos pos) {
        return _universal ? EnumPlantType.Plains : EnumPlantType.Crop;
    }

    @Override
    public void func_180650_b(World world, BlockPos pos, IBlockState state, Random rand) {
        final int before = func_185527_x(state);
        super.func_180650_b(world, pos, state, rand);
        final IBlockState now = world.func_180495_p(pos);
        if (now.func_177230_c() == this && func_185527_x(now) > before) {
            doAgeTick(func_185527_x(now), world, pos, state, rand);
        }
    }

    @Override
    public void getDrops(NonNullList<ItemStack> drops, IBlockAccess world, BlockPos pos, IBlockState state, int fortune) {
        final Random rand = PinklyBlock.randrand(world);
        final int age = func_185527_x(state);
        if (age >= func_185526_g()) {
            drops.add(new ItemStack(func_180660_a(state, rand, fortune)));
        }
        if (age >= getExtraSeedDropAge()) {
            for (int i = 0; i < 1 + fortune; ++i) {
                if (i == 0 || rand.nextInt(2 * func_185526_g()) <= age) {
                    final ItemStack seed = getSeed(world, pos, state, rand, fortune, age);
                    if (seed != null && !seed.func_190926_b()) drops.add(seed);
                }
            }
        }
    }
}
