// Stand-in for Minecraft's BlockVine: vines.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraftforge.common.IShearable;

public class BlockVine extends Block implements IShearable {
    public BlockVine() {
        super(Material.field_151582_l);
    }
}
