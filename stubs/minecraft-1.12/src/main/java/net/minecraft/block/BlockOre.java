// Stand-in for Minecraft's BlockOre: an ore block.
package net.minecraft.block;

import net.minecraft.block.material.Material;

public class BlockOre extends Block {
    public BlockOre() {
        super(Material.field_151576_e);
    }
}
