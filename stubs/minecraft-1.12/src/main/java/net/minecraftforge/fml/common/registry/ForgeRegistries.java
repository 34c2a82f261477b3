// Stand-in for Forge's ForgeRegistries: the game's registries, in the order the loader posts their Register events.
package net.minecraftforge.fml.common.registry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.world.biome.Biome;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.item.Item;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionType;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class ForgeRegistries {
    /** Every registry, in the order the loader posts their Register events. */
    public static final List<ForgeRegistry<?>> ALL = new ArrayList<>();

    public static final IForgeRegistry<Block> BLOCKS = make("blocks", Block.class);
    public static final IForgeRegistry<Item> ITEMS = make("items", Item.class);
    public static final IForgeRegistry<Potion> POTIONS = make("potions", Potion.class);
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = make("soundevents", SoundEvent.class);
    public static final IForgeRegistry<PotionType> POTION_TYPES = make("potiontypes", PotionType.class);
    public static final IForgeRegistry<Enchantment> ENCHANTMENTS = make("enchantments", Enchantment.class);
    public static final IForgeRegistry<VillagerRegistry.VillagerProfession> VILLAGER_PROFESSIONS = make("villagerprofessions", VillagerRegistry.VillagerProfession.class);
    public static final IForgeRegistry<IRecipe> RECIPES = make("recipes", IRecipe.class);
    public static final IForgeRegistry<Biome> BIOMES = make("biomes", Biome.class);
    public static final IForgeRegistry<EntityEntry> ENTITIES = make("entities", EntityEntry.class);

    /**
     * Each registry is built here and added to ALL in field order, whereas in Forge these fields
     * look up, through GameRegistry.findRegistry, registries made by its registry manager.
     */
    private static <V extends IForgeRegistryEntry<V>> IForgeRegistry<V> make(String name, Class<V> type) {
        ForgeRegistry<V> registry = new ForgeRegistry<>(name, type);
        ALL.add(registry);
        return registry;
    }
}
