// Stand-in for Minecraft's BlockHorizontal: a block that faces one of the four horizontal directions.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyDirection;

public abstract class BlockHorizontal extends Block {
    /** FACING */
    public static final PropertyDirection field_185512_D = PropertyDirection.func_177712_a("facing", f -> f.func_176740_k().func_176722_c());

    protected BlockHorizontal(Material material) {
        super(material);
    }
}
