// Stand-in for Minecraft's BlockHay: the hay bale.
package net.minecraft.block;

import net.minecraft.block.material.Material;

public class BlockHay extends Block {
    public BlockHay() {
        super(Material.field_151577_b);
    }
}
