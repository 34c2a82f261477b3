// Stand-in for Minecraft's BlockGravel: gravel, which drops itself (flint is left to the loot of mods).
package net.minecraft.block;

import net.minecraft.block.material.Material;

public class BlockGravel extends Block {
    public BlockGravel() {
        super(Material.field_151595_p);
    }
}
