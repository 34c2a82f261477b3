// Stand-in for Minecraft's BlockObsidian: the obsidian block type.
package net.minecraft.block;

import net.minecraft.block.material.Material;

public class BlockObsidian extends Block {
    public BlockObsidian() {
        super(Material.field_151576_e);
    }
}
