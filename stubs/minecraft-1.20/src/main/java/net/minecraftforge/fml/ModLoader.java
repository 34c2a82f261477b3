// Stand-in for Forge's ModLoader: finds the @Mod classes and takes each through construction, registries, setup and IMC, as Forge does.
package net.minecraftforge.fml;

import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BiFunction;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.event.CreativeModeTabEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ConfigTracker;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLLoadCompleteEvent;
import net.minecraftforge.fml.event.lifecycle.InterModEnqueueEvent;
import net.minecraftforge.fml.event.lifecycle.InterModProcessEvent;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.fml.loading.ModScanner;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.ObjectHolder;
import net.minecraftforge.registries.RegisterEvent;

public final class ModLoader {
    private static final Logger LOGGER = LogManager.getLogger();
    private static ModLoader instance;
    private final List<ModContainer> mods = new ArrayList<>();

    /** Loads every mod on the classpath the first time it is called, as the game does once at start. */
    public static synchronized ModLoader get() {
        if (instance == null) {
            instance = new ModLoader();
            instance.load();
        }
        return instance;
    }

    public List<ModContainer> getMods() {
        return mods;
    }

    private void load() {
        ForgeRegistries.ALL.size();
        // vanilla content registers itself first, as Minecraft's bootstrap does
        Arrays.asList("net.minecraft.world.level.block.Blocks", "net.minecraft.world.item.Items", "net.minecraft.world.level.material.Fluids",
                "net.minecraft.world.effect.MobEffects", "net.minecraft.world.item.alchemy.Potions", "net.minecraft.world.item.enchantment.Enchantments",
                "net.minecraft.world.entity.ai.attributes.Attributes", "net.minecraftforge.common.ForgeMod", "net.minecraft.world.entity.EntityType",
                "net.minecraft.world.entity.npc.VillagerProfession", "net.minecraft.world.level.gameevent.GameEvent", "net.minecraft.world.damagesource.DamageTypes",
                "net.minecraft.world.item.crafting.RecipeType", "net.minecraft.world.item.crafting.RecipeSerializer", "net.minecraft.world.item.CreativeModeTabs").forEach(ModLoader::init);
        for (String name : ModScanner.classesNaming("Lnet/minecraftforge/fml/common/Mod;")) {
            Class<?> c = init(name);
            Mod mod = c.getAnnotation(Mod.class);
            if (mod != null)
                mods.add(new ModContainer(mod.value(), c));
        }
        new ModList(mods);
        LOGGER.info("Found {} mods: {}", mods.size(), mods.stream().map(ModContainer::getModId).toList());
        List<Class<?>> subscribers = ModScanner.classesNaming("Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;").stream()
                .map(ModLoader::init).filter(c -> c.isAnnotationPresent(Mod.EventBusSubscriber.class)).toList();
        for (ModContainer mod : mods)
            within(mod, () -> {
                try {
                    mod.setMod(mod.getModClass().getDeclaredConstructor().newInstance());
                } catch (InvocationTargetException e) {
                    throw new RuntimeException("Failed to construct mod " + mod.getModId(), e.getCause());
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException("Failed to construct mod " + mod.getModId(), e);
                }
                for (Class<?> c : subscribers) {
                    Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
                    String owner = sub.modid().isEmpty() ? ownerOf(c).getModId() : sub.modid();
                    if (owner.equals(mod.getModId()) && Arrays.asList(sub.value()).contains(FMLEnvironment.dist))
                        sub.bus().bus().get().register(c);
                }
            });
        ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.COMMON, FMLPaths.CONFIGDIR.get());
        if (FMLEnvironment.dist.isClient())
            ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.CLIENT, FMLPaths.CONFIGDIR.get());
        for (ForgeRegistry<?> registry : ForgeRegistries.ALL)
            for (ModContainer mod : mods)
                within(mod, () -> mod.getEventBus().post(new RegisterEvent(registry)));
        fillObjectHolders();
        for (ModContainer mod : mods)
            within(mod, () -> mod.getEventBus().post(new CreativeModeTabEvent.Register()));
        for (CreativeModeTab tab : ForgeRegistries.CREATIVE_MODE_TABS)
            for (ModContainer mod : mods)
                within(mod, () -> mod.getEventBus().post(new CreativeModeTabEvent.BuildContents(tab, new CreativeModeTab.ItemDisplayParameters(false))));
        dispatch(FMLCommonSetupEvent::new);
        if (FMLEnvironment.dist.isClient())
            dispatch(FMLClientSetupEvent::new);
        dispatch(InterModEnqueueEvent::new);
        dispatch(InterModProcessEvent::new);
        dispatch(FMLLoadCompleteEvent::new);
    }

    /** Fills each static @ObjectHolder field with the object registered under its name, once the registries are done. */
    private static void fillObjectHolders() {
        for (String name : ModScanner.classesNaming("Lnet/minecraftforge/registries/ObjectHolder;")) {
            for (java.lang.reflect.Field f : init(name).getDeclaredFields()) {
                ObjectHolder h = f.getAnnotation(ObjectHolder.class);
                if (h == null || !java.lang.reflect.Modifier.isStatic(f.getModifiers()))
                    continue;
                ResourceLocation registry = new ResourceLocation(h.registryName());
                Object value = ForgeRegistries.ALL.stream().filter(r -> r.getRegistryKey().location().equals(registry)).findFirst()
                        .map(r -> r.getValue(new ResourceLocation(h.value()))).orElse(null);
                try {
                    f.setAccessible(true);
                    f.set(null, value);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException("Cannot fill object holder " + f, e);
                }
            }
        }
    }

    private static Class<?> init(String name) {
        try {
            return Class.forName(name, true, Thread.currentThread().getContextClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The mod whose main class shares the longest package prefix with the given class. */
    private ModContainer ownerOf(Class<?> c) {
        ModContainer best = null;
        int bestLength = -1;
        for (ModContainer mod : mods) {
            String pkg = mod.getModClass().getPackageName();
            if ((c.getName().startsWith(pkg + ".")) && pkg.length() > bestLength) {
                best = mod;
                bestLength = pkg.length();
            }
        }
        return best != null ? best : mods.get(0);
    }

    private static void within(ModContainer mod, Runnable step) {
        ModLoadingContext.get().setActiveContainer(mod);
        try {
            step.run();
        } finally {
            ModLoadingContext.get().setActiveContainer(null);
        }
    }

    private void dispatch(BiFunction<ModContainer, List<Runnable>, Event> stage) {
        List<Runnable> work = new ArrayList<>();
        for (ModContainer mod : mods)
            within(mod, () -> {
                List<Runnable> own = new ArrayList<>();
                mod.getEventBus().post(stage.apply(mod, own));
                own.forEach(w -> work.add(() -> within(mod, w)));
            });
        work.forEach(Runnable::run);
    }

    /** Prints, per mod, its configs, the registry entries in its namespace and the listeners of its classes. */
    public void report(PrintStream out) {
        for (ModContainer mod : mods) {
            out.println("== mod " + mod.getModId() + " (" + mod.getModClass().getName() + ")");
            for (ModConfig config : mod.getConfigs())
                out.println("  config " + config.getType() + " " + config.getFileName()
                        + (config.getFullPath() != null ? " at " + config.getFullPath() : ""));
            for (ForgeRegistry<?> registry : ForgeRegistries.ALL) {
                List<ResourceLocation> own = registry.getKeys().stream().filter(k -> k.m_135827_().equals(mod.getModId())).toList();
                if (!own.isEmpty())
                    out.println("  " + own.size() + " " + registry.getRegistryKey().location().m_135815_() + ": " + own);
            }
            for (EventBus bus : List.of((EventBus) mod.getEventBus(), (EventBus) MinecraftForge.EVENT_BUS)) {
                List<String> listeners = bus.getListeners().stream().filter(l -> ownerOf(l.sourceClass()) == mod)
                        .map(EventBus.Listener::describe).toList();
                if (!listeners.isEmpty())
                    out.println("  " + listeners.size() + " listeners on the " + bus.getName() + " bus: " + listeners);
            }
        }
    }
}
