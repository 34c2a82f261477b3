// Stand-in for Minecraft's BlockWeb: the cobweb block type, shearable.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraftforge.common.IShearable;
/**
 * Minecraft's cobweb also drops string and slows entities inside; this stub overrides neither.
 */
public class BlockWeb extends Block implements IShearable {
    public BlockWeb() {
        super(Material.field_151569_G);
    }

    @Override
    public List<ItemStack> onSheared(ItemStack item, IBlockAccess world, BlockPos pos, int fortune) {
        List<ItemStack> drops = new ArrayList<>();
        drops.add(new ItemStack(this));
        return drops;
    }

    @Override
    public boolean isShearable(ItemStack item, IBlockAccess world, BlockPos pos) {
        return true;
    }
}
