// Stand-in for Minecraft's BlockButton: the button block type.
package net.minecraft.block;

import net.minecraft.block.material.Material;

public class BlockButton extends Block {
    public BlockButton() {
        super(Material.field_151594_q);
    }
}
