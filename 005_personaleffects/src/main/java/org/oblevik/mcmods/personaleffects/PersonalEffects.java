package org.oblevik.mcmods.personaleffects;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Main program entrance for the mod machinery. In general, this class does not hold
 * any real logic and should, as much as possible, defer work into other classes.
 */
@Mod("personaleffects")
@Mod.EventBusSubscriber(modid= "personaleffects", bus= Mod.EventBusSubscriber.Bus.MOD)
public final class PersonalEffects {

    /** Global singleton instance of the main program */
    public static PersonalEffects instance;

    private final PefConfig _mainConfig;

    private static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, ModInfo.MOD_ID);
    private static final DeferredRegister<RecipeSerializer<?>> RECIPE_SERIALIZERS = DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, ModInfo.MOD_ID);

    public static final RegistryObject<Item> ITEMSONLY_STASH = ITEMS.register("itemsonly_stash", StashItem::itemsonly);
    public static final RegistryObject<Item> REGULAR_STASH = ITEMS.register("regular_stash", StashItem::regular);
    public static final RegistryObject<Item> MULTIUSE_STASH = ITEMS.register("multiuse_stash", StashItem::multiuse);
    public static final RegistryObject<Item> KEEPSAKE_COMPASS = ITEMS.register("keepsake_compass", KeepsakeItem::new);
    public static final RegistryObject<RecipeSerializer<?>> WIPE_DISPLAY_SHAPELESS = RECIPE_SERIALIZERS.register(Recipes.WipeDisplayRecipe.NAME, () -> Recipes.WipeDisplayRecipe.SERIALIZER);

    public PersonalEffects() {
        // Set first so the static handle is usable as soon as the mod object exists.
        instance = this;

        _mainConfig = PefConfig.getInstance();

        // Registered as COMMON so client and server share these settings, and the explicit path
        // replaces the loader's default file name.
        ModLoadingContext.get()
            .registerConfig(ModConfig.Type.COMMON, PefConfig.SPEC, PefConfig.getFile().getPath());

        // Register mod (as opposed to forge) lifecyle events
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::setupHandler);
        ITEMS.register(FMLJavaModLoadingContext.get().getModEventBus());
        RECIPE_SERIALIZERS.register(FMLJavaModLoadingContext.get().getModEventBus());
    }

    /** Shows the message in the player's chat, or above the hotbar when actionBar is set. */
    public static void sendPlayerMessage(ServerPlayer player, boolean actionBar, Component message) {
        player.m_5661_(message, actionBar);
    }

    /** Configure the handlers for a few common setup events that should occur once mod initialized */
    private void setupHandler(FMLCommonSetupEvent event) {

        // Built at common setup, after the config is registered, and put on the Forge bus because
        // death events are posted there, not on the mod bus.
        final PefEventsHandler deathwatch = new PefEventsHandler();
        // Register the death event listener on the forge event bus
        MinecraftForge.EVENT_BUS.register(deathwatch);
    }
}
