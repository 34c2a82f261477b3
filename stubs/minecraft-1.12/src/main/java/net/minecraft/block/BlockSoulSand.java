// Stand-in for Minecraft's BlockSoulSand: soul sand.
package net.minecraft.block;

import net.minecraft.block.material.Material;

public class BlockSoulSand extends Block {
    public BlockSoulSand() {
        super(Material.field_151595_p);
    }
}
