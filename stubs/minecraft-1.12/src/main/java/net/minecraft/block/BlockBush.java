// Stand-in for Minecraft's BlockBush: a plant block.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraftforge.common.IPlantable;

public class BlockBush extends Block implements IPlantable {
    public BlockBush() {
        super(Material.field_151585_k);
    }
}
