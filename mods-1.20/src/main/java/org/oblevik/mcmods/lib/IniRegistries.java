package org.oblevik.mcmods.lib;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.IForgeRegistry;

/**
 * Objects a mod has made for registration, kept per mod id until the registry events hand them to
 * Forge, and dropped once the mod is done loading.
 */
public final class IniRegistries {
    private record Pending(String oid, Object thing) { }

    private static final Map<String, List<Object>> PENDING = new HashMap<>();
    private static final Map<String, List<Pending>> ITEMS = new HashMap<>();
    private static final Map<String, List<Pending>> BLOCKS = new HashMap<>();
    private static final Map<String, List<Pending>> TILES = new HashMap<>();

    private static <T> T keep(final Map<String, List<Pending>> kind, final String modid, final String oid, final T thing) {
        kind.computeIfAbsent(modid, k -> new ArrayList<>()).add(new Pending(oid, thing));
        PENDING.computeIfAbsent(modid, k -> new ArrayList<>()).add(thing);
        return thing;
    }

    @SuppressWarnings("unchecked")
    private static <T> void registerAll(final Map<String, List<Pending>> kind, final String modid, final IForgeRegistry<T> registry) {
        for (final Pending p : kind.getOrDefault(modid, List.of()))
            registry.register(new ResourceLocation(modid, p.oid()), (T) p.thing());
    }

    /**
     * Keeps the item to register as modid:oid when the item registry's event comes.
     */
    public static Item autoregisterItem(final String modid, final Item item, final String oid) {
        return keep(ITEMS, modid, oid, item);
    }

    /**
     * Keeps the block, and when item properties are given, its block item (handed to the consumer).
     */
    public static Block autoregisterBlock(final String modid, final Block block, final String oid, @Nullable final Item.Properties itemProperties,
                                          @Nullable final Consumer<Item> itemConsumer) {
        keep(BLOCKS, modid, oid, block);
        if (itemProperties != null) {
            final Item item = autoregisterItem(modid, new BlockItem(block, itemProperties), oid);
            if (itemConsumer != null) itemConsumer.accept(item);
        }
        return block;
    }

    /**
     * Makes and keeps the block entity type of the blocks.
     */
    public static <T extends BlockEntity> BlockEntityType<T> autoregisterBlockTile(final String modid, final String oid,
                                                                                 final BlockEntityType.BlockEntitySupplier<T> factory, final Block... blocks) {
        return keep(TILES, modid, oid, BlockEntityType.Builder.m_155273_(factory, blocks).m_58966_(null));
    }

    public static void autoregisterItems(final String modid, final IForgeRegistry<Item> registry) {
        registerAll(ITEMS, modid, registry);
    }

    public static void autoregisterBlocks(final String modid, final IForgeRegistry<Block> registry) {
        registerAll(BLOCKS, modid, registry);
    }

    public static void autoregisterBlockTiles(final String modid, final IForgeRegistry<BlockEntityType<?>> registry) {
        registerAll(TILES, modid, registry);
    }

    /**
     * Drops everything kept for the mod; called once its loading is over.
     */
    public static void clearAll(final String modid) {
        final List<Object> left = PENDING.remove(modid);
        ITEMS.remove(modid);
        BLOCKS.remove(modid);
        TILES.remove(modid);
        LibInfo.LOG.debug("Cleared {} registration leftovers of {}", left == null ? 0 : left.size(), modid);
    }

    private IniRegistries() { }
}
