// Stand-in for Minecraft's BlockConcretePowder: concrete powder.
package net.minecraft.block;

import net.minecraft.block.material.Material;

public class BlockConcretePowder extends Block {
    public BlockConcretePowder() {
        super(Material.field_151595_p);
    }
}
