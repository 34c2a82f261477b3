// Stand-in for Forge's GameRegistry: @ObjectHolder/@ItemStackHolder (filled by the Loader), registry look-up and item stacks by name.
package net.minecraftforge.fml.common.registry;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.FurnaceRecipes;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.nbt.JsonToNBT;
import net.minecraft.nbt.NBTException;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraft.world.gen.IChunkGenerator;
import net.minecraftforge.fml.common.IWorldGenerator;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.ModContainer;
import net.minecraftforge.oredict.ShapedOreRecipe;
import net.minecraftforge.oredict.ShapelessOreRecipe;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class GameRegistry {
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ ElementType.TYPE, ElementType.FIELD })
    public @interface ObjectHolder {
        String value();
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface ItemStackHolder {
        String value();

        int meta() default 0;

        String nbt() default "";
    }

    /** Registers a tile entity class under its id, as it is saved */
    public static void registerTileEntity(Class<? extends TileEntity> type, String key) {
        registerTileEntity(type, new ResourceLocation(key));
    }

    public static void registerTileEntity(Class<? extends TileEntity> type, ResourceLocation key) {
        TileEntity.func_190560_a(key.toString(), type);
        Loader.instance().note("tile entities", key);
    }

    @SuppressWarnings("unchecked")
    public static <K extends IForgeRegistryEntry<K>> IForgeRegistry<K> findRegistry(Class<K> type) {
        for (ForgeRegistry<?> registry : ForgeRegistries.ALL)
            if (registry.getRegistrySuperType() == type)
                return (IForgeRegistry<K>) registry;
        return null;
    }

    /** A stack of the named item with the given damage, size and NBT (as text); empty when no such item is registered. */
    public static ItemStack makeItemStack(String itemName, int meta, int stackSize, String serializedNbt) {
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(itemName));
        if (item == null)
            return ItemStack.field_190927_a;
        ItemStack stack = new ItemStack(item, stackSize, meta);
        if (serializedNbt != null)
            try {
                stack.func_77982_d(JsonToNBT.func_180713_a(serializedNbt));
            } catch (NBTException e) {
                throw new RuntimeException("Invalid NBT for " + itemName + ": " + serializedNbt, e);
            }
        return stack;
    }

    private static final List<WeightedGenerator> WORLD_GENERATORS = new ArrayList<>();
    private static int recipeCount;

    private record WeightedGenerator(IWorldGenerator generator, int weight) {
    }

    /** addRecipe (1.11): registers a recipe under a name made from the adding mod's id. */
    public static synchronized void addRecipe(IRecipe recipe) {
        if (recipe.getRegistryName() == null) {
            ModContainer mod = Loader.instance().activeModContainer();
            recipe.setRegistryName(new ResourceLocation(mod == null ? "minecraft" : mod.getModId(), "recipe_" + (++recipeCount)));
        }
        ForgeRegistries.RECIPES.register(recipe);
    }

    /** addRecipe (1.11): a shaped recipe of rows and keyed inputs. */
    public static void addRecipe(ItemStack output, Object... params) {
        addRecipe(new ShapedOreRecipe(output, params));
    }

    /** addShapelessRecipe (1.11) */
    public static void addShapelessRecipe(ItemStack output, Object... params) {
        addRecipe(new ShapelessOreRecipe(output, params));
    }

    public static void addSmelting(Item input, ItemStack output, float xp) {
        FurnaceRecipes.func_77602_a().func_151396_a(input, output, xp);
    }

    public static void addSmelting(Block input, ItemStack output, float xp) {
        FurnaceRecipes.func_77602_a().func_151393_a(input, output, xp);
    }

    public static void addSmelting(ItemStack input, ItemStack output, float xp) {
        FurnaceRecipes.func_77602_a().func_151394_a(input, output, xp);
    }

    /** Adds a generator that runs for every new chunk, lighter weights first. */
    public static synchronized void registerWorldGenerator(IWorldGenerator generator, int weight) {
        WORLD_GENERATORS.add(new WeightedGenerator(generator, weight));
        WORLD_GENERATORS.sort(Comparator.comparingInt(WeightedGenerator::weight));
        Loader.instance().note("world generators", generator.getClass().getSimpleName());
    }

    /** Runs every world generator for the chunk, each with a random seeded by the chunk. */
    public static void generateWorld(int chunkX, int chunkZ, World world, IChunkGenerator chunkGenerator, IChunkProvider chunkProvider) {
        // In this stub the seed is drawn from the world's running random, which this call
        // advances, so the same chunk gets other features on each run; Forge derives each chunk's
        // seed from the world seed and the chunk coordinates, so generation repeats for the same
        // world.
        long seed = world.field_73012_v.nextLong();
        for (WeightedGenerator wg : WORLD_GENERATORS)
            wg.generator().generate(new Random(seed ^ ((long) chunkX * 341873128712L + (long) chunkZ * 132897987541L)), chunkX, chunkZ, world, chunkGenerator, chunkProvider);
    }
}
