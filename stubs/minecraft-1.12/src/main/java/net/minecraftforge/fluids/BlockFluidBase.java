// Stand-in for Forge's BlockFluidBase: a fluid block whose level (quanta) runs from a full source down to a thin edge.
package net.minecraftforge.fluids;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

public abstract class BlockFluidBase extends Block implements IFluidBlock {
    public static final PropertyInteger LEVEL = PropertyInteger.func_177719_a("level", 0, 15);

    protected int quantaPerBlock = 8;
    protected float quantaPerBlockFloat = 8F;
    protected int density = 1;
    protected int densityDir = -1;
    protected int temperature = 295;
    protected int tickRate = 20;
    protected final String fluidName;
    protected final Fluid definedFluid;

    /**
     * Forge's constructor also fills a table of blocks the fluid may displace; this stub has no
     * displacement rules at all.
     */
    public BlockFluidBase(Fluid fluid, Material material) {
        super(material);
        this.func_149711_c(100.0F);
        this.func_149649_H();
        this.fluidName = fluid.getName();
        this.density = fluid.getDensity();
        this.temperature = fluid.getTemperature();
        this.func_149715_a(fluid.getLuminosity() / 15.0F);
        this.tickRate = fluid.getViscosity() / 200;
        this.densityDir = fluid.getDensity() > 0 ? -1 : 1;
        fluid.setBlock(this);
        this.definedFluid = fluid;
        func_180632_j(func_176194_O().func_177621_b().func_177226_a(LEVEL, 0));
    }

    public BlockFluidBase setQuantaPerBlock(int quantaPerBlock) {
        if (quantaPerBlock > 16 || quantaPerBlock < 1)
            quantaPerBlock = 8;
        this.quantaPerBlock = quantaPerBlock;
        this.quantaPerBlockFloat = quantaPerBlock;
        return this;
    }

    public BlockFluidBase setDensity(int density) {
        if (density == 0)
            density = 1;
        this.density = density;
        this.densityDir = density > 0 ? -1 : 1;
        return this;
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        // Forge's state also carries unlisted render properties such as corner heights and flow
        // direction; here it holds only LEVEL.
        return new BlockStateContainer(this, new IProperty[] { LEVEL });
    }

    @Override
    public IBlockState func_176203_a(int meta) {
        return func_176223_P().func_177226_a(LEVEL, meta);
    }

    @Override
    public int func_176201_c(IBlockState state) {
        return state.func_177229_b(LEVEL);
    }

    @Override
    public int func_149738_a(World world) {
        return tickRate;
    }

    @Override
    public boolean func_149662_c(IBlockState state) {
        return false;
    }

    @Override
    public boolean func_149686_d(IBlockState state) {
        return false;
    }

    @Override
    public AxisAlignedBB func_180646_a(IBlockState state, IBlockAccess world, BlockPos pos) {
        return field_185506_k;
    }

    @Override
    public boolean func_176200_f(IBlockAccess world, BlockPos pos) {
        return true;
    }

    /** The quanta left at the position: the full count at a source, none where another block is. */
    public int getQuantaValue(IBlockAccess world, BlockPos pos) {
        IBlockState state = world.func_180495_p(pos);
        if (state.func_177230_c() != this)
            return state.func_177230_c().isAir(state, world, pos) ? 0 : -1;
        return quantaPerBlock - state.func_177229_b(LEVEL);
    }

    @Override
    public Fluid getFluid() {
        return FluidRegistry.getFluid(fluidName) != null ? FluidRegistry.getFluid(fluidName) : definedFluid;
    }

    @Override
    public float getFilledPercentage(World world, BlockPos pos) {
        int quantaRemaining = getQuantaValue(world, pos) + 1;
        float remaining = quantaRemaining / quantaPerBlockFloat;
        if (remaining > 1)
            remaining = 1.0f;
        return remaining * (density > 0 ? 1 : -1);
    }
}
