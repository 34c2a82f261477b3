// Stand-in for Minecraft's BlockPumpkin: the pumpkin block type.
package net.minecraft.block;

import net.minecraft.block.material.Material;

public class BlockPumpkin extends Block {
    public BlockPumpkin() {
        super(Material.field_151572_C);
    }
}
