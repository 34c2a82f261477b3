// Stand-in for Minecraft's BlockWeb: cobweb.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraftforge.common.IShearable;

public class BlockWeb extends Block implements IShearable {
    public BlockWeb() {
        super(Material.field_151569_G);
    }
}
