// Stand-in for Minecraft's BlockClay: the clay block.
package net.minecraft.block;

import net.minecraft.block.material.Material;

public class BlockClay extends Block {
    public BlockClay() {
        super(Material.field_151571_B);
    }
}
