package org.oblevik.mcmods.lib;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import java.util.function.Supplier;

import net.minecraft.block.Block;
import net.minecraft.block.FlowingFluidBlock;
import net.minecraft.fluid.Fluid;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityType;
import net.minecraft.util.ResourceLocation;
import net.minecraft.item.BlockItem;
import net.minecraft.item.Item;
import net.minecraftforge.registries.IForgeRegistry;

import org.oblevik.mcmods.lib.api.IModBlock;

/**
 * Registration during start-up: a mod names its blocks and items as it makes them, and hands
 * them all to the registries in the registry events. Kept per mod id until cleared.
 */
public final class IniRegistries {

    private static final class Pending {
        final List<Block> blocks = new ArrayList<>();
        final List<Item> items = new ArrayList<>();
        final Map<Block, Item> blockItems = new IdentityHashMap<>();
        final List<Fluid> fluids = new ArrayList<>();
        final List<TileEntityType<?>> tiles = new ArrayList<>();
    }

    private static final Map<String, Pending> _BY_MOD = new HashMap<>();

    private static Pending of(String modid) {
        return _BY_MOD.computeIfAbsent(modid, k -> new Pending());
    }

    /**
     * Names the block modid:oid and keeps it for {@link #autoregisterBlocks}. With item
     * properties, the block item is made at once (the block's own, for a mod block) under the
     * same name.
     */
    public static Block autoregisterBlock(String modid, Block block, String oid, @Nullable Item.Properties ip) {
        block.setRegistryName(modid, oid);
        of(modid).blocks.add(block);
        if (ip != null) {
            final BlockItem item = block instanceof IModBlock ? ((IModBlock) block).makeItemBlock(block, ip) : new BlockItem(block, ip);
            autoregisterBlockItem(modid, item, oid);
        }
        return block;
    }

    /**
     * Names the block item modid:oid and keeps it for {@link #autoregisterItems}.
     */
    public static void autoregisterBlockItem(String modid, BlockItem item, String oid) {
        autoregisterItem(modid, item, oid);
        of(modid).blockItems.put(item.func_179223_d(), item);
    }

    /**
     * Names the item modid:oid and keeps it for {@link #autoregisterItems}.
     */
    public static <T extends Item> T autoregisterItem(String modid, T item, String oid) {
        item.setRegistryName(modid, oid);
        of(modid).items.add(item);
        return item;
    }

    /**
     * Names the fluid modid:id and keeps it for {@link #autoregisterFluids}.
     */
    public static void autoregisterFluid(String modid, Fluid fluid, String id) {
        fluid.setRegistryName(modid, id);
        of(modid).fluids.add(fluid);
    }

    /**
     * Keeps the fluid's block (named by its full id) for {@link #autoregisterBlocks}; it has no
     * item.
     */
    public static void autoregisterFluidBlock(String modid, FlowingFluidBlock block, String fullid) {
        block.setRegistryName(new ResourceLocation(fullid));
        of(modid).blocks.add(block);
    }

    /**
     * Makes the tile entity type of the blocks, named modid:oid, and keeps it for
     * {@link #autoregisterBlockTiles}.
     */
    public static <T extends TileEntity> TileEntityType<T> autoregisterBlockTile(String modid, String oid, Supplier<T> factory, Block[] blocks) {
        final TileEntityType<T> type = TileEntityType.Builder.func_223042_a(factory, blocks).func_206865_a(null);
        type.setRegistryName(modid, oid);
        of(modid).tiles.add(type);
        return type;
    }

    public static void autoregisterFluids(String modid, IForgeRegistry<Fluid> registry) {
        of(modid).fluids.forEach(registry::register);
    }

    public static void autoregisterBlockTiles(String modid, IForgeRegistry<TileEntityType<?>> registry) {
        of(modid).tiles.forEach(registry::register);
    }

    public static void autoregisterBlocks(String modid, IForgeRegistry<Block> registry) {
        of(modid).blocks.forEach(registry::register);
    }

    public static void autoregisterItems(String modid, IForgeRegistry<Item> registry) {
        of(modid).items.forEach(registry::register);
    }

    /**
     * The block item kept for the block, or null.
     */
    @Nullable
    public static Item getItemFromBlock(String modid, Block block) {
        return of(modid).blockItems.get(block);
    }

    /**
     * Forgets everything kept for the mod, once the registries are filled.
     */
    public static void clearAll(String modid) {
        _BY_MOD.remove(modid);
    }

    private IniRegistries() {
    }
}
