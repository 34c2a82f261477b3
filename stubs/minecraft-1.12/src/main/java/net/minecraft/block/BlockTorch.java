// Stand-in for Minecraft's BlockTorch: the torch block type.
package net.minecraft.block;

import net.minecraft.block.material.Material;

public class BlockTorch extends Block {
    public BlockTorch() {
        super(Material.field_151594_q);
    }
}
