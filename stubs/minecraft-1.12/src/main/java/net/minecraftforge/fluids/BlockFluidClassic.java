// Stand-in for Forge's BlockFluidClassic: a fluid's block in the world, with its quanta, density and tick rate (it does not flow here).
package net.minecraftforge.fluids;

import net.minecraft.block.material.Material;

public class BlockFluidClassic extends BlockFluidBase {
    public BlockFluidClassic(Fluid fluid, Material material) {
        super(fluid, material);
    }
}
