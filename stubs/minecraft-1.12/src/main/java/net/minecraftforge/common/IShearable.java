// Stand-in for Forge's IShearable: a thing shears take.
package net.minecraftforge.common;
import java.util.List;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

public interface IShearable {


    List<ItemStack> onSheared(ItemStack item, IBlockAccess world, BlockPos pos, int fortune);

    boolean isShearable(ItemStack item, IBlockAccess world, BlockPos pos);
}
