// Stand-in for Minecraft's BlockItem: places its block where the player clicks.
package net.minecraft.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.DoorBlock;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.NonNullList;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Item.Properties properties) {
        super(properties);
        this.block = block;
    }

    /** getBlock */
    public Block func_179223_d() {
        return block;
    }

    @Override
    public ActionResultType func_195939_a(ItemUseContext context) {
        return func_195942_a(new BlockItemUseContext(context));
    }

    /** tryPlace */
    public ActionResultType func_195942_a(BlockItemUseContext context) {
        if (!context.func_196011_b())
            return ActionResultType.FAIL;
        World world = context.func_195991_k();
        BlockState state = block.func_196258_a(context);
        if (state == null || !state.func_196955_c(world, context.func_195995_a()) || !world.func_180501_a(context.func_195995_a(), state, 11))
            return ActionResultType.FAIL;
        // Only doors get onBlockPlacedBy in this stub, while Minecraft calls it for every placed
        // block and also plays the block's place sound.
        if (block instanceof DoorBlock door)
            door.func_180633_a(world, context.func_195995_a(), state, context.func_195999_j(), context.func_195996_i());
        PlayerEntity player = context.func_195999_j();
        if (player == null || !player.field_71075_bZ.field_75098_d)
            context.func_195996_i().func_190918_g(1);
        // This stub always returns SUCCESS, while Minecraft returns SUCCESS on the client but
        // CONSUME on the server.
        return ActionResultType.SUCCESS;
    }

    /** getTranslationKey: the block's. */
    @Override
    public String func_77658_a() {
        return block.func_149739_a();
    }

    @Override
    public void func_150895_a(ItemGroup group, NonNullList<ItemStack> items) {
        if (func_194125_a(group))
            block.func_149666_a(group, items);
    }

    @Override
    public void func_77624_a(ItemStack stack, @Nullable World world, List<ITextComponent> tooltip, ITooltipFlag flag) {
        block.func_190948_a(stack, world, tooltip, flag);
    }
}
