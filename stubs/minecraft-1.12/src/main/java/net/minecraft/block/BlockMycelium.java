// Stand-in for Minecraft's BlockMycelium: mycelium.
package net.minecraft.block;

import net.minecraft.block.material.Material;

public class BlockMycelium extends Block {
    public BlockMycelium() {
        super(Material.field_151577_b);
    }
}
