package org.oblevik.mcmods.pinklysheep;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.fml.common.Loader;

/**
 * What the tests of 006's root, animal, beanstalk, crop, flight, fluid, leaf and loot packages do
 * as the game does: load the mods through the 1.12 loader, start a world, make players, use items
 * on blocks and in the air, break blocks, tick.
 */
public final class PinklyBlockGame {
    public static MinecraftServer server;
    public static WorldServer world;
    private static int nextX;

    private PinklyBlockGame() {
    }

    /** Loads the mods and starts an integrated server on a world of the given name. */
    public static void start(String worldName) {
        Loader.instance();
        server = new MinecraftServer(worldName, false);
        server.start();
        world = server.func_71218_a(0);
    }

    public static void stop() {
        server.stop();
    }

    /** A fresh spot of the world, away from the other tests': the air above a floor of the given block. */
    public static BlockPos spot(Block floor) {
        nextX += 32;
        BlockPos pos = new BlockPos(nextX, 64, 0);
        for (BlockPos at : BlockPos.func_177980_a(pos.func_177982_a(-3, -1, -3), pos.func_177982_a(3, -1, 3)))
            world.func_175656_a(at, floor.func_176223_P());
        return pos;
    }

    public static EntityPlayerMP player(ItemStack held) {
        EntityPlayerMP player = new EntityPlayerMP(world, "Steve" + nextX);
        player.func_70107_b(nextX + 0.5, 64, 0.5);
        player.func_184611_a(EnumHand.MAIN_HAND, held);
        world.func_72838_d(player);
        return player;
    }

    public static ItemStack held(EntityPlayer player) {
        return player.func_184586_b(EnumHand.MAIN_HAND);
    }

    /** The player right-clicks the block's top face with the main hand, as the game's interaction manager does. */
    public static EnumActionResult useOn(EntityPlayer player, BlockPos pos) {
        return useOn(player, pos, EnumFacing.UP);
    }

    public static EnumActionResult useOn(EntityPlayer player, BlockPos pos, EnumFacing side) {
        EnumHand hand = EnumHand.MAIN_HAND;
        ItemStack stack = held(player);
        if (!stack.func_190926_b()) {
            EnumActionResult first = stack.func_77973_b().onItemUseFirst(player, world, pos, side, 0.5F, 1F, 0.5F, hand);
            if (first != EnumActionResult.PASS)
                return first;
        }
        if (!player.func_70093_af() || stack.func_190926_b() || stack.func_77973_b().doesSneakBypassUse(stack, world, pos, player)) {
            IBlockState state = world.func_180495_p(pos);
            if (state.func_177230_c().func_180639_a(world, pos, state, player, hand, side, 0.5F, 1F, 0.5F))
                return EnumActionResult.SUCCESS;
        }
        return stack.func_190926_b() ? EnumActionResult.PASS : stack.func_179546_a(player, world, pos, hand, side, 0.5F, 1F, 0.5F);
    }

    /** The player right-clicks the air with the held item, as the server's interaction manager takes it; the stack the hand then holds. */
    public static ItemStack use(EntityPlayer player) {
        if (!held(player).func_190926_b())
            ((EntityPlayerMP) player).field_71134_c.func_187250_a(player, world, held(player), EnumHand.MAIN_HAND);
        return held(player);
    }

    /** The player breaks the block, as the game's interaction manager does; false when the break is refused. */
    public static boolean breakBlock(EntityPlayer player, BlockPos pos) {
        IBlockState state = world.func_180495_p(pos);
        if (MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(world, pos, state, player)))
            return false;
        if (!held(player).func_190926_b() && held(player).func_77973_b().onBlockStartBreak(held(player), pos, player))
            return false;
        TileEntity te = world.func_175625_s(pos);
        Block block = state.func_177230_c();
        ItemStack tool = held(player);
        ItemStack used = tool.func_77946_l();
        boolean harvest = block.canHarvestBlock(world, pos, player);
        if (!tool.func_190926_b())
            tool.func_77973_b().func_179218_a(tool, world, state, pos, player);
        if (block.removedByPlayer(state, world, pos, player, harvest) && harvest)
            block.func_180657_a(world, player, pos, state, te, used);
        return true;
    }

    /** Random block ticks of the block at pos, as the world gives them. */
    public static void randomTicks(BlockPos pos, int n) {
        for (int i = 0; i < n; i++) {
            IBlockState state = world.func_180495_p(pos);
            state.func_177230_c().func_180650_b(world, pos, state, world.field_73012_v);
        }
    }

    public static void tick(int n) {
        for (int i = 0; i < n; i++)
            world.tick();
    }

    /** The stacks lying in the world around pos, picked up (removed). */
    public static List<ItemStack> pickUp(BlockPos pos, double radius) {
        List<ItemStack> picked = new ArrayList<>();
        for (EntityItem item : world.func_72872_a(EntityItem.class, new AxisAlignedBB(pos).func_186662_g(radius))) {
            picked.add(item.func_92059_d());
            item.func_70106_y();
        }
        return picked;
    }

    public static int count(List<ItemStack> stacks, Item item) {
        int n = 0;
        for (ItemStack stack : stacks)
            if (stack.func_77973_b() == item)
                n += stack.func_190916_E();
        return n;
    }

    /** A seed whose random's first draw below the bound is 0: a roll of one in bound that comes up at once. */
    public static long luckySeed(int bound) {
        for (long seed = 0; ; seed++)
            if (new Random(seed).nextInt(bound) == 0)
                return seed;
    }
}
