// Stand-in for Forge's ForgeRegistries: the registries callers name.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.fluids.FluidType;

public final class ForgeRegistries {
    /** Every registry, in the order the loader posts their RegisterEvents. */
    public static final List<ForgeRegistry<?>> ALL = new ArrayList<>();

    public static final IForgeRegistry<Block> BLOCKS = make(Keys.BLOCKS, "blocks");
    public static final IForgeRegistry<Fluid> FLUIDS = make(Keys.FLUIDS, "fluids");
    public static final IForgeRegistry<Item> ITEMS = make(Keys.ITEMS, "items");
    public static final IForgeRegistry<MobEffect> MOB_EFFECTS = make(Keys.MOB_EFFECTS, "mob_effect");
    /**
     * A null folder gives this registry no tags here; in the game data packs can tag any registry,
     * under tags/ and its registry name.
     */
    public static final IForgeRegistry<Potion> POTIONS = make(Keys.POTIONS, null);
    public static final IForgeRegistry<Enchantment> ENCHANTMENTS = make(Keys.ENCHANTMENTS, "enchantment");
    public static final IForgeRegistry<RecipeSerializer<?>> RECIPE_SERIALIZERS = make(Keys.RECIPE_SERIALIZERS, null);
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = make(Keys.ENTITY_TYPES, "entity_types");
    public static final IForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = make(Keys.BLOCK_ENTITY_TYPES, null);
    public static final IForgeRegistry<MenuType<?>> MENU_TYPES = make(Keys.MENU_TYPES, null);
    public static final IForgeRegistry<RecipeType<?>> RECIPE_TYPES = make(Keys.RECIPE_TYPES, null);
    public static final IForgeRegistry<Attribute> ATTRIBUTES = make(Keys.ATTRIBUTES, null);
    public static final IForgeRegistry<VillagerProfession> VILLAGER_PROFESSIONS = make(Keys.VILLAGER_PROFESSIONS, "villager_profession");
    public static final IForgeRegistry<GameEvent> GAME_EVENTS = make(Keys.GAME_EVENTS, "game_events");
    /**
     * Forge offers no IForgeRegistry for damage types; this stub adds one.
     */
    public static final IForgeRegistry<DamageType> DAMAGE_TYPES = make(Keys.DAMAGE_TYPES, "damage_type");
    /** Creative tabs: a registry in 1.20; in 1.19.4 mods register them through CreativeModeTabEvent.Register. */
    public static final IForgeRegistry<CreativeModeTab> CREATIVE_MODE_TABS = make(Keys.CREATIVE_MODE_TABS, null);
    public static final IForgeRegistry<FluidType> FLUID_TYPES = make(Keys.FLUID_TYPES, null);

    private static <V> IForgeRegistry<V> make(ResourceKey<Registry<V>> key, String tagFolder) {
        ForgeRegistry<V> registry = new ForgeRegistry<>(key, tagFolder);
        ALL.add(registry);
        return registry;
    }

    public static final class Keys {
        public static final ResourceKey<Registry<Block>> BLOCKS = key("block");
        public static final ResourceKey<Registry<Fluid>> FLUIDS = key("fluid");
        public static final ResourceKey<Registry<Item>> ITEMS = key("item");
        public static final ResourceKey<Registry<MobEffect>> MOB_EFFECTS = key("mob_effect");
        public static final ResourceKey<Registry<Potion>> POTIONS = key("potion");
        public static final ResourceKey<Registry<Enchantment>> ENCHANTMENTS = key("enchantment");
        public static final ResourceKey<Registry<RecipeSerializer<?>>> RECIPE_SERIALIZERS = key("recipe_serializer");
        public static final ResourceKey<Registry<EntityType<?>>> ENTITY_TYPES = key("entity_type");
        public static final ResourceKey<Registry<BlockEntityType<?>>> BLOCK_ENTITY_TYPES = key("block_entity_type");
        public static final ResourceKey<Registry<MenuType<?>>> MENU_TYPES = key("menu");
        public static final ResourceKey<Registry<RecipeType<?>>> RECIPE_TYPES = key("recipe_type");
        public static final ResourceKey<Registry<Attribute>> ATTRIBUTES = key("attribute");
        public static final ResourceKey<Registry<VillagerProfession>> VILLAGER_PROFESSIONS = key("villager_profession");
        public static final ResourceKey<Registry<GameEvent>> GAME_EVENTS = key("game_event");
        /** In the game damage types are a data registry; here they are registered like the others. */
        public static final ResourceKey<Registry<DamageType>> DAMAGE_TYPES = key("damage_type");
        public static final ResourceKey<Registry<CreativeModeTab>> CREATIVE_MODE_TABS = key("creative_mode_tab");
        public static final ResourceKey<Registry<FluidType>> FLUID_TYPES = key("forge:fluid_type");

        private static <T> ResourceKey<Registry<T>> key(String name) {
            return ResourceKey.createRegistryKey(new ResourceLocation(name));
        }

        private Keys() {
        }
    }

    private ForgeRegistries() {
    }
}
