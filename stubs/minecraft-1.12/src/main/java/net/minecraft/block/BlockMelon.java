// Stand-in for Minecraft's BlockMelon: the melon block.
package net.minecraft.block;

import net.minecraft.block.material.Material;

public class BlockMelon extends Block {
    public BlockMelon() {
        super(Material.field_151572_C);
    }
}
