package org.oblevik.mcmods.pinklysheep.animaldrops;

import java.util.List;

import net.minecraft.block.state.IBlockState;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyConfig;

/**
 * A block packed from animal manure: it does not age, and worms and larvae living in it drop
 * with it when it is broken, more of them where it is wet.
 */
public class ManureBlock extends PinklyPoopBlock {

    /** A manure block made of (and dropping) the given items, maturing into the given aged block. */
    public ManureBlock(String oid, ItemStack constituent, int agedPoopSlot) {
        super(oid, constituent, agedPoopSlot, false);
    }

    @Override
    protected IBlockState getAge(IBlockState current, int newAge) {
        return current;
    }

    @Override
    public int getAge(IBlockState state) {
        return 0;
    }

    @Override
    public int getMaturityAge() {
        return 0;
    }

    @Override
    public org.oblevik.mcmods.pinklysheep.apis.BioWasteStage getAgeStage(IBlockState state) {
        return org.oblevik.mcmods.pinklysheep.apis.BioWasteStage.MATURE;
    }

    /** Whether worms and larvae live in this block; subclasses may keep them out. */
    protected boolean canSquirmiesDrop(IBlockAccess world, BlockPos pos, IBlockState state) {
        return true;
    }

    @Override
    public void addSquirmyDrops(List<ItemStack> drops, World world, BlockPos pos, IBlockState state, int fortune) {
        final PinklyConfig.DropFrequency rate = PinklyConfig.getInstance().rateForManureWorms();
        if (canSquirmiesDrop(world, pos, state) && !rate.isOff() && rate.hit(world.field_73012_v)) {
            fortune += environmentDropBonus(world, pos);
            addWorms(drops, world, state, fortune);
            addLarvae(drops, world, state, -1);
        }
    }

    /** The extra fortune that wet surroundings give: one for rain on the block, one for water beside it. */
    public static int environmentDropBonus(World world, BlockPos pos) {
        int bonus = world.func_175727_C(pos.func_177984_a()) ? 1 : 0;
        for (EnumFacing side : EnumFacing.field_176754_o)
            if (world.func_180495_p(pos.func_177972_a(side)).func_185904_a() == MinecraftGlue.Material_water) {
                bonus++;
                break;
            }
        return bonus;
    }
}
