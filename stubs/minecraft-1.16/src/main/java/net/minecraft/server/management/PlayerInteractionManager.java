// Stand-in for Minecraft's PlayerInteractionManager: a player right-clicking a block with an item, and breaking blocks.
package net.minecraft.server.management;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemUseContext;
import net.minecraft.util.ActionResult;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public class PlayerInteractionManager {
    private final ServerWorld world;
    private final ServerPlayerEntity player;

    public PlayerInteractionManager(ServerWorld world, ServerPlayerEntity player) {
        this.world = world;
        this.player = player;
    }

    /**
     * processRightClickBlock: Forge's right-click event (cancelling it ends the click), the item's
     * first use, then the block (unless sneaking with an item), then the item on the block.
     */
    public ActionResultType func_219441_a(ServerPlayerEntity player, World world, ItemStack stack, Hand hand, BlockRayTraceResult hit) {
        PlayerInteractEvent.RightClickBlock event = new PlayerInteractEvent.RightClickBlock(player, hand, hit.func_216350_a(), hit.func_216354_b());
        if (MinecraftForge.EVENT_BUS.post(event))
            return event.getCancellationResult();
        ItemUseContext context = new ItemUseContext(player, hand, hit);
        ActionResultType first = stack.func_77973_b().onItemUseFirst(stack, context);
        if (first != ActionResultType.PASS)
            return first;
        if (!player.func_225608_bj_() || stack.func_190926_b()) {
            ActionResultType used = world.func_180495_p(hit.func_216350_a()).use(world, player, hand, hit);
            if (used.func_226246_a_())
                return used;
        }
        return stack.func_190926_b() ? ActionResultType.PASS : stack.func_196084_a(context);
    }

    /**
     * processRightClick: the player uses the held item where they look (in the air, or on what a
     * block click passed on); the hand then holds what the use left.
     */
    public ActionResultType processRightClick(ServerPlayerEntity player, World world, ItemStack stack, Hand hand) {
        ActionResult<ItemStack> result = stack.func_77973_b().func_77659_a(world, player, hand);
        ItemStack left = result.func_188398_b();
        if (left != stack || left.func_190926_b())
            player.func_184611_a(hand, left.func_190926_b() ? ItemStack.field_190927_a : left);
        return result.func_188397_a();
    }

    /** tryHarvestBlock: removes the block and, outside creative mode, drops its loot. */
    public boolean func_180237_b(BlockPos pos) {
        ItemStack tool = player.func_184586_b(Hand.MAIN_HAND);
        if (!tool.func_190926_b() && tool.func_77973_b().onBlockStartBreak(tool, pos, player))
            return false;
        BlockState state = world.func_180495_p(pos);
        TileEntity tile = world.func_175625_s(pos);
        if (!world.func_180501_a(pos, Blocks.field_150350_a.func_176223_P(), 3))
            return false;
        if (!player.field_71075_bZ.field_75098_d)
            Block.func_220054_a(state, world, pos, tile, player, player.func_184586_b(Hand.MAIN_HAND));
        return true;
    }
}
