// Stand-in for Forge's BlockFluidClassic: a fluid's source block in the world (it does not flow here).
package net.minecraftforge.fluids;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class BlockFluidClassic extends Block implements IFluidBlock {
    protected final Fluid definedFluid;

    public BlockFluidClassic(Fluid fluid, Material material) {
        super(material);
        this.definedFluid = fluid;
        fluid.setBlock(this);
    }

    @Override
    public Fluid getFluid() {
        return FluidRegistry.getFluid(definedFluid.getName());
    }

    @Override
    public float getFilledPercentage(World world, BlockPos pos) {
        return 1.0F;
    }
}
