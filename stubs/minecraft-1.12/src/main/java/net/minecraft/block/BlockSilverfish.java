// Stand-in for Minecraft's BlockSilverfish: the silverfish-infested block type.
package net.minecraft.block;

import net.minecraft.block.material.Material;

public class BlockSilverfish extends Block {
    public BlockSilverfish() {
        super(Material.field_151571_B);
    }
}
