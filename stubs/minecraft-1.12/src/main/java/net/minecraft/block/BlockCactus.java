// Stand-in for Minecraft's BlockCactus: cactus, which grows on sand and hurts what touches it.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.EnumPlantType;
import net.minecraftforge.common.IPlantable;

/**
 * Unlike vanilla, this stub has no age property, growth tick, check for sand below, or shrunken
 * collision box.
 */
public class BlockCactus extends Block implements IPlantable {
    public BlockCactus() {
        super(Material.field_151570_A);
        func_149675_a(true);
    }

    @Override
    public void func_180634_a(World world, BlockPos pos, IBlockState state, Entity entity) {
        entity.func_70097_a(DamageSource.field_76367_g, 1.0F);
    }

    @Override
    public boolean func_149662_c(IBlockState state) {
        return false;
    }

    @Override
    public EnumPlantType getPlantType(net.minecraft.world.IBlockAccess world, BlockPos pos) {
        return EnumPlantType.Desert;
    }

    @Override
    public IBlockState getPlant(net.minecraft.world.IBlockAccess world, BlockPos pos) {
        return func_176223_P();
    }
}
