package org.oblevik.mcmods.superblocks;

import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.AfterAll;

import net.minecraft.block.Block;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.fluid.Fluid;
import net.minecraft.inventory.CraftingInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.ICraftingRecipe;
import net.minecraft.item.crafting.IRecipeType;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.ListNBT;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.server.ServerWorld;
import net.minecraft.world.storage.loot.LootContext;
import net.minecraft.world.storage.loot.LootParameterSet;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandlerItem;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.ForgeRegistries;

import org.oblevik.mcmods.lib.Fluids;
import org.oblevik.mcmods.lib.impl.fluid.UniversalBucketItem;

/** The game as the tests play it, one start per test class (each runs in its own JVM), and what a player does in it. */
abstract class SuperBlocksGame {
    static MinecraftServer server;
    static ServerWorld world;
    static ServerPlayerEntity player;

    /** Starts the game with the config lines given: the loader, an integrated server with its world, and a player. */
    static void start(String worldName, String... config) throws IOException {
        Files.write(FMLPaths.CONFIGDIR.get().resolve("superblocks-common.toml"), List.of(config));
        ModLoader.get();
        server = new MinecraftServer(worldName, false);
        server.start();
        world = server.overworld();
        player = new ServerPlayerEntity(world, "hoarder");
    }

    @AfterAll
    static void stop() {
        server.stop();
    }

    static Block block(String id) {
        return ForgeRegistries.BLOCKS.getValue(new ResourceLocation("superblocks", id));
    }

    static Item item(String id) {
        return ForgeRegistries.ITEMS.getValue(new ResourceLocation("superblocks", id));
    }

    static BlockPos place(int x, int z, Block block) {
        BlockPos pos = new BlockPos(x, 64, z);
        world.func_175656_a(pos, block.func_176223_P());
        return pos;
    }

    static ItemStack silkTouched(ItemStack tool) {
        CompoundNBT silk = new CompoundNBT();
        silk.func_74778_a("id", "minecraft:silk_touch");
        silk.func_74768_a("lvl", 1);
        ListNBT list = new ListNBT();
        list.add(silk);
        tool.func_196082_o().func_218657_a("Enchantments", list);
        return tool;
    }

    /** The player breaks the block with the tool in hand; returns what dropped. */
    static List<ItemStack> breakBlock(BlockPos pos, ItemStack tool) {
        player.func_184611_a(Hand.MAIN_HAND, tool);
        player.field_71134_c.func_180237_b(pos);
        List<ItemStack> drops = new ArrayList<>();
        for (Entity e : new ArrayList<>(world.getEntities()))
            if (e instanceof ItemEntity drop) {
                drops.add(drop.func_92059_d());
                world.getEntities().remove(e);
            }
        return drops;
    }

    static int count(List<ItemStack> drops, Item item) {
        return drops.stream().filter(s -> s.func_77973_b() == item).mapToInt(ItemStack::func_190916_E).sum();
    }

    static CraftingInventory grid(ItemStack... stacks) {
        CraftingInventory grid = new CraftingInventory(3, 3);
        for (int i = 0; i < stacks.length; i++)
            grid.func_70299_a(i, stacks[i]);
        return grid;
    }

    static ICraftingRecipe recipe(CraftingInventory grid) {
        return server.func_199529_aN().func_215371_a(IRecipeType.field_222149_a, grid, world).orElse(null);
    }

    /** What the grid of these stacks crafts; empty when no recipe takes it. */
    static ItemStack crafted(ItemStack... stacks) {
        CraftingInventory grid = grid(stacks);
        ICraftingRecipe recipe = recipe(grid);
        return recipe == null ? ItemStack.field_190927_a : recipe.getCraftingResult(grid);
    }

    static ItemStack[] times(int n, Item item) {
        ItemStack[] stacks = new ItemStack[n];
        for (int i = 0; i < n; i++)
            stacks[i] = new ItemStack(item);
        return stacks;
    }

    static ItemStack[] plus(ItemStack[] stacks, ItemStack last) {
        ItemStack[] all = java.util.Arrays.copyOf(stacks, stacks.length + 1);
        all[stacks.length] = last;
        return all;
    }

    /** Rolls the loot table as a chest or catch would, n times. */
    static List<ItemStack> roll(String table, int n) {
        return roll(table, n, 0);
    }

    static List<ItemStack> roll(String table, int n, float luck) {
        List<ItemStack> loot = new ArrayList<>();
        for (int i = 0; i < n; i++)
            loot.addAll(server.getLootTableManager().func_186521_a(new ResourceLocation(table))
                    .generate(new LootContext.Builder(world).func_186469_a(luck).func_216022_a(new LootParameterSet(Set.of()))));
        return loot;
    }

    static NonNullList<ItemStack> tab(ItemGroup group) {
        NonNullList<ItemStack> items = NonNullList.func_191196_a();
        group.func_78018_a(items);
        return items;
    }

    static String tooltip(ItemStack stack, ITooltipFlag flag) {
        List<ITextComponent> lines = new ArrayList<>();
        stack.func_77973_b().func_77624_a(stack, world, lines, flag);
        return lines.stream().map(ITextComponent::getString).reduce("", String::concat);
    }

    /** The player stands on the block, looking straight down at it. */
    static void standOn(BlockPos pos) {
        player.func_70107_b(pos.func_177958_n() + 0.5, pos.func_177956_o() + 1, pos.func_177952_p() + 0.5);
        player.field_70125_A = 90;
    }

    /** The player right-clicks with the stack in the main hand where they look; returns what the hand then holds. */
    static ItemStack use(ItemStack stack) {
        player.func_184611_a(Hand.MAIN_HAND, stack);
        player.field_71134_c.processRightClick(player, world, stack, Hand.MAIN_HAND);
        return player.func_184614_ca();
    }

    /** A bucket of the item given, filled as a holder of fluid is. */
    static ItemStack filled(Item empty, Fluid fluid, int amount) {
        IFluidHandlerItem handler = UniversalBucketItem.getFluidHandler(new ItemStack(empty));
        handler.fill(new FluidStack(fluid, amount), IFluidHandler.FluidAction.EXECUTE);
        return handler.getContainer();
    }

    /** The fluid a holder holds, as "amount fluid". */
    static String contents(ItemStack holder) {
        FluidStack fluid = Fluids.getGenericFluid(holder);
        return fluid.getAmount() + " " + fluid.getFluid().getRegistryName();
    }

    /** The player right-clicks the top of the block with the stack in the hand. */
    static ActionResultType click(BlockPos pos, ItemStack stack, Hand hand) {
        player.func_184611_a(hand, stack);
        return player.field_71134_c.func_219441_a(player, world, stack, hand, new BlockRayTraceResult(new Vector3d(pos.func_177958_n() + 0.5, pos.func_177956_o() + 1, pos.func_177952_p() + 0.5), Direction.UP, pos, false));
    }
}
